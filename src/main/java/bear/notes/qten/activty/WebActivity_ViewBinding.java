/*
 * Finds the web view, QMUI top bar and banner container inside the source view by id and stores
 * them in the target activity's fields as soon as the binding is constructed.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity_ViewBinding(WebActivity target, View source) {
    // A required lookup throws an exception naming the quoted field if the id is missing or the
    // view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
