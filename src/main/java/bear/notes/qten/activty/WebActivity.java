/*
 * Displays an HTML string passed in the "web" extra under the given title. A background thread
 * parses it with Jsoup: it makes image sources absolute and full-width, removes link targets and
 * drops fieldset elements. It then posts back to the UI thread, which loads the result into the
 * WebView wrapped in a page with a viewport tag and image-sizing CSS. Banner ads are requested at
 * once, without waiting for the parse.
 */
package bear.notes.qten.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import bear.notes.qten.R;
import bear.notes.qten.base2.AdActivity;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebActivity extends AdActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    /**
     * 网页文本内容字符串
     */
    private String htmlContent = "";

    public static void start2(Context context, String title, String html) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web", html);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        new Thread() {
            @Override
            public void run() {
                super.run();
                htmlContent = getIntent().getStringExtra("web");
                Element document = Jsoup.parse(htmlContent);
                if (document != null) {
                    Elements imgList = document.getElementsByTag("img");
                    for (Element el :
                            imgList) {
                        String src = el.attr("src");
                        // Any src not starting with "http" gets the "https:" scheme in front, so a
                        // protocol-relative source becomes an absolute https one.
                        if (!src.startsWith("http")) {
                            src = "https:" + src;
                        }
                        // The inline style is removed so that the width attribute and the
                        // wrapper's CSS decide the image size.
                        el.removeAttr("style");
                        el.attr("src", src).attr("width", "100%").attr("height", "auto");
                    }

                    ArrayList<Element> aList = document.getElementsByTag("a");
                    if (aList != null) {
                        for (Element el :
                                aList) {
                            // Removing href leaves the link text but makes it non-clickable.
                            el.removeAttr("href");
                        }
                    }

                    Elements fieldsets = document.getElementsByTag("fieldset");
                    if (fieldsets != null) {
                        // Removes every fieldset and its contents from the document.
                        fieldsets.remove();
                    }

                    htmlContent = document.html();
                }
                // Posting through the top bar's handler moves the WebView call onto the UI thread.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null base URL the content loads without a page address. The CSS
                        // clears all margins and padding and caps images at 100% width.
                        webView.loadDataWithBaseURL(null,
                                "<html>" +
                                        "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>*{margin:0;padding:0;}img{max-width: 100%; width:auto; height:auto;}</style></head>" +
                                        "<body>" + htmlContent + "</body></html>", "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
        // Requested on the UI thread while the parse is still running.
        loadAdsIfDue(bannerView, findViewById(R.id.bannerView2));
    }
}
