/*
 * Binds a list of drawable resource ids to a tab strip, one image per row, with no selection
 * state; each row's ImageView simply shows the drawable for its id.
 */
package bear.notes.qten.adapter;

import bear.notes.qten.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 编辑图片标签栏的 Adapter
 */
public class ImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ImageAdapter(List<Integer> data) {
        super(R.layout.item_edit_image_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
