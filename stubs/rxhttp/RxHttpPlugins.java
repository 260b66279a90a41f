/* Stands in for RxHttp's settings (not served): setCache sets the reply cache, setExcludeCacheKeys names form fields left out of the cache key. */
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    public static File cacheDir;
    public static long cacheSize;
    public static CacheMode cacheMode;
    public static final Set<String> ignored = new HashSet<>();

    public static void setCache(File dir, long size, CacheMode mode) {
        cacheDir = dir;
        cacheSize = size;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        ignored.addAll(Arrays.asList(keys));
    }
}
