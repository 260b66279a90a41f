/*
 * Stand-in for NiceVideoPlayer's controller (not served): shows the title and a button that
 * enters or leaves full screen.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    NiceVideoPlayer player;
    private final TextView title;

    /**
     * Only a title and a full-screen toggle are shown, whereas the library's controller also has
     * play, pause and seek controls.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(-1, -2, Gravity.TOP));
        TextView full = new TextView(context);
        full.setText("全屏");
        full.setTextColor(Color.WHITE);
        full.setPadding(24, 24, 24, 24);
        full.setOnClickListener(v -> {
            if (!player.exitFullScreen()) player.enterFullScreen();
        });
        addView(full, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
