/*
 * Builds a page of ZxModel items read from the local database: the first four rows fill an image
 * banner, and up to fifty rows after them fill a list. A tap on either stores the tapped source
 * and position and calls showAdBeforeProceed. The onAdFinished override posts a runnable that
 * opens WebActivity with that item's title and content, then clears both fields. The callback
 * indexes into the bannerItems and listItems fields set in setupBanner, so those lists must stay
 * unchanged between the tap and the callback.
 */
package bear.notes.qten.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bear.notes.qten.R;
import bear.notes.qten.activty.WebActivity;
import bear.notes.qten.base2.AdFragment;
import bear.notes.qten.adapter.ZxAdapter;
import bear.notes.qten.entity.ZxModel;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.ivtitle)
    ImageView ivtitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rmzx)
    TextView rmzx;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Holds the first four rows that limit(4) returns; no ordering is given.
     */
    private List<ZxModel> bannerItems;
    private List<ZxModel> listItems;

    private ZxAdapter adapter;
    /**
     * 1 means banner, 2 means list and -1 means nothing is waiting; any other value makes the
     * callback only reset.
     */
    private int pendingAction = -1;   // banner or list
    /**
     * Position within bannerItems or listItems, depending on pendingAction.
     */
    private int pendingIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list so the view has an adapter before any data is loaded.
        adapter = new ZxAdapter(new ArrayList<>());
        list.setAdapter(adapter);

        // 点击 list item
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingAction = 2;   // 2 = list
                // Later read as an index into listItems, since the adapter is filled from that
                // list.
                pendingIndex = position;
                showAdBeforeProceed();
            }
        });


        // Must run after the adapter is created, because setupBanner hands listItems to it.
        setupBanner();
    }

    private void setupBanner() {
        // 取前四条作为 banner
        bannerItems = LitePal.limit(4).find(ZxModel.class);
        // Skips the four banner rows and takes at most fifty more; for example, with 30 rows
        // stored, the list shows rows 4 to 29, which is 26 items.
        listItems = LitePal.limit(50).offset(4).find(ZxModel.class);

        adapter.setList(listItems);

        // banner
        banner.setAdapter(new BannerImageAdapter<ZxModel>(bannerItems) {
            @Override
            public void onBindView(BannerImageHolder holder, ZxModel item, int pos, int size) {

                // Loads each banner image from the item's imag string, with Glide rounding the
                // corners by 30 pixels.
                Glide.with(holder.itemView)
                        .load(item.getImag())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        })
        .addBannerLifecycleObserver(this)
        .setIndicator(new CircleIndicator(getActivity()));

        // banner 点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                pendingAction = 1;  // 1 = banner
                // Later read as an index into bannerItems.
                pendingIndex = position;
                showAdBeforeProceed();
            }
        });
    }


    @Override
    protected void onAdFinished() {

        // 根据 pendingAction 决定跳哪里
        list.post(new Runnable() {
            @Override
            public void run() {

                // The item is read when the runnable runs, not at the tap; if another tap comes
                // first, the latest source and position are used.
                switch (pendingAction) {

                    case 1:
                        // Banner
                        WebActivity.start2(getActivity(),
                                bannerItems.get(pendingIndex).getTitle(),
                                bannerItems.get(pendingIndex).getContent());
                        break;

                    case 2:
                        // list item
                        WebActivity.start2(getActivity(),
                                listItems.get(pendingIndex).getTitle(),
                                listItems.get(pendingIndex).getContent());
                        break;
                }

                // 清理状态
                pendingIndex = -1;
                // Both fields are cleared together, so a repeated callback with no new tap opens
                // nothing.
                pendingAction = -1;
            }
        });
    }
}
