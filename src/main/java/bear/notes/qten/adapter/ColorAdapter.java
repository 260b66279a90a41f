/*
 * Shows the text colour palette as swatches and marks the row at selectedPosition, which starts on
 * the first colour.
 */
package bear.notes.qten.adapter;

import bear.notes.qten.R;
import bear.notes.qten.util.ColorPalette;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 颜色的 Adapter
 */
public class ColorAdapter extends BaseSelectAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, ColorPalette.getTextColors());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // getItemPosition looks the colour up by value, so if a colour appears twice, only the
        // first row holding it can show the marker.
        helper.setBackgroundColor(R.id.qiv2_item2, item);
        helper.setVisible(R.id.qiv2_item1, getItemPosition(item) == selectedPosition);
    }
}
