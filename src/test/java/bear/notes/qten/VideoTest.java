/*
 * Checks the video tutorials tab, the three tutorial lists of SpActivity, and SimplePlayer against
 * the lists VideoModel returns. Taps on buttons and rows must start the expected activity with the
 * expected extras, read with TestKit.next. The player test registers the raw id as a MediaPlayer
 * source lasting 1000 ms, records every player created, then checks playback, full screen and back
 * handling.
 */
package bear.notes.qten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import bear.notes.qten.activty.SimplePlayer;
import bear.notes.qten.activty.SpActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.entity.VideoModel;
import bear.notes.qten.fragment.Tab3Frament;

/** Video tutorials tab, the tutorial lists and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Before
    public void setUp() throws Exception {
        TestKit.reset();
        // Set after reset, which leaves adDisabled false.
        AdConfig.adDisabled = true;
    }

    /**
     * The player must be started with the video's name as the title extra and its rawId string as
     * the rawId extra.
     */
    private static void assertPlayer(Intent next, VideoModel v) {
        assertEquals(SimplePlayer.class.getName(), next.getComponent().getClassName());
        assertEquals(v.name, next.getStringExtra("title"));
        assertEquals(v.rawId, next.getStringExtra("rawId"));
    }

    /**
     * Only rows already laid out have a view holder, so the positions tapped (1 and 2) must be on
     * screen or findViewHolderForAdapterPosition returns null.
     */
    private static void tapRow(RecyclerView list, int pos) {
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void tabListsVideosAndButtonsOpenTutorialLists() throws Exception {
        FragmentActivity a = HostKit.host(new Tab3Frament());
        RecyclerView list = a.findViewById(R.id.list);
        // The list and banner counts must equal the model lists, so every video and every banner
        // entry is shown.
        assertEquals(VideoModel.getVideos().size(), list.getAdapter().getItemCount());
        assertEquals(VideoModel.getbanner().size(), ((Banner) a.findViewById(R.id.banner)).getRealCount());
        // In this order, the three buttons must open SpActivity with type 3, 4 and 5.
        int[] buttons = {R.id.jbh, R.id.sm, R.id.sx};
        for (int i = 0; i < 3; i++) {
            TestKit.click(a, buttons[i]);
            Intent next = TestKit.next(a);
            assertEquals(SpActivity.class.getName(), next.getComponent().getClassName());
            // getIntExtra defaults to 0 here, which no button sends, so a missing extra fails.
            assertEquals(3 + i, next.getIntExtra("type", 0));
        }
        // Row 2 must open the player for the third entry of getVideos.
        tapRow(list, 2);
        assertPlayer(TestKit.next(a), VideoModel.getVideos().get(2));
    }

    @Test
    public void tutorialListShowsItsTypeAndTapPlays() throws Exception {
        // Titles and lists follow type order, so index t stands for type 3 + t.
        String[] titles = {"简笔画教程", "素描画教程", "速写教程"};
        List<List<VideoModel>> lists = List.of(VideoModel.getjbh(), VideoModel.getsm(), VideoModel.getsx());
        for (int t = 0; t < 3; t++) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), SpActivity.class).putExtra("type", 3 + t);
            SpActivity a = Robolectric.buildActivity(SpActivity.class, i).setup().get();
            // The top bar must show the title matching the type passed in.
            assertTrue(HostKit.texts(a.findViewById(R.id.top_bar)).contains(titles[t]));
            RecyclerView list = a.findViewById(R.id.recycler_view);
            assertEquals(lists.get(t).size(), list.getAdapter().getItemCount());
            tapRow(list, 1);
            assertPlayer(TestKit.next(a), lists.get(t).get(1));
        }
    }

    @Test
    public void playerPreparesItemAddressAndBackLeavesFullScreenFirst() throws Exception {
        VideoModel v = VideoModel.getsx().get(0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The intent is built through SimplePlayer.start, so the test uses the same extras the app
        // sends.
        SimplePlayer.start(host, v.name, v.rawId);
        Intent i = shadowOf(host).getNextStartedActivity();
        // Registers media info for the raw id before the player is built, so the shadow
        // MediaPlayer can prepare that source: 1000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.rawId), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, so the test can require exactly one.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        SimplePlayer a = Robolectric.buildActivity(SimplePlayer.class, i).setup().get();
        // Waits until that single player has reached STARTED.
        assertTrue(TestKit.until(() -> players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED));
        assertEquals(DataSource.toDataSource(v.rawId), players.get(0).getDataSource());
        NiceVideoPlayer player = a.findViewById(R.id.video_player);
        assertTrue(HostKit.texts(player).contains(v.name));
        // The full-screen control is found by its visible text, searching the whole window.
        clickText(a.getWindow().getDecorView(), "全屏");
        assertTrue(player.isFullScreen());
        // The first back press only leaves full screen; only the second finishes the activity.
        a.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Searches the view tree depth-first and clicks the first TextView whose text equals the given
     * text. It returns what performClick returned, so a match with no click listener lets the
     * search go on to later views.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()))
            return v.performClick();
        if (v instanceof android.view.ViewGroup)
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++)
                if (clickText(((android.view.ViewGroup) v).getChildAt(k), text)) return true;
        return false;
    }
}
