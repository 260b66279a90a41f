/*
 * Walks the first launch end to end against a ConfigServer started for each test. The package's
 * launch intent opens StartActivity, and agreeing in its consent dialog starts LauncherActivity.
 * The launcher applies the server's ad config and shows a splash, which leads on to MainActivity
 * and its tabs. Each stage is built from the intent the previous stage started, taken with
 * TestKit.next, so the stages must run in this order.
 */
package bear.notes.qten;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import bear.notes.qten.activty.LauncherActivity;
import bear.notes.qten.activty.StartActivity;
import bear.notes.qten.base2.AdConfig;

/** The app's start as a new user sees it, against the config server stand-in; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        TestKit.reset();
        server = ConfigServer.start(null);
        // Set after reset, which points api.baseUrl at an unreachable local port; this line
        // replaces that with the live server.
        System.setProperty("api.baseUrl", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void screen(String s) {
        System.out.println("[start] " + s);
    }

    @Test
    public void consentThenLauncherSplashThenMainTabs() throws Exception {
        // The manifest's launcher entry must be StartActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // The consent dialog must already be showing after setup, with no click made.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        screen("StartActivity: consent dialog shown (agree / refuse, 用户协议, 隐私政策)");
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Agreeing posts work to the main looper, and that work must run before the next activity
        // is started.
        ShadowLooper.idleMainLooper();
        // TestKit.next waits, stepping the looper, until a started activity is queued.
        Intent toLauncher = TestKit.next(start);
        assertEquals(LauncherActivity.class.getName(), toLauncher.getComponent().getClassName());
        assertTrue(start.isFinishing());
        screen("agreed -> LauncherActivity, config from " + server.url());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, toLauncher).setup().get();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // The splash container gets a child only after later looper turns, so the test waits for
        // it with TestKit.until.
        assertTrue(TestKit.until(() -> splash.getChildCount() > 0));
        assertEquals(View.VISIBLE, splash.getVisibility());
        // reset set the reward code id to empty, so this value shows that the server's config was
        // applied.
        assertEquals("888000001", AdConfig.getRewardCodeId());
        assertFalse(AdConfig.adDisabled);
        screen("LauncherActivity: config applied (ads on, mode " + AdConfig.adMode + "), splash placeholder shown");
        // No tap is made: the launcher must start MainActivity by itself after the splash.
        Intent toMain = TestKit.next(launcher);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        screen("splash closed -> MainActivity");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        QMUIViewPager pager = main.findViewById(R.id.pager);
        // The four tabs clicked map to pager pages 0 to 3, so tab5 selects page 3.
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab5};
        // Clicking from the last tab back to the first makes every click change the page, since
        // the pager starts on page 0 and a first click on tab1 would prove nothing.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TestKit.click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        screen("MainActivity: four tabs switch the pager (home, draw, foot, settings)");
    }
}
