/*
 * Shows each saved work as an image that Glide loads from the model's image source into the row's
 * ImageView. No list is passed to the base constructor, so rows only appear once data is given to
 * the adapter later.
 */
package bear.notes.qten.adapter;

import android.widget.ImageView;

import bear.notes.qten.R;
import bear.notes.qten.entity.MyModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 作品列表的 Adapter
 */
public class WorkAdapter extends BaseQuickAdapter<MyModel, BaseViewHolder> {
    public WorkAdapter() {
        super(R.layout.item_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyModel item) {
        // The placeholder receives the R.mipmap.ic_empty drawable before the target view is set
        // with into.
        com.bumptech.glide.Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));
    }
}
