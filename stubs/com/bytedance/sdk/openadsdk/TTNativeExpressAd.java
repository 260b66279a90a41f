/* Plain stand-in for the ad SDK's banner: render() hands a placeholder view to the listener; a tap opens the dislike dialog if set. */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import bear.notes.qten.App;

public class TTNativeExpressAd {
    private ExpressAdInteractionListener listener;
    private Dialog dislike;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    /**
     * Ignored in this stub; the real ad uses it as the carousel interval.
     */
    public void setSlideIntervalTime(int ms) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(new FilterWord("不感兴趣"),
                new FilterWord("内容质量差", new FilterWord("看过了"), new FilterWord("太频繁"))));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislike = dialog;
    }

    public void render() {
        TextView v = new TextView(App.getInstance());
        v.setText("横幅广告（占位）");
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(Color.rgb(255, 204, 0));
        v.setMinHeight(120);
        v.setOnClickListener(x -> {
            if (listener != null) listener.onAdClicked(x, 1);
            if (dislike != null) dislike.show();
        });
        if (listener == null) return;
        // A fixed 600 by 90 size is reported here; the real SDK reports the size of the ad it
        // rendered.
        listener.onRenderSuccess(v, 600, 90);
        listener.onAdShow(v, 1);
    }
}
