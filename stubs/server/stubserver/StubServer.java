/*
 * The replacement for the servers the app talks to, which can't be had here: the school's REST
 * server, the configuration server, the region lookup, the geocoder and the cloud video storage.
 * A plain HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver and Gson), with an HTTPS
 * listener beside it for the video storage (see startSecure), that keeps its data in memory,
 * seeded at start from stubs/data/seed.json, and answers each path the app calls from that data.
 * Each area of the app registers its paths from its own class (see AREAS).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import javax.net.ssl.SSLContext;

public class StubServer {

    /** Each area of the app adds its paths here. */
    private static final Consumer<StubServer>[] AREAS = areas(
            StartArea::register,
            FilesArea::register,
            UsersArea::register,
            StructureArea::register,
            FeesArea::register,
            TransportArea::register,
            CommunicationArea::register,
            EventsArea::register,
            ConfigurationArea::register
    );

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A request: its query, its JSON body or its form fields, and its headers. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public JsonElement rawBody;
        /** The body as it came (a multipart upload's files are read from it). */
        public final byte[] bytes;
        final HttpExchange exchange;

        Req(HttpExchange exchange, byte[] bytes) {
            this.exchange = exchange;
            this.bytes = bytes;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            parsePairs(exchange.getRequestURI().getRawQuery(), query);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (type.contains("form-urlencoded")) {
                parsePairs(text, form);
            } else if (!text.trim().isEmpty() && !type.contains("multipart")) {
                rawBody = JsonParser.parseString(text);
                if (rawBody.isJsonObject()) body = rawBody.getAsJsonObject();
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A named value from the query, the form or the JSON body, in that order. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        private static void parsePairs(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    /** An answer with an HTTP status other than 200, in the shape APIError reads. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public JsonObject data;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Paths answered without a session token: the start path. */
    private final java.util.Set<String> open = new java.util.HashSet<>();
    /** Session tokens and when each one expires. */
    private final Map<String, Instant> tokens = new LinkedHashMap<>();
    private final Map<String, String> tokenUsers = new LinkedHashMap<>();
    private final HttpServer server;
    /** Requests being answered, and when the last answer went out. */
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswered;
    private HttpsServer secure;
    private static final Gson GSON = new Gson();

    private StubServer(int port) throws IOException {
        reseed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        answerOn(server, "stub-server");
        for (Consumer<StubServer> area : AREAS) area.accept(this);
        server.start();
    }

    /** Forgets every change and session: the data is the seed's again. */
    public synchronized void reseed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        tokens.clear();
        tokenUsers.clear();
    }

    /** Starts a server on the given port (0: a free one), seeded afresh. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        server.stop(0);
        if (secure != null) secure.stop(0);
    }

    /**
     * Answers the same paths over HTTPS too, with the context's certificate, on a free port of
     * 127.0.0.1, for clients that speak only HTTPS (the cloud video storage and its identity
     * service); returns that listener's host and port.
     */
    public String startSecure(SSLContext tls) throws IOException {
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        answerOn(secure, "stub-server-tls");
        secure.start();
        return "127.0.0.1:" + secure.getAddress().getPort();
    }

    /** Has the listener answer every path from these routes, on daemon threads of the given name. */
    private void answerOn(HttpServer listener, String threads) {
        listener.createContext("/", this::serve);
        listener.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, threads);
            t.setDaemon(true);
            return t;
        }));
    }

    /** This server's address, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + normalise(path), handler);
    }

    /** The handler another area registered for a path, or null: an area may hand a request on to it. */
    public Handler route(String method, String path) {
        return routes.get(method + " " + normalise(path));
    }

    /** A path that needs no session token. */
    public void onOpen(String method, String path, Handler handler) {
        on(method, path, handler);
        open.add(method + " " + normalise(path));
    }

    /** A new session token for the user, valid for the session timeout of the seed's school. */
    public String issueToken(String userId) {
        String token = newId() + newId();
        tokens.put(token, Instant.now().plus(70, ChronoUnit.MINUTES));
        tokenUsers.put(token, userId);
        return token;
    }

    public String tokenExpiry(String token) {
        return tokens.get(token).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    public void revokeToken(String token) {
        tokens.remove(token);
        tokenUsers.remove(token);
    }

    /** Ends every session at once, as a server restart or a timeout would. */
    public synchronized void expireSessions() {
        tokens.replaceAll((t, at) -> Instant.now().minusSeconds(1));
    }

    /** The user of a request's session token; a missing or expired one answers 401. */
    public String user(Req req) throws Failure {
        String token = req.header("AuthToken");
        Instant until = token == null ? null : tokens.get(token);
        if (until == null || until.isBefore(Instant.now())) throw new Failure(401, "Session expired");
        return tokenUsers.get(token);
    }

    private static String normalise(String path) {
        String p = path.toLowerCase();
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    /** True when no request is being answered and none was answered in the last millis. */
    public boolean quiet(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private void answer(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(buf);
            Req req = new Req(exchange, buf.toByteArray());
            Handler h = routes.get(req.method + " " + normalise(req.path));
            if (h == null) throw new Failure(404, "No such path: " + req.method + " " + req.path);
            synchronized (this) {
                if (!open.contains(req.method + " " + normalise(req.path))) user(req);
                reply = h.handle(req);
                // Written out while the data can't change under it.
                if (!(reply instanceof byte[] || reply instanceof String)) reply = GSON.toJson(reply);
            }
        } catch (Failure f) {
            code = f.code;
            JsonObject err = new JsonObject();
            err.addProperty("statusCode", f.code);
            err.addProperty("message", f.getMessage());
            err.addProperty("status", false);
            reply = err;
        } catch (Exception e) {
            code = 500;
            JsonObject err = new JsonObject();
            err.addProperty("statusCode", 500);
            err.addProperty("message", String.valueOf(e));
            reply = err;
        }
        byte[] out = (reply instanceof byte[]) ? (byte[]) reply
                : (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- helpers for the areas ----

    /** A list of the seed data by name, created empty when absent. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of a list whose field equals the value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equalsIgnoreCase(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The first object whose field equals the value, or the answer the app's error path expects. */
    public JsonObject require(String list, String field, String value, String what) throws Failure {
        JsonObject o = find(list, field, value);
        if (o == null) throw new Failure(404, what + " not found");
        return o;
    }

    public synchronized JsonArray where(String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(String.valueOf(value))) out.add(e);
        }
        return out;
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** The app's usual reply: {status: true, message, result}. */
    public static JsonObject ok(String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return o;
    }

    /** A reply with status false and the server's message, as the code checks isStatus(). */
    public static JsonObject refused(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    @SafeVarargs
    private static Consumer<StubServer>[] areas(Consumer<StubServer>... areas) {
        return areas;
    }
}
