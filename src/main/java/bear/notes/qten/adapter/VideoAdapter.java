/*
 * Fills each video row with a cover image loaded by Glide and the video's name, reading the cover
 * and name fields of VideoModel directly. The list is fixed at construction and handed straight to
 * the base adapter.
 */
package bear.notes.qten.adapter;

import android.widget.ImageView;

import bear.notes.qten.R;
import bear.notes.qten.entity.VideoModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter(List<VideoModel> data) {
        super(R.layout.item_sp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        com.bumptech.glide.Glide.with(getContext()).load(item.cover).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.name);
    }
}
