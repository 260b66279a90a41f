/*
 * Looks up the splash container in the inflated view and assigns it to LauncherActivity's field;
 * findRequiredViewAsType fails if that id is missing or has another type, and unbind does nothing.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.widget.FrameLayout;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
