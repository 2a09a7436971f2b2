package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replacement for the courier app's back end (which cannot be had): a small HTTP server on this
 * machine that takes and answers JSON as the app sends and reads it. Its state lives in memory,
 * seeded from data.json beside this file; every reply is computed from the request and the state.
 * It runs standalone ({@code main} with a port) or in-process for the tests and the start command.
 * Uploaded files are served under /files/, the help pages under /pages/.
 */
public class StubServer {

    static final int OK = 100000;
    static final String PREFIX = "/glightning-web-express";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: gets the request, gives the reply to send as JSON. */
    interface Endpoint {
        Object handle(Request request) throws IOException;
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    Store store;
    final SmsGateway sms;
    final Path uploads;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        uploads = Files.createTempDirectory("stub-uploads");
        sms = new SmsGateway();
        reset();
        new AuthApi(this);
        new NewsApi(this);
        new OrderApi(this);
        new TaskApi(this);
        new MineApi(this);
        new MoneyApi(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("stub server listening at " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the seed of data.json: every courier, order and message as first loaded. */
    public synchronized void reset() throws IOException {
        Store seed = Store.seed();
        seed.copySeedFiles(uploads);
        store = seed;
    }

    public Store store() {
        return store;
    }

    public SmsGateway sms() {
        return sms;
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(PREFIX + path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Path file = uploads.resolve(path.substring("/files/".length())).normalize();
                if (file.startsWith(uploads) && Files.isRegularFile(file)) {
                    send(exchange, 200, contentType(file.toString()), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/pages/")) {
                String page = store.page(path.substring("/pages/".length()));
                send(exchange, page == null ? 404 : 200, "text/html;charset=utf-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(exchange, read(exchange.getRequestBody()));
            Object reply;
            synchronized (this) {
                reply = endpoint.handle(request);
            }
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
    }

    // ----- replies -----

    static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> ok(Object data) {
        return reply(OK, "成功", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return reply(code, message, null);
    }

    /** A list reply: {"list": rows}. */
    static Map<String, Object> list(Object rows) {
        return row("list", rows);
    }

    /** A JSON object of the given keys and values, in that order. */
    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** The first {@code size} rows. */
    static <T> List<T> first(List<T> rows, int size) {
        return new ArrayList<>(rows.subList(0, Math.min(size, rows.size())));
    }

    static final String NO_TOKEN = "调用api未传token。请先调用登陆接口获取token，然后在http header加入参数token，再调用api";

    /**
     * The courier the request's token belongs to; null after putting the refusal in
     * {@code request.refusal}: no token 200100, a token never given 200200, a signed-out one 200300.
     */
    Store.Courier courier(Request request) {
        String token = request.header("token");
        if (token == null || token.isEmpty()) {
            request.refusal = fail(200100, NO_TOKEN);
            return null;
        }
        Store.Courier courier = store.courierForToken(token);
        if (courier == null) {
            request.refusal = store.isSignedOut(token) ? fail(200300, "您已退出登录，请重新登录")
                    : fail(200200, "token无效，请重新登录");
        }
        return courier;
    }

    /** An incoming request: headers, query, and the body as JSON or as multipart parts. */
    static class Request {
        final HttpExchange exchange;
        final byte[] body;
        final JsonObject json;
        Map<String, Object> refusal;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
            this.json = parse(body);
        }

        private static JsonObject parse(byte[] body) {
            try {
                JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String query(String name) {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    try {
                        return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return null;
        }

        boolean has(String key) {
            return json.has(key) && !json.get(key).isJsonNull();
        }

        /** The value as text, whether it came as a JSON string or number; "" when absent. */
        String text(String key) {
            return has(key) ? json.get(key).getAsString().trim() : "";
        }

        /** The value as a number, whether it came as a JSON number or numeric string. */
        double number(String key, double fallback) {
            try {
                return has(key) ? Double.parseDouble(text(key)) : fallback;
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        int integer(String key, int fallback) {
            return (int) number(key, fallback);
        }

        /** The first pageSize rows are answered; the app grows pageSize to load more. */
        int pageSize() {
            return Math.max(0, integer("pageSize", 10));
        }

        /** The parts of a multipart/form-data body: name to {filename, bytes}. */
        Map<String, Multipart.Part> parts() {
            return Multipart.parse(header("Content-Type"), body);
        }
    }
}
