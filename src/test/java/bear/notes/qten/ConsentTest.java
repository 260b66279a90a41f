/*
 * Checks the first-run consent flow that StartActivity drives, across three launches that share
 * stored preferences. Refusing must finish the activity without starting anything. Agreeing must
 * lead to LauncherActivity. The third launch must skip the dialog and go on at once. The test
 * starts from TestKit.reset.
 */
package bear.notes.qten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import bear.notes.qten.activty.LauncherActivity;
import bear.notes.qten.activty.PrivacyActivity;
import bear.notes.qten.activty.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @Before
    public void setUp() throws Exception {
        TestKit.reset();
    }

    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void refuseClosesAndAsksAgainAgreeIsRemembered() throws Exception {
        StartActivity first = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each pair maps a link view to the type extra that the started PrivacyActivity intent
        // must carry.
        int[][] links = {{R.id.tv_agreement, 1}, {R.id.tv_policy, 0}};
        for (int[] link : links) {
            dialog.findViewById(link[0]).performClick();
            Intent page = shadowOf(first).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(link[1], page.getIntExtra("type", -1));
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs work posted by the button handler before the test checks that the activity is
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        StartActivity second = start();
        // The assignment inside assertNotSame moves dialog to the latest one while checking that
        // the second launch built a new dialog instead of reusing the refused one.
        assertNotSame(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LauncherActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // Clears the recorded dialogs, so a null latest dialog proves that the third launch showed
        // none.
        ShadowAlertDialog.reset();
        StartActivity third = start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertTrue(third.isFinishing());
    }
}
