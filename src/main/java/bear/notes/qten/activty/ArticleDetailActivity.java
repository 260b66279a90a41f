/*
 * Shows one article. The ArticleModel passed in the intent under "model" supplies a URL, and the
 * page is fetched and trimmed with Jsoup on a background thread. The resulting HTML is posted back
 * to the UI thread and loaded into the WebView. A loading dialog is shown before the fetch and
 * dismissed on both success and failure, and the banner containers are handed to loadAdsIfDue.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.view.ViewGroup;

import bear.notes.qten.R;
import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.entity.ArticleModel;
import bear.notes.qten.view.ProgressWebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    /**
     * The network fetch runs on a new thread; every view update goes through topBar.post, because
     * views may only be touched on the UI thread.
     */
    private void loadArticle(final String articleUrl) {
        showLoadingDialog("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    final Document document = Jsoup.connect(articleUrl).get();
                    // Only the elements with class single-content become the displayed HTML, but
                    // the image and link edits below run on the whole document, and that includes
                    // those elements.
                    Elements contentElements = document.getElementsByClass("single-content");
                    // Removes inline styles and sets width to 100% with auto height, so the images
                    // scale to the width of the WebView.
                    for (Element element : document.getElementsByTag("img")) {
                        element.removeAttr("style");
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    // Removing href keeps the link text but makes it no longer navigable.
                    Iterator<Element> it = document.getElementsByTag("a").iterator();
                    while (it.hasNext()) {
                        it.next().removeAttr("href");
                    }
                    Elements replyElements = document.getElementsByClass("reply-read");
                    if (replyElements != null) {
                        // Removes every element with class reply-read from the document, including
                        // any inside the content that is shown.
                        replyElements.remove();
                    }
                    // html() joins the inner HTML of all matched content elements; if none match,
                    // the string is empty and the WebView shows a blank page.
                    final String html = contentElements.html();
                    ArticleDetailActivity.this.topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            ArticleDetailActivity.this.dismissLoadingDialog();
                            ArticleDetailActivity.this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    ArticleDetailActivity.this.topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            ArticleDetailActivity.this.dismissLoadingDialog();
                            ArticleDetailActivity.this.showTipDialog(ArticleDetailActivity.this.topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        this.topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleDetailActivity.this.finish();
            }
        });
        // Expects a Serializable ArticleModel under the key "model"; its url field is the page
        // that gets fetched.
        ArticleModel articleModel = (ArticleModel) getIntent().getSerializableExtra("model");
        this.topBar.setTitle("详情");
        loadArticle(articleModel.url);
        loadAdsIfDue(this.bannerView, findViewById(R.id.bannerView2));
    }
}
