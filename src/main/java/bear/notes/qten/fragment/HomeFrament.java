/*
 * Shows three text boxes backed by the first three stored NoteModel rows. Each box's watcher
 * stores its index (0, 1 or 2) in pendingAction and calls showAdBeforeProceed. The onAdFinished
 * override posts handlePendingEdit, which maps the index back to its box, calls saveNote, and then
 * resets the index to -1. Box n maps to the n-th row of LitePal.findAll both when loading and when
 * saving, so the order findAll returns must stay the same between the two.
 */
package bear.notes.qten.fragment;

import android.content.ContentValues;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import bear.notes.qten.R;
import bear.notes.qten.base2.AdFragment;
import bear.notes.qten.entity.NoteModel;

import butterknife.BindView;

import java.util.List;

import org.litepal.LitePal;

public class HomeFrament extends AdFragment {

    @BindView(R.id.et1)
    EditText et1;

    @BindView(R.id.et2)
    EditText et2;

    @BindView(R.id.et3)
    EditText et3;

    // 哪个输入框触发了广告
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        // Loaded before the watchers are attached, so filling the boxes asks for no ad.
        loadNotes();

        // 监听 et1
        et1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke in this box sets index 0. If another box is edited before the
                // callback, only the latest index is kept, so only that box is saved.
                pendingAction = 0;  // 1 号输入框
                showAdBeforeProceed();
            }
        });

        // 监听 et2
        et2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                pendingAction = 1;  // 2号输入框
                showAdBeforeProceed();
            }
        });

        // 监听 et3
        et3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                pendingAction = 2;  // 3号输入框
                showAdBeforeProceed();
            }
        });

    }

    /** 加载三条笔记内容 */
    private void loadNotes() {
        // Needs at least three rows; with fewer, list.get throws IndexOutOfBoundsException.
        List<NoteModel> list = LitePal.findAll(NoteModel.class);

        et1.setText(list.get(0).getContent());
        et2.setText(list.get(1).getContent());
        et3.setText(list.get(2).getContent());
    }

    @Override
    protected void onAdFinished() {
        // Posted to et1's queue, whichever box was edited, so the save runs on the UI thread after
        // the callback returns.
        et1.post(() -> handlePendingEdit());
    }

    /** 根据 pendingAction 保存不同的数据 */
    private void handlePendingEdit() {
        // -1 means no edit is waiting.
        if (pendingAction == -1) return;

        EditText targetEt;

        switch (pendingAction) {
            case 0:
                targetEt = et1;
                break;
            case 1:
                targetEt = et2;
                break;
            case 2:
                targetEt = et3;
                break;
            // Any value outside 0 to 2 is cleared without saving.
            default:
                pendingAction = -1;
                return;
        }

        // The index doubles as the row position; for example, an edit in et3 gives 2 and updates
        // list.get(2).
        saveNote(targetEt, pendingAction);

        pendingAction = -1;
    }

    /** 保存通用方法 */
    private void saveNote(EditText editText, int index) {
        // Reads the box when the save runs, so it includes any text typed after the ad was
        // requested.
        currentText = editText.getText().toString();

        // Blank text is never saved, so clearing a box keeps its previously stored note.
        if (currentText.trim().isEmpty()) return;

        // Fetched again to get the row id for this index; the same three-row requirement as
        // loading applies.
        List<NoteModel> list = LitePal.findAll(NoteModel.class);

        ContentValues values = new ContentValues();
        values.put("content", currentText);

        // Changes only the content column of that one row.
        LitePal.update(NoteModel.class, values, list.get(index).getId());
    }


    /**
     * Holds the text of the most recent save attempt; only saveNote uses it.
     */
    private String currentText;
}
