/*
 * Configures the shared HTTP stack at startup. An OkHttp client with a cookie jar stored under the
 * external cache directory and 10-second connect, read and write timeouts is handed to RxHttp.init,
 * and RxHttp.setDebug is called with two true flags. A cache directory and mode are then set
 * through RxHttpPlugins.setCache, and RxHttpPlugins.setExcludeCacheKeys receives "time".
 */
package bear.notes.qten.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    static {
        // Builds one client when the class loads and keeps no reference to it.
        new OkHttpClient.Builder().build();
    }

    /**
     * 初始化网络请求配置
     *
     * @param application Application
     */
    public static void init(Application application) {
        // getExternalCacheDir can return null; the File constructor then treats the name as a
        // relative path.
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);

        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // The cache directory sits beside the cookie directory and is passed with 100000L and the
        // REQUEST_NETWORK_FAILED_READ_CACHE mode.
        RxHttpPlugins.setCache(cacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
