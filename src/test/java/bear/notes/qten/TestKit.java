package bear.notes.qten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.base2.AdManager;

/** Resets the app's static ad state and waits on the main looper for replies and timers. */
public class TestKit {
    static void reset() throws Exception {
        AdConfig.setAppId("1");
        AdConfig.setRewardCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdConfig.setExpressCodeId("");
        AdConfig.setBannerCodeId("");
        AdConfig.adEnabled = true;
        AdConfig.adDisabled = false;
        AdConfig.adMode = 0;
        AdActivity.lastAdCheckTime = 0;
        AdActivity.adDialogEnabled = true;
        AdActivity.adIntervalMillis = 3600000;
        AdActivity.adShownClass = null;
        clear(EventBus.class, "defaultInstance");
        clear(AdManager.class, "instance");
        System.setProperty("api.baseUrl", "http://127.0.0.1:1/m/");
    }

    private static void clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper, 50 ms of its time per step, until the condition holds (or 100 s pass). */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    /** The next activity the given one starts, waiting for it. */
    static Intent next(Activity a) throws InterruptedException {
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
