/*
 * Singleton that requests and shows ads through an openadsdk TTAdNative created from AdSdkHelper's
 * manager. The shown callers call setActivity before each request, because ads and dialogs appear
 * on that stored activity. showWatchAdDialog leads to showFullScreenAd, which plays the cached
 * full-screen ad or loads one to play at once; after a close, a new ad is loaded into the cache.
 * Pages learn outcomes only through AdCloseEvent and AdDialogCloseEvent on the default EventBus.
 * Banners are rendered straight into the container passed in.
 */
package bear.notes.qten.base2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import bear.notes.qten.App;
import bear.notes.qten.R;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 广告交互类
 */

public class AdManager {

    //广告相关对象
    private TTAdNative adNative;
    private static AdManager instance = null;
    /**
     * Holds the ad loaded with isShow false, waiting for the next showFullScreenAd. It stays null
     * until a background load succeeds and is cleared when that ad closes.
     */
    private TTFullScreenVideoAd fullScreenAd;//等待播放的全屏广告
    /**
     * One reference shared by every call. Full-screen ads, the watch-ad dialog and the dislike
     * dialog all use whichever activity was set last, and the singleton keeps it until it is
     * replaced.
     */
    private Activity activity;

    private AdManager() {
        // adNative may still be null here; getInstance tries again to create it on each later call
        // while it is null.
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
    }

    //发送事件
    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }


    /**
     * Creates the single instance on first use. It also re-creates adNative whenever it is null,
     * so every caller gets an instance with a fresh attempt at the native loader.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
        }
        return instance;
    }


    /**
     * 展示已缓存的全屏广告，没有缓存时加载后直接展示
     */
    private void showFullScreenAd() {

        //没有缓存的广告则加载并展示
        if (fullScreenAd == null) {
            // With no cached ad, loading uses isShow true. That either plays the ad on arrival or
            // posts AdCloseEvent on error, so the waiting page still reaches onAdFinished.
            loadFullScreenAd(true);
            return;
        }

        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> " + "FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> " + "FullVideoAd bar click");
            }

            // The cache is emptied before the next background load starts. Otherwise a later
            // showFullScreenAd would reuse the ad already played instead of the one
            // loadFullScreenAd(false) stores.
            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> " + "FullVideoAd close");
                //必须设置为空
                fullScreenAd = null;
                //关闭事件发送
                postAdClose();
                //接着缓存下一个
                loadFullScreenAd(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> " + "FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> " + "FullVideoAd skipped");
            }
        });


        //step6:在获取到广告后展示
        fullScreenAd.showFullScreenVideoAd(activity);

    }


    /**
     * 加载插屏广告，加载成功后直接展示；广告不可用时发送弹窗关闭事件
     */
    public void loadExpressFullScreenAd() {

        // When adNative is missing or ads are switched off, no request is made. AdDialogCloseEvent
        // is posted instead, so AdActivity can reset its adShowing flag.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            postAdDialogClose();
            return;
        }

        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getExpressCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)  //期望视频的播放方向：竖屏
                .build();

        //step5:请求广告，对请求回调的广告作渲染处理
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);

            }

            // The loaded ad is shown at once on the activity set most recently. It is neither kept
            // in fullScreenAd nor given an interaction listener.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //直接展示广告
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }


    /**
     * 加载普通全屏广告
     *
     * @param isShow 加载后是否立即展示，否则缓存待用
     */
    public void loadFullScreenAd(boolean isShow) {

        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .build();


        //step5:请求广告，对请求回调的广告作渲染处理
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            // With isShow true a page is waiting for the close event, so a failed load still posts
            // AdCloseEvent. A failed background cache load posts nothing.
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (isShow) {
                    postAdClose();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // isShow true attaches a listener that posts AdCloseEvent on close and starts a
                // background load for next time. isShow false just stores the ad in fullScreenAd.
                if (isShow) {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> " + "FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> " + "FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> " + "FullVideoAd close");
                            postAdClose();
                            //接着加载下一个
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> " + "FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> " + "FullVideoAd skipped");
                        }
                    });
                    //展示全屏视频广告
                    ad.showFullScreenVideoAd(activity);


                } else {
                    // A newer background load replaces any ad already cached.
                    fullScreenAd = ad;
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }


    //设置activity
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }


    /**
     * 加载Banner广告
     */
    public void loadBannerAd(final ViewGroup bannerContainer) {

        // With ads switched off this returns silently and posts no event, because no page waits on
        // a banner.
        if (!AdConfig.adEnabled || AdConfig.adDisabled) {
            return;
        }

        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(600, 90) //期望模板广告view的size,单位dp
                .build();

        //step5:请求广告，调用Banner广告异步请求接，对请求回调的广告作渲染处理
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used; a missing or empty list returns without a banner.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }

                TTNativeExpressAd mTTBannerExpressAd = ads.get(0);
                //设置轮播的时间间隔
                mTTBannerExpressAd.setSlideIntervalTime(3000);

                mTTBannerExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    // The rendered view replaces whatever the container held, so repeated loads
                    // into the same container leave a single banner.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        if (bannerContainer != null) {
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(view);
                        }

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }
                });

                //step8:设置自定义dislike弹窗,通过dislike返回的选择，移除当前广告
                DislikeInfo info = mTTBannerExpressAd.getDislikeInfo();
                // The dislike dialog is attached only when the ad offers at least one reason. It
                // is built on whichever activity is stored when the ad arrives, not when the
                // request was made.
                if (info != null && info.getFilterWords() != null && !info.getFilterWords().isEmpty()) {
                    FilterDialog dialog = new FilterDialog(activity, info);
                    dialog.setOnFilterWordSelectedListener(new FilterDialog.OnFilterWordSelectedListener() {
                        @Override
                        public void onFilterWordSelected(FilterWord filterWord) {
                            //用户选择不喜欢原因后，移除广告展示
                            bannerContainer.removeAllViews();
                        }
                    });
                    dialog.setDismissListener(new FilterDialog.DismissListener() {
                    });
                    mTTBannerExpressAd.setDislikeDialog(dialog);
                }
                // Called last, after the interaction listener and dislike dialog are attached, so
                // the render callbacks reach the listener above.
                mTTBannerExpressAd.render();
            }
        });
    }


    /**
     * 弹出广告弹窗，给用户选择观看与退出
     */
    public void showWatchAdDialog() {

        // For any reason not to show an ad, AdCloseEvent is posted at once so the page that asked
        // still reaches onAdFinished. A false adDialogEnabled means the user has already agreed
        // once in this process.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled || !AdActivity.adDialogEnabled) {
            postAdClose();
            return;
        }

        // Built on the stored activity and not cancelable, so the user has to tap one of the two
        // buttons.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //同意观看后，进程存活期间不再弹窗
                        AdActivity.adDialogEnabled = false;
                        showFullScreenAd();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling posts no AdCloseEvent. onAdFinished is not called, and
                        // adShownClass keeps the caller's name until some later close event.
                        dialog.cancel();
                    }
                }).create().show();
    }


}
