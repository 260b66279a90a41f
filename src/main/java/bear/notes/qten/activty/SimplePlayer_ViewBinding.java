/*
 * Binds the top bar, the video player and the first banner container from the inflated view into
 * SimplePlayer's fields. Each lookup fails if its id is missing or has another type, and unbind
 * does nothing.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.view.ViewGroup;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {
  public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
