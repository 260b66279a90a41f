/*
 * Edits a single daily text record keyed by today's date, and offers a button that opens the
 * calendar. Both a text change and a calendar click set pendingAction and call
 * showAdBeforeProceed. The onAdFinished override posts handlePending, which either saves the text
 * (0) or starts CalenderActivity (1), then resets the action to -1. Saving looks the record up
 * again by date and either updates its content or inserts a new row.
 */
package bear.notes.qten.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import bear.notes.qten.R;
import bear.notes.qten.activty.CalenderActivity;
import bear.notes.qten.base2.AdFragment;
import bear.notes.qten.util.DateUtils;
import bear.notes.qten.entity.RecordModel;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import org.litepal.LitePal;

public class FootFrament extends AdFragment {

    /**
     * Holds the text read by the most recent saveRecord call.
     */
    private String inputText;

    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.record)
    QMUIAlphaImageButton record;

    // 下一个要执行的操作
    private int pendingAction = -1;

    private RecordModel todayRecord;
    /**
     * Set once when the fragment object is created; every lookup and save in this instance uses
     * that same date string.
     */
    private String dateKey = DateUtils.getCurrentDate();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foot;
    }

    @Override
    protected void initViews() {
        // 初始化加载今天记录
        todayRecord = LitePal.where("date=?", dateKey).findFirst(RecordModel.class);
        // The text is filled in before the watcher below is attached, so loading the saved record
        // does not count as an edit.
        if (todayRecord != null) {
            et1.setText(todayRecord.getContent());
        }

        // 监听输入变化
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the box, so each keystroke sets action 0 and requests
                // the ad again.
                pendingAction = 0;   // 0 = 保存记录
                showAdBeforeProceed();
            }
        });

        // 点击日历 → 先广告，广告结束后跳转
        record.setOnClickListener(this::onRecordClick);
    }

    private void onRecordClick(View v) {
        pendingAction = 1;         // 1 = 打开日历
        showAdBeforeProceed();
    }

    @Override
    protected void onAdFinished() {
        // Posted to et1's queue, so the save or navigation runs on the UI thread after the ad
        // callback returns.
        et1.post(() -> handlePending());
    }

    private void handlePending() {
        // Nothing is waiting, for example on a second callback after a reset, so there is nothing
        // to do.
        if (pendingAction == -1) return;

        switch (pendingAction) {

            case 0: // 保存文字
                saveRecord();
                break;

            case 1: // 跳转日历
                startActivity(new Intent(context, CalenderActivity.class));
                break;
        }

        // Reset after the work so a later callback without a new request is ignored; an unknown
        // value also ends here without effect.
        pendingAction = -1;
    }

    // 保存数据
    private void saveRecord() {
        inputText = et1.getText().toString();
        // Queried again rather than reusing the initViews copy. If that copy was null, an earlier
        // save may since have inserted the row, and updating it avoids inserting a second row for
        // the same date.
        todayRecord = LitePal.where("date=?", dateKey).findFirst(RecordModel.class);

        if (todayRecord != null) {
            // Blank or whitespace-only text is never written, so clearing the box leaves the
            // stored content unchanged.
            if (!inputText.trim().isEmpty()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("content", inputText);
                // Updates only the content column of the row with this id.
                LitePal.update(RecordModel.class, contentValues, todayRecord.getId());
            }
        } else {
            // No row exists for this date yet, so insert one; blank text is again skipped.
            if (!inputText.trim().isEmpty()) {
                RecordModel recordModel = new RecordModel();
                recordModel.setDate(dateKey);
                recordModel.setContent(inputText);
                recordModel.save();
            }
        }
    }
}
