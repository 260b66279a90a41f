/* Plain stand-in for the ad SDK's full-screen ad: a placeholder dialog that closes on a tap or after 5 s. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    /**
     * A dialog over the given activity stands in here; the real SDK opens its own full-screen
     * activity to play the ad.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView v = new TextView(activity);
        v.setText("全屏广告（占位）\n点击关闭");
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(Color.rgb(0, 153, 255));
        v.setOnClickListener(x -> {
            if (listener != null) listener.onSkippedVideo();
            d.dismiss();
        });
        v.postDelayed(() -> {
            if (d.isShowing() && listener != null) listener.onVideoComplete();
            d.dismiss();
        }, 5000);
        d.setContentView(v);
        d.setOnDismissListener(x -> {
            if (listener != null) listener.onAdClose();
        });
        d.show();
        if (listener != null) listener.onAdShow();
    }
}
