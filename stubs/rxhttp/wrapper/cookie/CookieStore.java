/* Stands in for RxHttp's cookie store (not served): an OkHttp CookieJar keeping each host's cookies in a file in its folder. */
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File dir;

    public CookieStore(File dir) {
        this.dir = dir;
    }

    /**
     * Reads the host's file on every call and keeps no in-memory copy, unlike RxHttp's cookie
     * store, which by default also caches cookies in memory.
     */
    private synchronized Map<String, Cookie> read(HttpUrl url) {
        Map<String, Cookie> map = new LinkedHashMap<>();
        File f = new File(dir, url.host());
        try {
            if (f.isFile()) for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                Cookie c = Cookie.parse(url, line);
                if (c != null && c.expiresAt() > System.currentTimeMillis()) map.put(c.name() + c.domain() + c.path(), c);
            }
        } catch (IOException ignored) {
        }
        return map;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> map = read(url);
        for (Cookie c : cookies) map.put(c.name() + c.domain() + c.path(), c);
        List<String> lines = new ArrayList<>();
        for (Cookie c : map.values()) if (c.expiresAt() > System.currentTimeMillis()) lines.add(c.toString());
        try {
            dir.mkdirs();
            Files.write(new File(dir, url.host()).toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : read(url).values()) if (c.matches(url)) out.add(c);
        return out;
    }
}
