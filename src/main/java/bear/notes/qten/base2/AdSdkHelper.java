/*
 * Initialises the openadsdk library once per process, using a configuration built from AdConfig
 * and a stored personalised-ads preference. It also hands the library's TTAdManager to AdManager.
 * The preference is kept in the private SharedPreferences file "ADNotice" under "isOpen" and
 * defaults to true. setPersonalAdsEnabled saves a new value and pushes an updated config to the
 * running library.
 */
package bear.notes.qten.base2;

import android.content.Context;

import bear.notes.qten.App;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲SDK Helper类，负责初始化与个性化推荐设置
 */

public class AdSdkHelper {

    private static boolean initialized = false;//是否初始化


    /**
     * 构建穿山甲SDK配置
     */
    private static TTAdConfig buildConfig() {

        TTAdConfig.Builder builder;

        // Mode 2 leaves out directDownloadNetworkType. Both branches set the app id,
        // personalisation data, TextureView playback and notification permission, and
        // multi-process support is switched off after the branch for either mode.
        if (AdConfig.adMode == 2) {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .data(buildPersonalAdsConfig(isAdNoticeOpen()))
                    .useTextureView(true)//使用TextureView控件播放视频
                    .debug(false)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
            ;

        } else {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .directDownloadNetworkType()
                    .data(buildPersonalAdsConfig(isAdNoticeOpen()))
                    .useTextureView(true)//使用TextureView控件播放视频
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false);
        }
        return builder.supportMultiProcess(false) //是否支持多进程，true支持
                .build();
    }


    /**
     * 初始化SDK，只初始化一次；已初始化时直接回调成功
     *
     * @param callback 初始化后回调
     */
    private static void initSdk(TTAdSdk.InitCallback callback) {
        // The flag is set right after init is called, not in its callback. A second call therefore
        // reports success at once, even while the first initialisation is still running.
        if (!initialized) {
            TTAdSdk.init(App.getInstance(), buildConfig(), callback);
            initialized = true;
        } else {
            if (callback != null) {
                callback.success();
            }

        }

    }

    /**
     * 获取TTAdManager广告总管理类
     *
     * @return TTAdManager
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }


    /***
     * 个性化推送设置
     * @param open 开启或者关闭
     * @return 设置信息
     */
    private static String buildPersonalAdsConfig(boolean open) {
        // For open true this yields a one-element array,
        // [{"name":"personal_ads_type","value":"1"}]; for false the value is "0". Any exception
        // while building returns an empty string.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject recommendation = new JSONObject();
            recommendation.put("name", "personal_ads_type");
            recommendation.put("value", open ? "1" : "0");
            jsonArray.put(recommendation);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonArray.toString();
    }


    public static boolean isAdNoticeOpen() {
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .getBoolean("isOpen", true);
    }


    /**
     * 初始化广告，重复调用时直接回调成功
     */
    public static void initAds(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }


    public static void setPersonalAdsEnabled(boolean open) {
        App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit().putBoolean("isOpen", open).apply();
        // This update carries only the data field. The saved preference is also what buildConfig
        // reads if the library is initialised later in a new process.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsConfig(open)).build());
    }


}
