/*
 * Stand-in for the NiceVideoPlayer video view (not served): plays an address with Android's
 * MediaPlayer on a TextureView, under a controller, and moves into and out of full screen.
 */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final FrameLayout box;
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private Map<String, String> headers;
    private boolean full;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        box = new FrameLayout(context);
        box.setBackgroundColor(0xFF000000);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        box.addView(texture, new LayoutParams(-1, -1, 17));
        addView(box, -1, -1);
    }

    /**
     * The player type is ignored here and playback always uses Android's MediaPlayer, whereas
     * NiceVideoPlayer uses this value to choose between IjkPlayer and the native player.
     */
    public void setPlayerType(int playerType) {
    }

    /** Sets the address to play and its request headers. */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        controller.player = this;
        box.addView(controller, -1, -1);
    }

    public void start() {
        NiceVideoPlayerManager.instance().current = this;
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        if (surface != null) player.setSurface(surface);
        try {
            player.setDataSource(getContext(), Uri.parse(url), headers);
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    /** In full screen? */
    public boolean isFullScreen() {
        return full;
    }

    public void enterFullScreen() {
        if (full) return;
        Activity act = (Activity) getContext();
        removeView(box);
        ((ViewGroup) act.findViewById(android.R.id.content)).addView(box, -1, -1);
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        full = true;
    }

    /** Leaves full screen; false when not in it. */
    public boolean exitFullScreen() {
        if (!full) return false;
        Activity act = (Activity) getContext();
        ((ViewGroup) box.getParent()).removeView(box);
        addView(box, -1, -1);
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        full = false;
        return true;
    }

    void release() {
        if (player != null) player.release();
        player = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
        surface = new Surface(st);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
