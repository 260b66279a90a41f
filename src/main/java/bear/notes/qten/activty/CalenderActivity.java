/*
 * Calendar screen for records. A single-select calendar shows the chosen day, and the stored
 * RecordModel text for that day appears below it. selectedDate starts from DateUtils.getToday and
 * is the value matched against the date column, so records are found only when their dates are in
 * the same string form. Each calendar change updates the label and reloads the record. At startup
 * the record for the initial date is loaded and every record's date is marked on the calendar.
 */
package bear.notes.qten.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import bear.notes.qten.R;
import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.entity.RecordModel;
import bear.notes.qten.util.DateUtils;

import butterknife.BindView;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.litepal.LitePal;

public class CalenderActivity extends AdActivity {
    @BindView(R.id.miui10Calendar)
    Miui10Calendar miui10Calendar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_data)
    TextView tv_data;
    /**
     * Query key for the record lookup; each calendar change overwrites it in yyyy-MM-dd form.
     */
    private String selectedDate = DateUtils.getToday();

    /**
     * Marks each record date with the label in red.
     */
    private void markRecordDates() {
        // Loads every record at once; when there are none, the painter's maps are left as they
        // were.
        List<RecordModel> records = LitePal.findAll(RecordModel.class);
        if (records.size() > 0) {
            Map<String, String> markMap = new HashMap<>();
            Map<String, Integer> colorMap = new HashMap<>();
            for (RecordModel recordModel : records) {
                // Both maps are keyed by the record's date string, so two records on the same day
                // produce one entry. The growing maps are handed to the painter again on each
                // pass.
                InnerPainter calendarPainter = this.miui10Calendar.getCalendarPainter();
                markMap.put(recordModel.getDate(), "足迹");
                calendarPainter.setReplaceLunarStrMap(markMap);
                colorMap.put(recordModel.getDate(), Color.RED);
                calendarPainter.setReplaceLunarColorMap(colorMap);
            }
        }
    }

    private void loadRecordForDate() {
        // findFirst gives null when no row matches; the title is then cleared, so picking a day
        // without a record removes the previous day's text.
        RecordModel recordModel = LitePal.where("date=?", this.selectedDate).findFirst(RecordModel.class);
        if (recordModel != null) {
            this.title.setText(recordModel.getContent());
        } else {
            this.title.setText("");
        }
    }

    private void closePage(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calender;
    }

    @Override
    protected void initViews() {
        this.topBar.setTitle("足迹记录");
        this.topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalenderActivity.this.closePage(view);
            }
        });
        // No fixed days are passed to the painter; markRecordDates marks the days with records.
        List<String> markDates = new ArrayList<>();
        this.miui10Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        this.miui10Calendar.getCalendarPainter().setPointList(markDates);
        this.miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate date, DateChangeBehavior changeType) {
                TextView textView = CalenderActivity.this.tv_data;
                if (date != null) {
                    textView.setText(date.toString("yyyy年MM月dd日"));
                    CalenderActivity.this.selectedDate = date.toString("yyyy-MM-dd");
                    CalenderActivity.this.loadRecordForDate();
                    return;
                }
                textView.setText("");
            }
        });
        // Loads the record for the initial selectedDate, because no calendar change has fired yet.
        loadRecordForDate();
        markRecordDates();
    }
}
