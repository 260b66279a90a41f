/*
 * Plays a video from the "title" and "rawId" extras set by start() and loads banner ads through
 * AdActivity's loadAdsIfDue. initViews calls initPlayer, which sets the title and the back button,
 * attaches a controller to the player, starts playback and then requests the banners. onDestroy
 * releases the shared player through NiceVideoPlayerManager before the activity is torn down. Back
 * exits full screen first.
 */
package bear.notes.qten.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import bear.notes.qten.R;
import bear.notes.qten.base2.AdActivity;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class SimplePlayer extends AdActivity {
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Title and rawId come from start(); the left top-bar button (with the right button's id)
     * uses the back icon and closes the screen.
     */
    private void initPlayer() {
        String title = getIntent().getStringExtra("title"), rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        QMUIAlphaImageButton btn = topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn);
        btn.setOnClickListener(this::onBackClick);

        videoPlayer.setPlayerType(222);
        // rawId is handed to the player as its data source, with null as the second argument.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        // The controller is attached before start so playback begins with its controls in place.
        videoPlayer.setController(controller);
        videoPlayer.start();
        // The first banner container comes from the binding; the second is looked up directly by
        // id.
        loadAdsIfDue(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, String title, String rawId) {
        Intent starter = new Intent(context, SimplePlayer.class);
        starter.putExtra("title", title);
        starter.putExtra("rawId", rawId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // Releases the player held by the manager before super.onDestroy runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // While the player is in full screen, back leaves full screen instead of leaving the screen.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.doOnBackPressed();
        }
    }
}
