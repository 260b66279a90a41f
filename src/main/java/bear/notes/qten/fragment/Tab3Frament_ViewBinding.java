/*
 * Fills each @BindView field of Tab3Frament by looking up its id in the given root view and
 * casting the result to the field's type.
 */
package bear.notes.qten.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.youth.banner.Banner;

public class Tab3Frament_ViewBinding implements Unbinder {
  public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view has another type, so the layout must contain all six ids.
    target.ivtitle = Utils.findRequiredViewAsType(source, R.id.ivtitle, "field 'ivtitle'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.jbh = Utils.findRequiredViewAsType(source, R.id.jbh, "field 'jbh'", QMUIAlphaImageButton.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", QMUIAlphaImageButton.class);
    target.sx = Utils.findRequiredViewAsType(source, R.id.sx, "field 'sx'", QMUIAlphaImageButton.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  /**
   * unbind does nothing, so the target's fields keep their views after it is called.
   */
  @Override
  public void unbind() {
  }
}
