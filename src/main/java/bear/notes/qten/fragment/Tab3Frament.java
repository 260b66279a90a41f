/*
 * Shows a video list, an image banner and three buttons, and sends every tap through an ad before
 * acting on it. Each click handler writes an action code into pendingAction (1 for a list item, 2
 * for a banner item, 3 to 5 for the jbh, sm and sx buttons), stores the tapped index in
 * pendingPosition for codes 1 and 2, then calls showAdBeforeProceed. onAdFinished later reads that
 * pair and acts on it. Codes 1 and 2 open SimplePlayer, and codes 3 to 5 open SpActivity with the
 * code as its "type" extra. Both fields are then reset to -1.
 */
package bear.notes.qten.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bear.notes.qten.R;
import bear.notes.qten.activty.SimplePlayer;
import bear.notes.qten.activty.SpActivity;
import bear.notes.qten.base2.AdFragment;
import bear.notes.qten.adapter.VideoAdapter;
import bear.notes.qten.entity.VideoModel;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.jbh)
    QMUIAlphaImageButton jbh;

    @BindView(R.id.sm)
    QMUIAlphaImageButton sm;


    @BindView(R.id.sx)
    QMUIAlphaImageButton sx;


    @BindView(R.id.ivtitle)
    ImageView ivtitle;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_tab3;
    }

    // 记录即将执行的操作
    private int pendingAction = -1;
    /**
     * Index into VideoModel.getVideos() for code 1 or VideoModel.getbanner() for code 2; -1 means
     * unset and the value is ignored for codes 3 to 5.
     */
    private int pendingPosition = -1;


    @Override
    protected void initViews() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter takes its items from VideoModel.getVideos(), and onAdFinished calls
        // getVideos() again and indexes it by the clicked position, so both calls must return
        // items in the same order.
        BaseQuickAdapter<VideoModel, BaseViewHolder> adapter = new VideoAdapter(VideoModel.getVideos());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both fields must be set before showAdBeforeProceed, because onAdFinished reads
                // them from the fragment instead of receiving them as arguments.
                pendingAction = 1;
                pendingPosition = position;
                showAdBeforeProceed();

            }
        });

        //设置适配器
        final List<VideoModel> imageList = VideoModel.getbanner();
        BannerImageAdapter bannerAdapter = new BannerImageAdapter<VideoModel>(imageList) {
            @Override
            public void onBindView(BannerImageHolder holder, VideoModel data, int position, int size) {
                // RoundedCorners takes its radius in pixels, so 30 is 30 px whatever the screen
                // density.
                Glide.with(holder.itemView)
                        .load(data.cover)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))) // 设置圆角半径
                        .into(holder.imageView);
            }
        };

        // The lifecycle observer ties the banner to this fragment's lifecycle, and the circle
        // indicator shows one dot per entry in imageList.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getActivity()));

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Banner positions index VideoModel.getbanner() rather than the list videos, which
                // is why the banner has its own code 2.
                pendingAction = 2;
                pendingPosition = position;
                showAdBeforeProceed();

            }
        });

        jbh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 3 to 5 leave pendingPosition as it is; only the code itself is forwarded
                // to SpActivity.
                pendingAction = 3;
                showAdBeforeProceed();
            }
        });

        sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 4;
                showAdBeforeProceed();
            }
        });

        sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 5;
                showAdBeforeProceed();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Posting queues the navigation on the list's message queue, so it runs on the main thread
        // after the current callback returns.
        list.post(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent();
                // The intent is built for every action but only started for codes 3 to 5.
                intent.setClass(getActivity(), SpActivity.class);

                // 根据 pendingAction 执行对应操作
                switch (pendingAction) {
                    // When pendingAction is still -1, no case matches and nothing is launched
                    // before the reset.
                    case 1:
                        //启动视频
                        SimplePlayer.start(getActivity(),
                            VideoModel.getVideos().get(pendingPosition).name,
                            VideoModel.getVideos().get(pendingPosition).rawId);
                        break;
                    case 2:
                        //启动轮播图视频
                        SimplePlayer.start(getActivity(),
                                VideoModel.getbanner().get(pendingPosition).name,
                                VideoModel.getbanner().get(pendingPosition).rawId);
                        break;

                    // Codes 3, 4 and 5 differ only in the extra; tapping sm, for example, sends
                    // type 4 to SpActivity.
                    case 3:
                        intent.putExtra("type", pendingAction);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("type", pendingAction);
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("type", pendingAction);
                        startActivity(intent);
                        break;
                }

                // 重置 pending 状态
                pendingAction = -1;
                pendingPosition = -1;
            }
        });
    }

}
