package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * serves the paths of http/BaseNetwork under /server/. Form fields come in, JSON goes out in the
 * envelope the model classes read ({status: "200" on success, message, result}). The work is
 * done by {@link Store} on its in-memory data, seeded from seed.json.
 * Start: java stubserver.StubServer [port]
 */
public class StubServer {
    public static final String CONTEXT = "/server/";
    /** Where WeChat's OAuth API is served ({@link MainEndpoints#weixinApi}). */
    public static final String WEIXIN_CONTEXT = "/weixin/";
    /** Where QQ's user-info API is served ({@link MainEndpoints#qqApi}). */
    public static final String QQ_CONTEXT = "/qq/";
    private final HttpServer http;
    private final Store store;
    private final Map<String, Function<Map<String, String>, Reply>> routes = new HashMap<>();

    /** A JSON envelope: status "200" with a result, or another status with a message. */
    public static class Reply {
        final String status;
        final String message;
        final Object result;

        Reply(String status, String message, Object result) {
            this.status = status;
            this.message = message;
            this.result = result;
        }
    }

    public static Reply ok(Object result) {
        return new Reply("200", "操作成功", result);
    }

    /** Success whose message is what the screen shows, with the same text as its result. */
    public static Reply okMessage(String message) {
        return new Reply("200", message, message);
    }

    public static Reply fail(String message) {
        return fail("500", message);
    }

    /** A refusal with the status that tells the screen which kind it is. */
    public static Reply fail(String status, String message) {
        return new Reply(status, message, null);
    }

    public StubServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(CONTEXT, handler(CONTEXT, routes, store));
        http.createContext(WEIXIN_CONTEXT, MainEndpoints.weixinApi(store));
        http.createContext(QQ_CONTEXT, MainEndpoints.qqApi(store));
        Endpoints.registerMembers(this);
        Endpoints.registerShared(this);
        AccountEndpoints.register(this);
        DetailEndpoints.register(this);
        ReleaseEndpoints.register(this);
        ListEndpoints.register(this);
        MineEndpoints.register(this);
        MainEndpoints.register(this);
    }

    /** Serves path (relative to /server/, e.g. "memberAppAction!login.action") with handler. */
    void route(String path, Function<Map<String, String>, Reply> handler) {
        routes.put(path, handler);
    }

    public Store store() {
        return store;
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's HttpConstants.BASE_URL is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    /** The base URL the app's HttpConstants.WEIXIN_API_URL (WeChat's OAuth API) is pointed at. */
    public String weixinUrl() {
        return "http://127.0.0.1:" + port() + WEIXIN_CONTEXT;
    }

    /** The base URL the QQ SDK stand-in's UserInfo (QQ's user-info API) is pointed at. */
    public String qqUrl() {
        return "http://127.0.0.1:" + port() + QQ_CONTEXT;
    }

    /**
     * Answers the paths under a context from its routes: form fields in (body and query), the
     * route's answer out as JSON. Routes run one at a time on the store.
     */
    static HttpHandler handler(String context, Map<String, ? extends Function<Map<String, String>, ?>> routes, Store store) {
        Gson gson = new Gson();
        return exchange -> {
            String path = exchange.getRequestURI().getPath().substring(context.length());
            Function<Map<String, String>, ?> route = routes.get(path);
            byte[] body;
            int code;
            if (route == null) {
                code = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> fields = parseForm(readAll(exchange.getRequestBody()));
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    fields.putAll(parseForm(query));
                }
                Object reply;
                synchronized (store) {
                    reply = route.apply(fields);
                }
                code = 200;
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8.name());
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port).start();
        System.out.println("stand-in backend at " + server.baseUrl());
    }
}
