package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (accounts, catalog, cart, orders, content and the payment
 * server's own routes): a small HTTP server on a loopback port, keeping all state in memory.
 * The menu, outlets, localities, coupons and content come from the data file catalog.json.
 * Replies are JSON with a meta {code, error, message} block, HTTP 200 unless noted.
 * Start: Backend.start(port) in-process, or `java backend.Backend <port>`; point the app at it
 * with the system property galtatia.base_url = baseUrl().
 */
public class Backend {

    /** Who may call a route: anyone, any registered token (guest or customer), or a customer. */
    enum Auth { NONE, DEVICE, CUSTOMER }

    interface Handler {
        JsonObject handle(Req req);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Auth auth;
        final Handler handler;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** An answer with an HTTP status other than 200 (401 for an unknown token). */
    static final class HttpError extends RuntimeException {
        final int status;
        final JsonObject body;

        HttpError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** One parsed request: path groups, query, body fields, and the caller's session. */
    static final class Req {
        String method;
        String path;
        String[] groups;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        Accounts.Session session;

        String param(String key) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                JsonElement e = body.get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(key);
        }

        String param(String key, String dflt) {
            String v = param(key);
            return v == null ? dflt : v;
        }

        int intParam(String key, int dflt) {
            try {
                return (int) Double.parseDouble(param(key));
            } catch (RuntimeException e) {
                return dflt;
            }
        }

        String group(int i) {
            return groups[i];
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private long clockOffset;

    final Catalog catalog;
    final Accounts accounts;
    final Carts carts;
    final Orders orders;

    private Backend(int port) throws IOException {
        catalog = new Catalog(this);
        accounts = new Accounts(this);
        carts = new Carts(this);
        orders = new Orders(this);
        accounts.routes();
        catalog.routes();
        carts.routes();
        new Payments(this).routes();
        orders.routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last OTP the stand-in SMS gateway handed over for this phone number, or null. */
    public String lastOtp(String phone) {
        return accounts.lastOtp(phone);
    }

    /** The placed cash order that the last online payment named (cash_order_id) and its amount due, or null. */
    public int[] lastCashOrderPayment() {
        return orders.lastCashOrderPayment;
    }

    /** Moves the server's clock forward (token expiry, order status progression). */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + backend.baseUrl());
        Thread.currentThread().join();
    }

    void route(String method, String path, Auth auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    // ---------------------------------------------------------------- replies

    static JsonObject meta(int code, boolean error, String message) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("error", error);
        meta.addProperty("message", message);
        meta.addProperty("status", error ? "ERROR" : "OK");
        JsonObject reply = new JsonObject();
        reply.add("meta", meta);
        return reply;
    }

    static JsonObject ok(String message) {
        return meta(200, false, message);
    }

    static JsonObject ok() {
        return ok("All OK");
    }

    static JsonObject fail(int code, String message) {
        return meta(code, true, message);
    }

    static JsonObject with(JsonObject reply, String key, Object value) {
        reply.add(key, toJson(value));
        return reply;
    }

    static JsonElement toJson(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof List) {
            JsonArray array = new JsonArray();
            for (Object o : (List<?>) value) array.add(toJson(o));
            return array;
        }
        return value == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitive(value.toString());
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        String text = null;
        try {
            Req req = parse(exchange);
            reply = dispatch(req, exchange);
            if (reply != null && reply.has("__html")) {
                text = reply.get("__html").getAsString();
            }
        } catch (HttpError e) {
            status = e.status;
            reply = e.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(500, "Something went wrong: " + e);
        }
        if (reply != null && reply.has("meta")) {
            int code = reply.getAsJsonObject("meta").get("code").getAsInt();
            if (code == 401 || code == 498) exchange.getResponseHeaders().add("status", String.valueOf(code));
        }
        byte[] bytes = (text != null ? text : String.valueOf(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", text != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(Req req, HttpExchange exchange) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!req.method.matches(route.method)) continue;
            req.groups = new String[m.groupCount() + 1];
            for (int i = 0; i <= m.groupCount(); i++) req.groups[i] = m.group(i);
            if (route.auth != Auth.NONE) {
                req.session = accounts.authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
                if (req.session.expired(now())) return fail(498, "Token expired");
                if (route.auth == Auth.CUSTOMER && req.session.customerId == 0) return fail(403, "Please login to continue");
            } else {
                req.session = accounts.sessionOrNull(exchange.getRequestHeaders().getFirst("Authorization"));
            }
            synchronized (this) {
                return route.handler.handle(req);
            }
        }
        throw new HttpError(pathKnown ? 405 : 404, fail(pathKnown ? 405 : 404, "No route " + req.method + " /" + req.path));
    }

    private static Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getRawPath();
        req.path = decode(path.replaceAll("^/+", "").replaceAll("/+$", ""));
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) formFields(rawQuery, req.query);
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (text.isEmpty()) return req;
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.contains("form") || !(text.startsWith("{") || text.startsWith("\"") || text.startsWith("["))) {
            Map<String, String> fields = new LinkedHashMap<>();
            formFields(text, fields);
            fields.forEach(req.body::addProperty);
        } else {
            JsonElement json = JsonParser.parseString(text);
            // a body passed through Gson as a String arrives as a JSON string literal
            if (json.isJsonPrimitive()) json = JsonParser.parseString(json.getAsString());
            if (json.isJsonObject()) req.body = json.getAsJsonObject();
        }
        return req;
    }

    private static void formFields(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
