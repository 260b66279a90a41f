/* Plain stand-in for the ad SDK's loader: an empty code id fails through the listener; otherwise a placeholder ad is delivered on the main thread. */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int NO_CODE = 40006;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The timeout is ignored here; the real SDK fails the load through onSplashLoadFail when it
     * runs out.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                l.onSplashLoadFail(new CSJAdError());
                return;
            }
            l.onSplashLoadSuccess();
            l.onSplashRenderSuccess(new CSJSplashAd());
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                l.onError(NO_CODE, "empty code id");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            l.onFullScreenVideoAdLoad(ad);
            l.onFullScreenVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
        main.post(() -> {
            // One banner comes back whatever setAdCount asked, unlike the real SDK, which can
            // return up to that count.
            if (TextUtils.isEmpty(slot.codeId)) l.onError(NO_CODE, "empty code id");
            else l.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd()));
        });
    }
}
