/*
 * Holds process-wide static ad settings. These are the code ids AdManager reads when it builds
 * each ad request, plus the switches and mode that AdActivity, AdFragment, AdManager and
 * AdSdkHelper check before loading or showing. A change therefore applies to the next request that
 * reads it.
 */
package bear.notes.qten.base2;

/**
 * 广告配置类
 */

public class AdConfig {

    //默认appKey
    public static String defaultAppKey = "YOUR_APP_KEY";

    //APPID
    private static String appId = "1";

    //奖励广告ID
    private static String rewardCodeId = "";

    //全屏视频广告ID
    private static String fullScreenCodeId = "";

    //插屏广告ID
    private static String expressCodeId = "";

    //Banner模板渲染广告ID
    private static String bannerCodeId = "";


    //广告总控开关，true默认展示广告
    public static boolean adEnabled = true;
    //广告屏蔽开关，true时不进行广告展示
    public static boolean adDisabled = false;

    //广告模式：0不加载插屏广告；2先弹窗询问再播放全屏广告
    public static int adMode = 0;


    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }


    /**
     * AdManager.loadExpressFullScreenAd uses this id as the code id of a full-screen video
     * request.
     */
    public static String getExpressCodeId() {
        return expressCodeId;
    }


    public static String getRewardCodeId() {
        return rewardCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    /**
     * Takes effect only if called before AdSdkHelper.initAds, because the id is read once when the
     * SDK configuration is built. Later config updates carry only personalisation data.
     */
    public static void setAppId(String appId) {
        AdConfig.appId = appId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setExpressCodeId(String expressCodeId) {
        AdConfig.expressCodeId = expressCodeId;
    }

    public static void setSplashCodeId(String splashCodeId) {

    }

    public static void setRewardCodeId(String rewardCodeId) {
        AdConfig.rewardCodeId = rewardCodeId;
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }
}
