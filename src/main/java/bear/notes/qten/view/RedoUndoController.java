package bear.notes.qten.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import bear.notes.qten.ViewIds;
import bear.notes.qten.activty.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤销/重做: keeps the bitmap history; the undo and redo buttons in the container show only when
 * there is a step to go to, and each step is applied through EditImageActivity.applyBitmap.
 */
public class RedoUndoController {
    private final Activity activity;
    private final View undoBtn;
    private final View redoBtn;
    private final List<Bitmap> history = new ArrayList<>();
    private int index = -1;
    private boolean enabled = true;

    public RedoUndoController(Activity activity, LinearLayout container) {
        this.activity = activity;
        undoBtn = container.findViewById(ViewIds.undoBtn);
        redoBtn = container.findViewById(ViewIds.redoBtn);
        undoBtn.setOnClickListener(v -> go(index - 1));
        redoBtn.setOnClickListener(v -> go(index + 1));
        update();
    }

    /** A new step: any undone steps after the current one are dropped. */
    public void addBitmap(Bitmap bitmap) {
        while (history.size() > index + 1) history.remove(history.size() - 1);
        history.add(bitmap);
        index++;
        update();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    public void release() {
        history.clear();
        index = -1;
        update();
    }

    private void go(int i) {
        if (i < 0 || i >= history.size()) return;
        index = i;
        update();
        ((EditImageActivity) activity).applyBitmap(history.get(i), false);
    }

    private void update() {
        undoBtn.setVisibility(enabled && index > 0 ? View.VISIBLE : View.GONE);
        redoBtn.setVisibility(enabled && index < history.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
