/*
 * Looks up the top bar, the progress web view and the banner container by id in the root view and
 * assigns them to ArticleDetailActivity's fields. It throws if any view is missing or of an
 * unexpected type. No click listeners are bound here; the back button is attached in initViews.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.view.ViewGroup;

import bear.notes.qten.R;
import bear.notes.qten.view.ProgressWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity articleDetailActivity, View view) {
        articleDetailActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        articleDetailActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", ProgressWebView.class);
        articleDetailActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
