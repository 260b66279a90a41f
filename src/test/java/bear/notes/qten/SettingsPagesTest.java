/*
 * Exercises the settings tab of MainActivity and the activities it starts: the feedback form, the
 * agreement and privacy pages of PrivacyActivity, and the about page. Each test resets ad state
 * and then marks ads disabled. The policy helper builds PrivacyActivity with a type extra and
 * steps the looper until its WebView has loaded either a URL or inline HTML. The privacy test uses
 * a local ConfigServer and the api.baseUrl system property to decide which source ends up loaded.
 */
package bear.notes.qten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import configserver.ConfigServer;

import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import bear.notes.qten.activty.AboutActivity;
import bear.notes.qten.activty.FeedbackActivity;
import bear.notes.qten.activty.PrivacyActivity;
import bear.notes.qten.base2.AdConfig;

/** Settings tab and the pages it opens: feedback, policy pages, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    @Before
    public void setUp() throws Exception {
        TestKit.reset();
        // Set after reset, because reset leaves adDisabled false.
        AdConfig.adDisabled = true;
    }

    @Test
    public void rowsOpenTheirPagesAndSwitchFlipsPersonalAds() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the settings tab, whose rows the loop below clicks.
        TestKit.click(m, R.id.tab5);
        // Each row holds a view id, the activity class it must start, and the expected type extra.
        // A value of -1 means no type extra, since getIntExtra falls back to -1 here. The policy
        // row sends type 1 and the privacy row sends type 0.
        Object[][] rows = {{R.id.feedback, FeedbackActivity.class, -1}, {R.id.policy, PrivacyActivity.class, 1},
                {R.id.layoutPrivacy, PrivacyActivity.class, 0}};
        for (Object[] row : rows) {
            TestKit.click(m, (int) row[0]);
            // getNextStartedActivity consumes the queue entry, so each row is checked against only
            // its own start.
            Intent next = shadowOf(m).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(row[2], next.getIntExtra("type", -1));
        }
        ImageView notice = m.findViewById(R.id.qib_user_notice);
        // The switch is clicked twice: the first click must turn personalized recommendations off,
        // the second on. Each pair is the toast word and "1" when the state is open.
        String[][] states = {{"关闭", "0"}, {"开启", "1"}};
        for (String[] s : states) {
            TestKit.click(m, R.id.qib_user_notice);
            boolean open = s[1].equals("1");
            assertEquals("个性化推荐已" + s[0], ShadowToast.getTextOfLatestToast());
            // Compares the icon by the resource it was created from, not by drawable identity.
            assertEquals(open ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close,
                    shadowOf(notice.getDrawable()).getCreatedFromResId());
            // The default passed is the opposite of the expected value, so the assertion fails if
            // the ADNotice preference was never written.
            assertEquals(open, m.getSharedPreferences("ADNotice", 0).getBoolean("isOpen", !open));
        }
    }

    @Test
    public void feedbackNeedsOneFilledField() {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) f.findViewById(R.id.etContent1)).setText("  ");
        // Content made of spaces only counts as empty: submit shows the no-input toast and the
        // activity stays open.
        TestKit.click(f, R.id.btnSubmit);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.etContent2)).setText("a@b.c");
        // Filling only the second field is enough for a successful submit that finishes the
        // activity.
        TestKit.click(f, R.id.btnSubmit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }

    /**
     * Builds PrivacyActivity for the given type and waits until its WebView has loaded a URL or
     * inline data. The shadow is returned even if the wait ran out, so a page that never loads
     * surfaces as a null in the caller's assertion.
     */
    private ShadowWebView policy(int type) throws Exception {
        Intent i = new Intent().putExtra("type", type);
        WebView web = Robolectric.buildActivity(PrivacyActivity.class, i).setup().get().findViewById(R.id.webView);
        ShadowWebView s = shadowOf(web);
        // Loading completes in later looper turns, so TestKit.until advances the main looper in 50
        // ms steps.
        TestKit.until(() -> s.getLastLoadedUrl() != null || s.getLastLoadDataWithBaseURL() != null);
        return s;
    }

    @Test
    public void privacyPolicyFromServerElseCachedElseAsset() throws Exception {
        ConfigServer server = ConfigServer.start(null);
        // Pointing api.baseUrl at the local server makes the privacy page come from it.
        System.setProperty("api.baseUrl", server.url());
        assertTrue(policy(0).getLastLoadDataWithBaseURL().data.startsWith("<h3>隐私政策（服务器版）</h3>"));
        server.stop();
        // After the server stops, the page still shows the server version, so the earlier response
        // is reused when the server cannot be reached.
        assertTrue(policy(0).getLastLoadDataWithBaseURL().data.contains("服务器版"));
        // This is the same unreachable base URL that reset sets; with it, the activity loads the
        // bundled privacy asset instead.
        System.setProperty("api.baseUrl", "http://127.0.0.1:1/m/");
        assertEquals("file:///android_asset/privacy_policy.html", policy(0).getLastLoadedUrl());
    }

    @Test
    public void userAgreementFromAssetsGetsNamesFilledIn() throws Exception {
        // Type 1 is the user agreement, loaded straight from the assets folder.
        ShadowWebView web = policy(1);
        assertEquals("file:///android_asset/user_agreement.html", web.getLastLoadedUrl());
        // onPageFinished is called by hand because the shadow WebView does not run pages. It must
        // then evaluate textModify with the app name.
        web.getWebViewClient().onPageFinished(null, web.getLastLoadedUrl());
        assertEquals("textModify('熊熊笔记')", web.getLastEvaluatedJavascript());
        // Both asset pages must define the JavaScript functions the activity calls by name,
        // keeping the assets in step with that code.
        for (String page : new String[]{"user_agreement.html", "privacy_policy.html"}) {
            // The \\A delimiter makes Scanner return the whole stream as one token.
            String html = new Scanner(App.getInstance().getAssets().open(page), "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("function setCompany(name)") && html.contains("function textModify(appName)"));
        }
    }

    @Test
    public void aboutShowsTitleAndVersion() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals("V1.1", ((TextView) a.findViewById(R.id.version)).getText().toString());
        // The view with the right-button id is aligned to the parent's left edge (getRule is
        // nonzero when the rule is set) and acts as back: clicking it finishes the activity.
        android.widget.RelativeLayout.LayoutParams back =
                (android.widget.RelativeLayout.LayoutParams) a.findViewById(R.id.topbar_right_btn).getLayoutParams();
        assertTrue(back.getRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT) != 0);
        TestKit.click(a, R.id.topbar_right_btn);
        assertTrue(a.isFinishing());
    }
}
