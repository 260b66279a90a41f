/*
 * Drives the ad flow for subclass activities. loadAdsIfDue throttles interstitial and banner
 * loading with a process-wide timestamp. showAdThenFinish writes the caller's class name into the
 * static adShownClass and asks AdManager for the watch-ad dialog. Each instance is registered on
 * the default EventBus between onCreate and onDestroy, so AdManager's close events reach it on the
 * main thread. adClose calls onAdFinished only where the class name matches adShownClass.
 */
package bear.notes.qten.base2;

import android.os.Bundle;
import android.view.ViewGroup;

import bear.notes.qten.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  展示广告、加载广告的Activity，继承此Activity,就可以按照设计的要求去加载、展示各类广告；
 */


public abstract class AdActivity extends BaseActivity {


    public static long launchTime; //启动时间

    //是否弹出观看广告的选择弹窗；用户同意观看一次后不再弹出
    public static boolean adDialogEnabled = true;

    //广告展示间隔，默认为60分钟
    public static long adIntervalMillis = 1000 * 60 * 60;

    //上次加载广告的时间
    public static long lastAdCheckTime = 0;

    //是否已预加载插屏广告，弹窗关闭事件时重置
    protected boolean adShowing = false;

    //等待广告关闭回调的页面类名
    public static String adShownClass = null;


    //预加载并展示插屏广告
    private void preloadFullScreenAd() {
        //模式0：无插屏广告
        if (AdConfig.adMode == 0) {
            return;
        }
        // Set before the request: AdManager posts AdDialogCloseEvent when it refuses the
        // interstitial, and adDialogClose then clears this flag.
        adShowing = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadExpressFullScreenAd();
    }

    /**
     * 加载Banner广告到指定容器
     */
    private void loadBannerAd(ViewGroup bannerContainer) {
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadBannerAd(bannerContainer);
    }

    //广告流程完成后回调，子类按需重写
    protected void onAdFinished() {

    }


    /**
     * 加载广告：距上次加载超过间隔时间才加载插屏广告和Banner广告；
     *
     * @param topBannerContainer 上Banner广告
     * @param bottomBannerContainer 下Banner广告
     */
    protected void loadAdsIfDue(ViewGroup topBannerContainer,
                                ViewGroup bottomBannerContainer) {
        if (AdConfig.adDisabled) {
            return;
        }
        // lastAdCheckTime starts at 0, so with the default interval the first call in a process
        // always loads ads. A second call 10 minutes later has a delta of 600000, which is below
        // 3600000, so it loads nothing.
        long deltaTime = System.currentTimeMillis() - lastAdCheckTime;
        //只有超过间隔时间，才加载广告
        if (deltaTime >= adIntervalMillis) {
            // The timestamp is updated before any request, so a failed load still counts and the
            // next attempt waits the full interval.
            lastAdCheckTime = System.currentTimeMillis();
            preloadFullScreenAd();
            // In mode 0 only the top banner is loaded, because preloadFullScreenAd also returns
            // early in that mode.
            if (AdConfig.adMode != 0) {
                loadBannerAd(bottomBannerContainer);
            }
            loadBannerAd(topBannerContainer);
        }
    }


    /**
     * 弹出观看广告提示；广告被屏蔽或无需展示时直接调用onAdFinished()方法；
     */
    protected void showAdThenFinish() {
        if (AdConfig.adDisabled) {
            onAdFinished();
            return;
        }
        // Static because every registered page receives the close event. AdFragment writes and
        // clears the same field, so only the latest caller is answered.
        adShownClass = getClass().getName();
        //模式2：先弹窗询问再播放全屏广告
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.showWatchAdDialog();
        } else {
            onAdFinished();
        }
    }

    /**
     * 接收EventBus,广告关闭，只有发起广告展示的页面回调onAdFinished()
     *
     * @param adCloseEvent Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        //所有注册的页面都会收到事件，但只由发起展示的页面处理
        if (getClass().getName().equals(adShownClass)) {
            // Cleared before the callback, so a later AdCloseEvent compares against null and
            // cannot call onAdFinished a second time.
            adShownClass = null;
            onAdFinished();
        }

    }

    /**
     * 接收EventBus,广告弹窗关闭
     *
     * @param adDialogCloseEvent Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent) {
        if (this.adShowing) {
            this.adShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
