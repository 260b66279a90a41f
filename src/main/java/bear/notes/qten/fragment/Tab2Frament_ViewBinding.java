/*
 * Finds Tab2Frament's title image, banner, heading text and list by id in the inflated layout, and
 * stores each in the matching field cast to its declared type. It sets no listeners, because the
 * fragment wires banner and list clicks itself in initViews and setupBanner.
 */
package bear.notes.qten.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class Tab2Frament_ViewBinding implements Unbinder {
  public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
    target.ivtitle = Utils.findRequiredViewAsType(source,
          R.id.ivtitle, "field 'ivtitle'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source,
          R.id.banner, "field 'banner'", Banner.class);
    target.rmzx = Utils.findRequiredViewAsType(source,
          R.id.rmzx, "field 'rmzx'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source,
          R.id.list, "field 'list'", RecyclerView.class);
  }

  public void unbind() {
  }
}
