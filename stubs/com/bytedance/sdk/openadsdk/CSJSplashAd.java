/* Plain stand-in for the ad SDK's splash ad: a placeholder view that shows, then closes after 3 s or a tap. */
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class CSJSplashAd {
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }

    public void setSplashAdListener(SplashAdListener l) {
        listener = l;
    }

    public void showSplashView(ViewGroup container) {
        TextView v = new TextView(container.getContext());
        v.setText("开屏广告（占位）");
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(Color.rgb(255, 204, 0));
        container.removeAllViews();
        container.addView(v, new ViewGroup.LayoutParams(-1, -1));
        v.setOnClickListener(x -> {
            if (listener != null) listener.onSplashAdClick(this);
            close(2);
        });
        v.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        v.postDelayed(() -> close(1), 3000);
    }

    private void close(int type) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, type);
    }
}
