/*
 * Drives MainActivity under Robolectric to check the bottom tabs, the notes seeded on first start,
 * the banner slots and the full-screen ad that mode 2 shows before an action. Each test sets
 * AdConfig or AdActivity statics before main() builds the activity. main() then idles the main
 * looper so posted work has run.
 */
package bear.notes.qten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bear.notes.qten.activty.EditImageActivity;
import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.entity.NoteModel;

/** Main tabs and the ad flows that the main screen runs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        TestKit.reset();
    }

    private MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work that the activity posted during setup before the test inspects its views.
        ShadowLooper.idleMainLooper();
        return m;
    }

    @Test
    public void tabsSwitchPagerAndIconsAndNotesAreSeededOnce() {
        // Ads are switched off so that no ad dialog or ad view gets in the way of the tab clicks.
        AdConfig.adDisabled = true;
        MainActivity m = main();
        QMUIViewPager pager = m.findViewById(R.id.pager);
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab5};
        int[] sel = {R.mipmap.tab1_sel, R.mipmap.tab2_sel, R.mipmap.tab3_sel, R.mipmap.tab5_sel};
        int[] nor = {R.mipmap.tab1_nor, R.mipmap.tab2_nor, R.mipmap.tab3_nor, R.mipmap.tab5_nor};
        // Visits tabs 1, 2 and 3 and then goes back to 0, so the first tab's selected icon is
        // checked after it has been deselected.
        for (int i : new int[]{1, 2, 3, 0}) {
            TestKit.click(m, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                ImageView tab = m.findViewById(tabs[j]);
                // Compares the resource each drawable was created from. Only the clicked tab may
                // show its _sel icon: after clicking index 2, tab3 shows tab3_sel and the other
                // three show their _nor icons.
                assertEquals(j == i ? sel[j] : nor[j], shadowOf(tab.getDrawable()).getCreatedFromResId());
            }
        }
        // There are three notes after the first build and still three after a second MainActivity,
        // so the notes are seeded only once.
        assertEquals(3, LitePal.count(NoteModel.class));
        main();
        assertEquals(3, LitePal.count(NoteModel.class));
    }

    @Test
    public void bannerFillsItsContainerWhenDueAndDislikeRemovesIt() {
        AdConfig.setBannerCodeId("b");
        MainActivity m = main();
        ViewGroup top = m.findViewById(R.id.bannerView);
        // Only the top slot gets an ad on the first build. A second main() right after it leaves
        // its top slot empty, because the banner is not due again yet.
        assertEquals(1, top.getChildCount());
        assertEquals(0, ((ViewGroup) m.findViewById(R.id.bannerView2)).getChildCount());
        assertEquals(0, ((ViewGroup) main().findViewById(R.id.bannerView)).getChildCount());

        // Clicking the ad opens a dislike dialog with three reasons. Picking the item at position
        // 2 must empty the top container.
        top.getChildAt(0).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dislike_custom);
        assertEquals(3, reasons.getCount());
        reasons.performItemClick(null, 2, 2);
        assertEquals(0, top.getChildCount());
    }

    @Test
    public void modeTwoAsksThenPlaysFullScreenAndOnlyTheAskerGoesOn() {
        // Mode 2 with a full-screen id and an interval of Long.MAX_VALUE means that, once one ad
        // has shown, no later interval can make another due.
        AdConfig.adMode = 2;
        AdConfig.setFullScreenCodeId("f");
        AdActivity.adIntervalMillis = Long.MAX_VALUE;
        MainActivity m = main();
        // Building the screen alone must not show any ask dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TestKit.click(m, R.id.tab3);
        // The record action's ask is refused with the negative button, so it must not count as a
        // shown ad. The draw action then asks again.
        TestKit.click(m, R.id.record);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestKit.click(m, R.id.tab2);
        TestKit.click(m, R.id.draw);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad is a different dialog from the ask, and nothing has started while it is showing.
        assertNotSame(ask, ad);
        assertTrue(ad.isShowing());
        assertNull(shadowOf(m).peekNextStartedActivity());

        // Dismissing the ad lets only the draw action go on. It must start exactly one
        // EditImageActivity, nothing for the refused record action, and leave adShownClass null.
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(EditImageActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(m).getNextStartedActivity());
        assertNull(AdActivity.adShownClass);

        // A second draw click shows no new dialog, since the latest dialog is still the old ad,
        // and it starts the editor at once.
        TestKit.click(m, R.id.draw);
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertEquals(EditImageActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
