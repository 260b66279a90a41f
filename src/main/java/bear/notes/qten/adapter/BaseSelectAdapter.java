/*
 * Keeps one selected index on top of a quick list adapter so that subclasses can highlight a
 * single row. selectPosition moves the highlight and redraws only the old row and the new row.
 */
package bear.notes.qten.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 带选择的Adapter
 */
public abstract class BaseSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Index of the highlighted row. Subclasses set it to 0 in their constructors and compare it in
     * convert.
     */
    protected int selectedPosition;

    public BaseSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 选择指定的position
     *
     * @param position position
     */
    public boolean selectPosition(int position) {
        // Reselecting the current row, or passing an index past the last item, returns false and
        // changes nothing.
        if (selectedPosition == position || position > getItemCount() - 1) {
            return false;
        }
        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are refreshed so that convert runs again for each of them: the old row loses
        // its marker and the new row gains it.
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
