/*
 * Checks the note boxes on the home tab, the daily record on the footprint tab and
 * CalenderActivity against the LitePal database. Unlike the other test classes, it doesn't call
 * TestKit.reset. It only switches ads off and clears AdActivity.adShownClass. Each text change is
 * followed by idling the main looper, so any posted saving work runs before the database is read.
 */
package bear.notes.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bear.notes.qten.activty.CalenderActivity;
import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.entity.NoteModel;
import bear.notes.qten.entity.RecordModel;
import bear.notes.qten.fragment.FootFrament;
import bear.notes.qten.fragment.HomeFrament;

import com.necer.calendar.Miui10Calendar;

import com.necer.painter.InnerPainter;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesRecordsCalendarTest {
    /**
     * Uses the same pattern as DateUtils.getToday, so it matches the date key of today's record.
     */
    private final String today = LocalDate.now().toString("yyyy-MM-dd");

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        AdActivity.adShownClass = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Returns the first hosted fragment of the given class, and fails the test if none is hosted.
     */
    private static <T extends Fragment> T fragment(MainActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError(c.getSimpleName() + " not hosted");
    }

    private static EditText box(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    @Test
    public void job5_eachHomeBoxSavesItsOwnNoteAndShowsItAgain() {
        HomeFrament home = fragment(main(), HomeFrament.class);
        assertEquals(3, LitePal.count(NoteModel.class));
        // Only the second box is edited, so the first and third notes must keep empty content.
        // This shows that each box maps to its own row, in order.
        box(home, R.id.et2).setText("买牛奶");
        idle();
        List<NoteModel> notes = LitePal.findAll(NoteModel.class);
        assertEquals("", notes.get(0).getContent());
        assertEquals("买牛奶", notes.get(1).getContent());
        assertEquals("", notes.get(2).getContent());

        // A fresh MainActivity must neither add notes nor lose the saved text, and it must fill
        // each box from its own row.
        home = fragment(main(), HomeFrament.class);
        assertEquals(3, LitePal.count(NoteModel.class));
        assertEquals("", box(home, R.id.et1).getText().toString());
        assertEquals("买牛奶", box(home, R.id.et2).getText().toString());
    }

    @Test
    public void job9_todaysRecordIsCreatedUpdatedKeptWhenBlankAndRecordOpensCalendar() {
        MainActivity a = main();
        a.findViewById(R.id.tab3).performClick();
        idle();
        FootFrament foot = fragment(a, FootFrament.class);
        EditText et = box(foot, R.id.et1);
        // Three edits are made. The second replaces the first in the same row, and the
        // whitespace-only third is ignored, so exactly one row holds the second text.
        et.setText("跑步五公里");
        idle();
        et.setText("游泳一小时");
        idle();
        et.setText("  ");
        idle();
        assertEquals(1, LitePal.count(RecordModel.class));
        assertEquals("游泳一小时",
                LitePal.where("date=?", today).findFirst(RecordModel.class).getContent());

        // Tapping record must start CalenderActivity.
        foot.requireView().findViewById(R.id.record).performClick();
        idle();
        assertEquals(CalenderActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job10_pickedDayShowsItsRecordAndRecordDaysAreMarked() {
        LocalDate now = LocalDate.now();
        // Picks the 10th of the current month, or the 11th when today is the 10th, so the record
        // day is never today.
        LocalDate day = now.withDayOfMonth(now.getDayOfMonth() == 10 ? 11 : 10);
        String key = day.toString("yyyy-MM-dd");
        RecordModel r = new RecordModel();
        r.setDate(key);
        r.setContent("看了一场电影");
        r.save();

        CalenderActivity c = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        idle();
        assertTrue(c.findViewById(R.id.topBar).getFitsSystemWindows());
        TextView label = c.findViewById(R.id.tv_data), title = c.findViewById(R.id.title);
        // The label starts on today's date with an empty title, because today has no record. The
        // painter must mark the record day with its label and with 0xFFFF0000, and leave today
        // unmarked.
        assertEquals(now.toString("yyyy年MM月dd日"), label.getText().toString());
        assertEquals("", title.getText().toString());
        Miui10Calendar cal = c.findViewById(R.id.miui10Calendar);
        InnerPainter painter = cal.getCalendarPainter();
        assertEquals("足迹", painter.labels.get(key));
        assertEquals(Integer.valueOf(0xFFFF0000), painter.colors.get(key));
        assertNull(painter.labels.get(today));

        // Tapping the record day shows its date and its content. Tapping today then clears the
        // title again.
        touch(cal, day);
        assertEquals(day.toString("yyyy年MM月dd日"), label.getText().toString());
        assertEquals("看了一场电影", title.getText().toString());
        touch(cal, now);
        assertEquals("", title.getText().toString());
    }

    /** Taps the month grid (a title row, then 6 rows of 7 days from Sunday) at the given day. */
    private static void touch(Miui10Calendar cal, LocalDate d) {
        // The cell index counts from the top-left Sunday. getDayOfWeek runs from 1 for Monday to 7
        // for Sunday, so % 7 turns Sunday into column 0. If the 1st is a Wednesday (3), the 10th
        // is cell 3 + 9 = 12, which is row 1, column 5.
        int cell = d.withDayOfMonth(1).getDayOfWeek() % 7 + d.getDayOfMonth() - 1;
        // Aims at the centre of the cell. The +0.5 centres the column, +1.5 skips the title row,
        // and the height is split into 7 rows. For cell 12 on a 700x700 view this gives x = 550
        // and y = 250.
        float x = (cell % 7 + .5f) * cal.getWidth() / 7, y = (cell / 7 + 1.5f) * cal.getHeight() / 7;
        // A down event followed by an up event at the same point makes the calendar see a tap, and
        // idling afterwards lets it update the labels.
        cal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
