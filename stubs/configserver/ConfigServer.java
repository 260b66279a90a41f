/*
 * Stand-in for the app's config/policy server: on 127.0.0.1, answers a form POST to a path named in
 * the data (e.g. api/queryConfigByKey, api/getPolicy) with the reply kept there under the value of the
 * path's form field. Run alone: java configserver.ConfigServer [port] [data.json].
 */
package configserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    public static final String DATA = "stubs/configserver/config.json";
    private final HttpServer server;
    private final JsonObject data;

    private ConfigServer(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the given JSON data (null: the data file) on a free port. */
    public static ConfigServer start(String json) throws IOException {
        if (json == null) json = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
        return new ConfigServer(JsonParser.parseString(json).getAsJsonObject(), 0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        int status = 404;
        String reply = "{}";
        for (String api : data.keySet()) {
            if (!path.endsWith("/" + api) || !"POST".equals(ex.getRequestMethod())) continue;
            JsonObject replies = data.getAsJsonObject(api);
            String value = form.get(replies.get("field").getAsString());
            status = 200;
            reply = replies.has(value) ? replies.get(value).toString() : "{\"code\":0,\"msg\":\"not found\"}";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(args.length > 1 ? args[1] : DATA)), StandardCharsets.UTF_8);
        ConfigServer s = new ConfigServer(JsonParser.parseString(json).getAsJsonObject(), args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("config server on " + s.url());
    }
}
