/*
 * Robolectric tests of app start-up and of how the launcher turns a remote config reply into ad
 * settings held in AdConfig and AdActivity statics. A local ConfigServer answers config queries,
 * and its url is handed over through the api.baseUrl system property. Each launch must start a
 * next activity before the statics are asserted. TestKit.reset separates the scenarios.
 */
package bear.notes.qten;

import static org.junit.Assert.*;

import android.content.Intent;

import configserver.ConfigServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bear.notes.qten.activty.LauncherActivity;
import bear.notes.qten.activty.StartActivity;
import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.entity.ZxModel;
import bear.notes.qten.util.PreferenceHelper;

/** App start, and the launcher's remote config rules. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void setUp() throws Exception {
        TestKit.reset();
    }

    @Test
    public void appStartCopiesShippedDatabaseForLitePal() {
        // The application must be App itself and must already hold a database file named hj.db.
        // LitePal must read at least one ZxModel row from that file, whose first image path points
        // into the assets.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue(App.getInstance().getDatabasePath("hj.db").isFile());
        List<ZxModel> rows = LitePal.findAll(ZxModel.class);
        assertFalse(rows.isEmpty());
        assertEquals("file:///android_asset/zx.png", rows.get(0).getImag());
    }

    @Test
    public void consentGivenServerDownTriesThriceThenMainWithAdsOff() throws Exception {
        // Stores the agreement under the same key that PrivacyDialog reads, so no consent dialog
        // should hold up the start.
        new PreferenceHelper(App.getInstance(), "privacy").putBoolean2("agreed", true);
        AtomicInteger tries = new AtomicInteger();
        // The interceptor counts every request that RxHttp sends and passes each one on unchanged.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(c -> {
            tries.incrementAndGet();
            return c.proceed(c.request());
        }).build());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent toLauncher = TestKit.next(start);
        assertEquals(LauncherActivity.class.getName(), toLauncher.getComponent().getClassName());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, toLauncher).setup().get();
        Intent toMain = TestKit.next(launcher);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The launcher must make exactly three attempts, then go on to MainActivity with ads
        // switched off, and all four main tabs must still show.
        assertEquals(3, tries.get());
        assertTrue(AdConfig.adDisabled);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        for (int id : new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab5}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    /** Runs the launcher once against a server answering every config key with this reply. */
    private void launch(String reply) throws Exception {
        // The JSON maps the endpoint path to a reply chosen by the request's key field. The
        // package key and the app id key both get the same reply, so both lookups see it.
        ConfigServer server = ConfigServer.start("{\"api/queryConfigByKey\":{\"field\":\"key\",\"bear.notes.qten\":"
                + reply + ",\"5100001\":" + reply + "}}");
        // Points the app's API base at the local server. The property stays set after this launch
        // returns.
        System.setProperty("api.baseUrl", server.url());
        try {
            // A launch only needs to start some next activity to pass. The finally block stops the
            // server even when the assertion fails.
            assertNotNull(TestKit.next(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void firstConfigSetsIdsSwitchAndMode() throws Exception {
        // A full reply with code 200, closeAd 0 and vacation 1. Every id field must land in
        // AdConfig, ads stay on, the mode becomes 2 and the ad interval becomes 180000 ms, which
        // is three minutes.
        launch("{code:200,closeAd:0,vacation:1,obj:{appName:'5100001',huawei:'r',vivo:'f',xiaomi:'e',oppo:'b',status:'0',meizu:'2',baidu:'3'}}");
        assertEquals("5100001", AdConfig.getAppId());
        assertEquals("r", AdConfig.getRewardCodeId());
        assertEquals("f", AdConfig.getFullScreenCodeId());
        assertEquals("e", AdConfig.getExpressCodeId());
        assertEquals("b", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adDisabled);
        assertEquals(2, AdConfig.adMode);
        assertEquals(180000, AdActivity.adIntervalMillis);

        TestKit.reset();
        // closeAd -1 with vacation 2 must turn ads off, set mode 0 and stretch the interval to
        // 3600000 ms, which is one hour.
        launch("{code:200,closeAd:-1,vacation:2,obj:{huawei:'r',vivo:'1.1',status:'0',baidu:'x'}}");
        assertTrue(AdConfig.adDisabled);
        assertEquals(0, AdConfig.adMode);
        assertEquals(3600000, AdActivity.adIntervalMillis);

        TestKit.reset();
        // closeAd 1 must turn ads off even though ids are present, and the mode is expected to be
        // 1 here.
        launch("{code:200,closeAd:1,vacation:1,obj:{huawei:'r',vivo:'1.0',meizu:'1'}}");
        assertTrue(AdConfig.adDisabled);
        assertEquals(1, AdConfig.adMode);

        TestKit.reset();
        // With only appName in obj and no ad code ids, ads stay off even though closeAd is 0.
        launch("{code:200,closeAd:0,obj:{appName:'5100001'}}");
        assertTrue(AdConfig.adDisabled);

        TestKit.reset();
        // A reward id is stored first. A non-200 reply then leaves ads on, and a later 200 reply
        // with closeAd 1 turns them off. No reset separates these two launches.
        AdConfig.setRewardCodeId("r");
        launch("{code:500,closeAd:0}");
        assertFalse(AdConfig.adDisabled);
        launch("{code:200,closeAd:1}");
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void knownAppRefreshesSwitchAndMode() throws Exception {
        // Ids stored beforehand stand for an app that is already configured. The reply then only
        // refreshes the switch and the mode, and the stored reward id must survive.
        AdConfig.setAppId("5100001");
        AdConfig.setRewardCodeId("r");
        launch("{code:200,closeAd:0,vacation:2,obj:{status:'0',vivo:'1.1'}}");
        assertTrue(AdConfig.adDisabled);
        assertEquals(0, AdConfig.adMode);
        assertEquals("r", AdConfig.getRewardCodeId());

        // Only status changes, to '1', and that alone must turn ads on with mode 2.
        launch("{code:200,closeAd:0,vacation:2,obj:{status:'1',vivo:'1.1'}}");
        assertFalse(AdConfig.adDisabled);
        assertEquals(2, AdConfig.adMode);
    }
}
