/*
 * Stands in for RxHttp's form POST (not served): sends the fields with OkHttp to the path, relative
 * paths resolving against the api.baseUrl system property (else ApiConfig.baseUrl), and parses the
 * JSON reply with Gson; with the cache mode set, a good reply is kept and answers when the network fails.
 */
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import bear.notes.qten.entity.ApiConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;
import rxhttp.RxHttpPlugins;

public class RxHttp extends BaseRxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean log;
    private final String path;
    private final Map<String, String> fields = new TreeMap<>();

    private RxHttp(String path) {
        this.path = path;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public static void init(OkHttpClient c) {
        client = c;
    }

    /**
     * The segmentPrint argument is ignored in this stub, unlike RxHttp, which uses it to print
     * long log output in segments; here only the debug flag is kept, and each reply is logged
     * whole in one Log.d line.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        log = debug;
    }

    public RxHttp add(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    private String url() {
        return path.startsWith("http") ? path : System.getProperty("api.baseUrl", ApiConfig.baseUrl) + path;
    }

    private File cacheFile(String url) {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!RxHttpPlugins.ignored.contains(e.getKey())) key.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return new File(RxHttpPlugins.cacheDir, ByteString.encodeUtf8(key.toString()).md5().hex());
    }

    @Override
    protected Object call(Class<?> type) throws Exception {
        String url = url();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) form.add(e.getKey(), e.getValue());
        boolean cached = RxHttpPlugins.cacheMode != null && RxHttpPlugins.cacheDir != null;
        String body;
        try (Response res = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!res.isSuccessful()) throw new IOException("HTTP " + res.code() + " " + url);
            body = res.body().string();
            Object result = new Gson().fromJson(body, type);
            if (log) Log.d("RxHttp", url + " " + fields + " -> " + body);
            if (cached) store(cacheFile(url), body);
            return result;
        } catch (IOException e) {
            File f = cached ? cacheFile(url) : null;
            if (f == null || !f.isFile()) throw e;
            return new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), type);
        }
    }

    private static void store(File f, String body) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), body.getBytes(StandardCharsets.UTF_8));
        File[] all = f.getParentFile().listFiles();
        Arrays.sort(all, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File x : all) total += x.length();
        for (int i = 0; total > RxHttpPlugins.cacheSize && all[i] != f; i++) {
            total -= all[i].length();
            all[i].delete();
        }
    }
}
