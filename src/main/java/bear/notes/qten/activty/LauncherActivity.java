/*
 * Splash screen that fetches remote configuration, decides from it whether ads are shown, and then
 * either shows a splash ad or goes straight to MainActivity. initViews chooses a fetch.
 * fetchAppConfig runs when the stored app id is "1" or the reward code id is empty, and
 * fetchAdConfig runs otherwise. Both post a form to the same endpoint, write their results into
 * static fields of AdConfig and AdActivity, retry on network errors and finish in proceedToNext.
 * After a 500 ms delay, proceedToNext calls initAdSdk, which starts analytics and the ad SDK only
 * when ads are still enabled. loadSplashAd shows the ad in mSplashContainer. Load failures, render
 * failures and closing the ad all lead to goToMain.
 */
package bear.notes.qten.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bear.notes.qten.MainActivity;
import bear.notes.qten.R;
import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.base2.AdSdkHelper;
import bear.notes.qten.base2.ScreenUtils;
import bear.notes.qten.base.BaseActivity;
import bear.notes.qten.entity.AdConfigModel;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Error counter shared by both fetch methods and never reset. It starts at 1: the first error
     * raises it to 2 and retries, the second raises it to 3 and retries, and the third error (3 >
     * 2) gives up and proceeds, so at most three requests are made.
     */
    private int retryCount = 1;

    /**
     * Clears the splash container when it is bound, so the ad view is detached before this screen
     * finishes.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Sends the stored app id as the lookup key and maps the reply to AdConfigModel. RxLife.toMain
     * delivers the reply on the main thread, bound to this activity's lifecycle, which is why the
     * callbacks can touch views and call getString.
     */
    private void fetchAdConfig() {
        RxHttp req = RxHttp.postForm("api/queryConfigByKey");
        req.add("key", AdConfig.getAppId());
        req.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel response) {
                if (response.getCode() == 200) {
                    if (response.getObj() != null) {
                        Map<String, String> values = response.getObj();
                        String status = values.get("status");
                        // When status is "0" and the entry keyed by this build's channel string
                        // equals "1.1" (ignoring case), ads are switched off with no further
                        // checks.
                        if ("0".equals(status) && "1.1".equalsIgnoreCase(values.get(getString(R.string.channel)))) {
                            AdConfig.adDisabled = true;
                        } else {
                            String channel = getString(R.string.channel);
                            // With closeAd -1, the channel entry alone decides. For the two
                            // channel names listed, closeAd == 1 decides. Any other channel falls
                            // back to the channel entry. Example: channel "abc", closeAd 1, no
                            // "abc" entry gives equalsIgnoreCase(null), which is false, so ads
                            // stay on.
                            AdConfig.adDisabled = response.getCloseAd() == -1 ? "1.1".equalsIgnoreCase(values.get(getString(R.string.channel))) : ("huawei".equals(channel) || "vivo".equals(channel)) ? response.getCloseAd() == 1 : "1.1".equalsIgnoreCase(values.get(getString(R.string.channel)));
                        }
                        AdConfig.adMode = response.getVacation();
                        // A status of "0" resets the mode taken from the vacation field.
                        if ("0".equals(status)) {
                            AdConfig.adMode = 0;
                        }
                        // Applied last, so a value of "1" or "2" here overrides both the vacation
                        // mode and the status reset. Any other value leaves the mode as it is.
                        String value = values.get("meizu");
                        if ("1".equals(value)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(value)) {
                            AdConfig.adMode = 2;
                        }
                        value = values.get("baidu");
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                // The value is read as minutes and stored as milliseconds: "5"
                                // gives 5 * 60 * 1000 = 300000. A non-numeric value is logged and
                                // the previous interval is kept.
                                AdActivity.adIntervalMillis = Integer.parseInt(value) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Without a config map, only closeAd decides; the ad mode and interval
                        // keep their previous values.
                        AdConfig.adDisabled = response.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adDisabled = response.getCloseAd() == 1;
                }
                // Reached on every successful reply, whatever its content, so the launch flow
                // always moves on.
                proceedToNext();
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse errors retry the same request until the shared counter passes
                // 2, then continue with whatever config is already stored.
                if (retryCount > 2) {
                    proceedToNext();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts the analytics SDK with the default app key and this build's channel, with automatic
     * page tracking.
     */
    private void initAnalytics() {
        UMConfigure.init(this, AdConfig.defaultAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // Neither analytics nor the ad SDK is started when ads are disabled; the screen goes
        // straight to main.
        if (!AdConfig.adDisabled) {
            initAnalytics();

            Log.i("广告TAG","开始初始化");
            // If the SDK is already initialised, the ad is loaded at once; otherwise it is
            // initialised first.
            if(TTAdSdk.isInitSuccess()){
                Log.i("广告TAG","初始化成功1");
                loadSplashAd();
            }else {
                AdSdkHelper.initAds(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG","初始化失败");
                        // A failed init disables ads in the shared config, so later screens also
                        // skip them.
                        AdConfig.adDisabled = true;
                        goToMain();
                    }
                    @Override
                    public void success() {
                        Log.i("广告TAG","初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    private void loadSplashAd() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int width = ScreenUtils.getScreenWidth(this), height = ScreenUtils.getScreenHeight(this);
        // The express view size is given in dp from the screen width and height. The image size
        // below is given in raw pixels.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this), expressViewHeight = ScreenUtils.pxToDp(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getRewardCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        TTAdNative ttAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                //广告数据加载成功
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {

                // A load failure skips the ad and moves on to the main screen.
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                //广告数据加载成功
                if (csjSplashAd == null){
                    return;
                }

                // The container is made visible before the ad view is attached to it.
                mSplashContainer.setVisibility(View.VISIBLE);

                //展示开屏广告
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG","onAdClicked");
                    }
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Any close type, whether skipped or finished, leads to the main screen.
                        goToMain();
                    }
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG","onAdShow");
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                // A render failure also skips the ad.
                goToMain();
            }
        }, 3500);
    }

    /**
     * Uses a fixed key and stores the app id and the five ad code ids from the reply. An absent
     * entry stores null; for the reward id, proceedToNext then treats that as empty and disables
     * ads. The ad decision matches fetchAdConfig except that a status of "0" does not disable ads
     * outright.
     */
    private void fetchAppConfig() {
        RxHttp req = RxHttp.postForm("api/queryConfigByKey");
        req.add("key", "bear.notes.qten");
        req.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel response) {
                if (response.getCode() == 200) {
                    if (response.getObj() != null) {
                        Map<String, String> values = response.getObj();
                        AdConfig.setAppId(values.get("appName"));
                        AdConfig.setRewardCodeId(values.get("huawei"));
                        AdConfig.setFullScreenCodeId(values.get("vivo"));
                        AdConfig.setExpressCodeId(values.get("xiaomi"));
                        AdConfig.setBannerCodeId(values.get("oppo"));
                        AdConfig.setSplashCodeId(values.get("three"));
                        String channel = getString(R.string.channel);
                        // Same three-way rule as in fetchAdConfig: closeAd -1 uses the channel
                        // entry, the two listed channels use closeAd == 1, and other channels use
                        // the channel entry.
                        AdConfig.adDisabled = response.getCloseAd() == -1 ? "1.1".equalsIgnoreCase(values.get(getString(R.string.channel))) : ("huawei".equals(channel) || "vivo".equals(channel)) ? response.getCloseAd() == 1 : ("1.1".equalsIgnoreCase(values.get(getString(R.string.channel))));
                        AdConfig.adMode = response.getVacation();
                        if ("0".equals(values.get("status"))) {
                            AdConfig.adMode = 0;
                        }
                        String value = values.get("meizu");
                        if ("1".equals(value)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(value)) {
                            AdConfig.adMode = 2;
                        }
                        value = values.get("baidu");
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                AdActivity.adIntervalMillis = Integer.parseInt(value) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdConfig.adDisabled = response.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adDisabled = response.getCloseAd() == 1;
                }
                proceedToNext();
            }

            @Override
            public void onError(Throwable e) {
                // Shares retryCount with fetchAdConfig, so errors from either request count toward
                // the same limit.
                if (retryCount > 2) {
                    proceedToNext();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void proceedToNext() {
        // Without a reward code id no ad can be requested, so ads are turned off before the SDK
        // step.
        if (TextUtils.isEmpty(AdConfig.getRewardCodeId()))
            AdConfig.adDisabled = true;
        // The Handler binds to the calling thread's looper, which is the main thread because both
        // callers run there.
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the intent brought an existing task to the front, this screen closes at once
        // instead of refetching config.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the shared ad timers and re-enables the ad dialog at each fresh launch.
        AdActivity.launchTime = 0;
        AdActivity.lastAdCheckTime = 0;
        AdActivity.adDialogEnabled = true;
        // A placeholder app id of "1" or a missing reward code id means the app-level config has
        // not been loaded yet, so it is fetched in full.
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getRewardCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation for every finish, including the one in goToMain.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls come before super.onCreate because requestWindowFeature must run before any
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
