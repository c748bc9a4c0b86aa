// Stand-in backend for the app: one HTTP(S) server for every placeholder host, state seeded from data.json.
// Build: javac -d target/stub-server $(find stubs/server/src -name '*.java')
// Run:   java -cp target/stub-server stubs.server.Main [data.json [httpPort [httpsPort [keystore]]]]
// Test hooks: GET /__test/vcode?phone=N answers the last verification code sent to N (also logged to stdout);
// GET /__test/version?code=N sets the newest version code that common/version answers;
// GET /__test/add_coupon?user=U&name=N&value=V gives account U an unused coupon (no seeded one covers a whole price).
package stubs.server;

import com.sun.net.httpserver.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Main {
    interface H { Object h(Req r) throws Exception; }

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Raw html(String s) { return new Raw(200, "text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    static final Map<String, H> routes = new HashMap<>();
    static final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    static final Set<String> PREFIXES = Set.of("portal", "site", "server", "edu", "learning", "service", "api",
            "demo", "eduapp", "campus", "media");
    static Store store;

    public static void main(String[] a) throws Exception {
        String data = a.length > 0 ? a[0] : "stubs/server/data.json";
        int http = a.length > 1 ? Integer.parseInt(a[1]) : 80, https = a.length > 2 ? Integer.parseInt(a[2]) : 443;
        String ks = a.length > 3 ? a[3] : Paths.get(data).resolveSibling("server.jks").toString();
        String ip = System.getProperty("stub.ip", "127.0.0.1");
        store = new Store(data);
        Account.register(routes);
        Courses.register(routes);
        Orders.register(routes);
        Study.register(routes);
        Social.register(routes);
        Feed.register(routes);
        HttpServer s = HttpServer.create(new InetSocketAddress(ip, http), 64);
        s.createContext("/", Main::serve);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        if (https > 0) {
            KeyStore k = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(ks)) { k.load(in, "changeit".toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(k, "changeit".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer ss = HttpsServer.create(new InetSocketAddress(ip, https), 64);
            ss.setHttpsConfigurator(new HttpsConfigurator(ctx));
            ss.createContext("/", Main::serve);
            ss.setExecutor(Executors.newCachedThreadPool());
            ss.start();
        }
        System.out.println("stub server up: http " + http + ", https " + https + ", data " + data);
    }

    /** Path after the host → endpoint key: prefixes stripped, slashes collapsed, "app/" and "v1/app/" dropped. */
    static String key(String path) {
        String p = path.replaceAll("/+", "/");
        while (true) {
            int e = p.indexOf('/', 1);
            if (e > 0 && PREFIXES.contains(p.substring(1, e))) p = p.substring(e); else break;
        }
        if (p.startsWith("/app/app/") || p.startsWith("/app/v1/app/") || p.equals("/app/dologin")) p = p.substring(4);
        if (p.startsWith("/v1/app/")) p = p.substring(7);
        if (p.startsWith("/app/")) p = p.substring(4);
        return p.startsWith("/") ? p.substring(1) : p;
    }

    static void serve(HttpExchange x) throws IOException {
        Req r = new Req(x);
        Object out;
        String k = key(x.getRequestURI().getPath());
        r.key = k;
        try {
            H h = k.endsWith("imagedelivery") || k.startsWith("staticimage") ? Media::image : routes.get(k);
            if (h == null) h = Media.page(k, x.getRequestURI().getPath());
            if (h == null) {
                System.out.println("UNHANDLED " + x.getRequestMethod() + " " + x.getRequestURI());
                out = new Raw(404, "application/json", Json.write(Store.m("result", "1", "errorCode", "404",
                        "errorMessage", "no such endpoint: " + k)).getBytes(StandardCharsets.UTF_8));
            } else synchronized (store) { out = h.h(r); }
        } catch (Fail f) {
            out = r.feed ? Store.m("result", 1, "errorMessage", f.getMessage())
                    : Store.m("result", "1", "errorCode", f.code, "errorMessage", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace(System.out);
            out = Store.m("result", "1", "errorCode", "500", "errorMessage", "server error: " + e);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=UTF-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
        if (r.newSid != null) x.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.newSid + "; Path=/; HttpOnly");
        x.getResponseHeaders().set("Content-Type", raw.type);
        System.out.println(x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Host") + x.getRequestURI()
                + " -> " + k + " " + raw.status + (raw.type.startsWith("application/json") && raw.body.length < 300
                ? " " + new String(raw.body, StandardCharsets.UTF_8) : " (" + raw.body.length + " bytes)"));
        x.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream o = x.getResponseBody()) { o.write(raw.body); }
    }

    static final class Req {
        final HttpExchange x;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String key, sid, newSid;
        byte[] body;
        boolean feed;

        Req(HttpExchange x) throws IOException {
            this.x = x;
            feed = x.getRequestURI().getPath().replaceAll("/+", "/").matches("/app/(app|v1)/.*|.*/api/v1/.*");
            form(x.getRequestURI().getRawQuery());
            body = x.getRequestBody().readAllBytes();
            String ct = Optional.ofNullable(x.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (ct.startsWith("multipart/")) multipart(ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (!ct.contains("json") && body.length > 0) form(new String(body, StandardCharsets.UTF_8));
            String c = x.getRequestHeaders().getFirst("Cookie");
            if (c != null) for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) sid = kv[1];
            }
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                String[] a = kv.split("=", 2);
                p.put(dec(a[0]).trim(), a.length > 1 ? dec(a[1]) : "");
            }
        }

        private static String dec(String s) {
            try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (Exception e) { return s; }
        }

        private void multipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), val = part.substring(h + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.put(name, bytes);
                    fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String s(String k) { return p.get(k); }

        String need(String k) {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty() || v.equals("null")) throw new Fail("4", "缺少参数 " + k);
            return v.trim();
        }

        long l(String k, long def) {
            try { return Long.parseLong(p.get(k).trim()); } catch (Exception e) { return def; }
        }

        Map<String, Object> session(boolean create) {
            if (sid == null && create) {
                sid = newSid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                sessions.put(sid, new HashMap<>());
            }
            return sid == null ? null : sessions.get(sid);
        }

        /** The logged-in user, or null. */
        Map<String, Object> me() {
            Map<String, Object> s = session(false);
            return s == null || s.get("uid") == null ? null : store.get("users", s.get("uid"));
        }

        Map<String, Object> user() {
            Map<String, Object> u = me();
            if (u == null) throw new Fail("1", "请先登录");
            return u;
        }
    }
}
