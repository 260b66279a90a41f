/*
 * Lists the background colour palette for drawing and starts with position 0 selected, which is
 * white in that palette.
 */
package bear.notes.qten.adapter;

import bear.notes.qten.R;
import bear.notes.qten.util.ColorPalette;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 涂鸦颜色的 Adapter
 */
public class GraffitiColorAdapter extends BaseSelectAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ColorPalette.getBackgroundColors());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The marker shows only where the colour's list index equals selectedPosition; with
        // duplicate colours the first match wins, because getItemPosition searches by value.
        helper.setBackgroundColor(R.id.v_item, item);
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == selectedPosition);
    }
}
