/* Stands in for RxHttp's settings (not served): h(dir, size, mode) sets the reply cache, j(keys) names form fields left out of the cache key. */
package l;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import l.f.b.b;

public class e_2 {
    public static File cacheDir;
    public static long cacheSize;
    public static b cacheMode;
    public static final Set<String> ignored = new HashSet<>();

    public static void h(File dir, long size, b mode) {
        cacheDir = dir;
        cacheSize = size;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        ignored.addAll(Arrays.asList(keys));
    }
}
