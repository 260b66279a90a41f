package bear.notes.qten.activty;

import android.view.View;
import android.view.ViewGroup;

import bear.notes.qten.R;
import bear.notes.qten.view.ProgressWebView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar, web view and banner container of the web layout.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity articleDetailActivity, View view) {
        articleDetailActivity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        articleDetailActivity.webView = c.c(view, R.id.webView, "field 'webView'", ProgressWebView.class);
        articleDetailActivity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }
}
