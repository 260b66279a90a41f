/*
 * Drives the quotes tab and the media picker fragment under Robolectric, each hosted through
 * HostKit.host. The picker test clicks each pick button and checks the GET_CONTENT intent it
 * starts. It then returns a result with one or two URIs and checks the tip text. A cancelled
 * result must show no new dialog.
 */
package bear.notes.qten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bear.notes.qten.fragment.Tab4Fragment;
import bear.notes.qten.fragment.TestFragment;

/** Quotes tab and the media picker screen. */
@RunWith(RobolectricTestRunner.class)
public class PickerQuotesTest {
    @Before
    public void setUp() throws Exception {
        // Static fields keep their values between tests, so ad state and the EventBus and
        // AdManager singletons are cleared before each test.
        TestKit.reset();
    }

    @Test
    public void quotesTabShowsItsTitle() {
        FragmentActivity a = HostKit.host(new Tab4Fragment());
        // The quotes tab's top bar must include its title text.
        assertTrue(HostKit.texts(a.findViewById(R.id.topbar)).contains("语录"));
    }

    @Test
    public void buttonsPickTheirKindAndResultShowsPathOrCount() {
        FragmentActivity a = HostKit.host(new TestFragment());
        Object[][] cases = {{R.id.pick_picture, "image/*", false, "/sdcard/a.png"},
                {R.id.pick_pictures, "image/*", true, "选择了2张图片"},
                {R.id.pick_video, "video/*", true, "选择了2个视频"},
                {R.id.pick_audio, "audio/*", true, "选择了2个音频"}};
        for (Object[] c : cases) {
            TestKit.click(a, (int) c[0]);
            // getNextStartedActivityForResult removes the intent from the queue, so each loop pass
            // sees only the intent its own click started.
            ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, sent.intent.getAction());
            assertEquals(c[1], sent.intent.getType());
            assertEquals(c[2], sent.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            // The single pick is read from this URI, which is why the first row expects the tip to
            // contain /sdcard/a.png.
            Intent data = new Intent().setData(Uri.parse("file:///sdcard/a.png"));
            // Multiple picks carry two ClipData items, a.png and b.png, which is why every
            // multi-pick row expects a count of 2.
            if ((boolean) c[2]) {
                ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.png"));
                clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.png")));
                data.setClipData(clip);
            }
            shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, data);
            // Runs work posted by the result handler before the tip is read.
            ShadowLooper.idleMainLooper();
            // The tip text is passed as the failure message, so a mismatch shows what was actually
            // displayed.
            assertTrue(HostKit.tip(), HostKit.tip().contains((String) c[3]));
        }
        // Counts the dialogs shown so far, then cancels a picture pick with null data. The count
        // must stay the same, so a cancelled pick opens nothing.
        int shown = ShadowDialog.getShownDialogs().size();
        TestKit.click(a, R.id.pick_picture);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
