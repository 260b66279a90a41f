/*
 * Binds ZxModel items to rows that show an image loaded by Glide from getImag() next to the title
 * text. The list is supplied at construction, and no selection is kept.
 */
package bear.notes.qten.adapter;

import android.widget.ImageView;

import bear.notes.qten.R;
import bear.notes.qten.entity.ZxModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ZxAdapter extends BaseQuickAdapter<ZxModel, BaseViewHolder> {
    public ZxAdapter(List<ZxModel> data) {
        super(R.layout.item_zx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZxModel item) {
        com.bumptech.glide.Glide.with(getContext()).load(item.getImag()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getTitle());
    }
}
