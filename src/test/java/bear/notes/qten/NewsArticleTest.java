/*
 * Tests the news tab fragment, WebActivity and ArticleDetailActivity under Robolectric with ads
 * switched off. News rows come from the ZxModel rows in the database. The HTML given to a web view
 * is read back from the shadow's last loadDataWithBaseURL, polled with TestKit.until because
 * loading may finish later. Article tests serve pages from a local JDK HttpServer, which tearDown
 * stops.
 */
package bear.notes.qten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bear.notes.qten.activty.ArticleDetailActivity;
import bear.notes.qten.activty.WebActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.entity.ArticleModel;
import bear.notes.qten.entity.ZxModel;
import bear.notes.qten.fragment.Tab2Frament;

/** News tab, the web content page and the article page. */
@RunWith(RobolectricTestRunner.class)
public class NewsArticleTest {
    /**
     * Set only by article(). It stays null in the other tests, which tearDown allows for.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        TestKit.reset();
        AdConfig.adDisabled = true;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private static String loaded(WebView w) throws InterruptedException {
        // Waits until the view has received data, then returns the HTML string that was passed to
        // it.
        TestKit.until(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void bannerTakesFirstFourRowsListTheRestAndTapOpensWebPage() throws Exception {
        List<ZxModel> rows = LitePal.findAll(ZxModel.class);
        // At least six rows are needed, because four fill the banner and list position 1 must map
        // to row 5.
        assertTrue(rows.size() >= 6);
        FragmentActivity a = HostKit.host(new Tab2Frament());
        Banner banner = a.findViewById(R.id.banner);
        RecyclerView list = a.findViewById(R.id.list);
        assertEquals(4, banner.getRealCount());
        // The list holds the rows after the first four, capped at 50. With 60 rows it shows 50,
        // and with 10 rows it shows 6.
        assertEquals(Math.min(50, rows.size() - 4), list.getAdapter().getItemCount());
        // Position 1 is row index 5 (4 banner rows + 1), so the started WebActivity must carry
        // that row's title and its content as the web extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = TestKit.next(a);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rows.get(5).getTitle(), next.getStringExtra("title"));
        assertEquals(rows.get(5).getContent(), next.getStringExtra("web"));
    }

    @Test
    public void webPageFixesImagesAndDropsLinks() throws Exception {
        // The input holds an image with a protocol-relative src and an inline width, an image with
        // a plain http src, a link and a fieldset.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "标题").putExtra("web", "<p><img src=\"//h.example/a.png\" style=\"width:9px\">"
                        + "<img src=\"http://h.example/b.png\"><a href=\"http://h.example/\">链接</a></p><fieldset>表单</fieldset>");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        String html = loaded(a.findViewById(R.id.webView));
        // The protocol-relative src must gain https: and full-width sizing, and the http src must
        // stay as it is. The link text must remain without its href, and the inline width style
        // and the fieldset must be removed along with their text.
        assertTrue(html, html.contains("src=\"https://h.example/a.png\" width=\"100%\" height=\"auto\""));
        assertTrue(html, html.contains("src=\"http://h.example/b.png\""));
        assertTrue(html, html.contains("链接"));
        assertFalse(html, html.contains("href") || html.contains("style=\"width") || html.contains("表单"));
        // The title extra must appear among the texts of the top bar.
        assertTrue(HostKit.texts(a.findViewById(R.id.topbar)).contains("标题"));
    }

    private ArticleDetailActivity article(String path) throws Exception {
        // Port 0 lets the system pick a free loopback port, which the test reads back to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Every path is served the same page, but only /a gets status 200 and all others get
            // 404, so success and failure differ only in the status.
            byte[] b = ("<html><body><p>页头</p><div class=\"single-content\"><p>正文</p><img src=\"/x.png\" style=\"a\">"
                    + "<a href=\"/y\">链接</a><div class=\"reply-read\">阅读</div></div></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/a") ? 200 : 404, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("model", new ArticleModel("t", "i", url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
    }

    @Test
    public void articleShowsOnlyItsContentBlock() throws Exception {
        // Only the single-content block may be kept. The header paragraph outside it, the nested
        // reply-read block and the href must be gone, while the body paragraph, the full-width
        // image sizing and the link text remain.
        String html = loaded(article("/a").findViewById(R.id.webView));
        assertTrue(html, html.contains("<p>正文</p>") && html.contains("width=\"100%\"") && html.contains("链接"));
        assertFalse(html, html.contains("页头") || html.contains("href") || html.contains("阅读"));
    }

    @Test
    public void articleFailureShowsTip() throws Exception {
        // A 404 must lead to the failure tip shown in a dialog and must leave the web view without
        // any loaded data.
        ArticleDetailActivity a = article("/missing");
        assertTrue(TestKit.until(() -> HostKit.tip().contains("加载失败，请重试！")));
        assertNull(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }
}
