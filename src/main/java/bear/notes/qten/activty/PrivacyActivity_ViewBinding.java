/*
 * Binds the WebView and the top bar (id topbar) from the inflated view into PrivacyActivity's
 * fields. Each lookup fails if its id is missing or has another type, and unbind does nothing.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.webkit.WebView;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
