/*
 * Stand-in for the app's backend, written from the app's callers (see shared/api.md): an HTTP
 * server on the JDK's com.sun.net.httpserver. This class is the plumbing: it binds 127.0.0.1,
 * maps each HttpApi/HttpUrls path to a handler, reads the form field "p" (JSON), wraps answers in
 * the {"status","code","message","result"} envelope and serves the picture/apk folder.
 */
package hxbackend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.config.HttpApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {

    /** 一个接口：收到请求参数（p 的 JSON，或 GET 的查询参数），返回整个应答 */
    interface Api {
        JSONObject call(JSONObject p, byte[] body);
    }

    final Store store;
    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** 启动：绑定 127.0.0.1:port，数据取自 seedFile，图片目录为 seedFile 旁的 files/ */
    public static Backend start(int port, File seedFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Store store = new Store(seedFile, "http://127.0.0.1:" + port + "/");
        Backend b = new Backend(server, store);
        Accounts.register(b);
        Services.register(b);
        Health.register(b);
        server.createContext("/", b::handle);
        server.start();
        return b;
    }

    /** 测试用：HttpApi.HOST 的端口，数据为工作目录（项目根）下的 stubs/server/seed.json */
    public static Backend startDefault() throws IOException {
        return start(URI.create(HttpApi.HOST).getPort(), new File("stubs/server/seed.json"));
    }

    public void stop() {
        server.stop(0);
    }

    /** 短信网关的替身：最近发往该手机号的验证码（只在手机上可见，不随应答返回） */
    public String smsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        File seed = new File(args.length > 0 ? args[0] : "stubs/server/seed.json");
        start(URI.create(HttpApi.HOST).getPort(), seed);
        System.out.println("hxlife backend stand-in on " + HttpApi.HOST);
    }

    /** 登记一个接口，路径取自接口常量 */
    void route(String url, Api api) {
        routes.put(URI.create(url).getPath(), api);
    }

    static JSONObject ok(Object result) {
        JSONObject o = new JSONObject(true);
        o.put("status", "true");
        o.put("code", "200");
        o.put("message", "成功");
        o.put("result", result);
        return o;
    }

    static JSONObject fail(String code) {
        JSONObject o = new JSONObject(true);
        o.put("status", "false");
        o.put("code", code);
        o.put("message", code);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            for (String prefix : new String[]{"/hexi/", "/app/", "/images/"}) {
                if (path.startsWith(prefix) && "GET".equals(ex.getRequestMethod())) {
                    byte[] file = store.file(path.substring(prefix.length()));
                    send(ex, file == null ? 404 : 200, contentType(path), file == null ? new byte[0] : file);
                    return;
                }
            }
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "application/json;charset=utf-8", JSON.toJSONBytes(fail("接口不存在")));
                return;
            }
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            JSONObject answer;
            try {
                JSONObject p = new JSONObject();
                if (form.containsKey("p")) {
                    Object parsed = JSON.parse(form.get("p"));
                    if (parsed instanceof JSONObject) {
                        p = (JSONObject) parsed;
                    }
                } else {
                    p.putAll(form);
                }
                answer = api.call(p, body);
            } catch (RuntimeException e) {
                answer = fail("请求参数有误");
            }
            send(ex, 200, "application/json;charset=utf-8", JSON.toJSONBytes(answer));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
