/*
 * Stub server: a small working stand-in for the app maker's backend, which can't be had here.
 * Written from the app's own Retrofit interfaces and beans, on the JDK's com.sun.net.httpserver
 * with Gson. Answers use the envelope the app's ApiResult, ResponseTransformer and BaseViewModel
 * read: {"code":0,"msg":...,"data":...} on success, code -1 with msg and ecode on failure, and
 * HTTP 401 with code -1 when a call needs a login and its Authorization token was not issued here
 * (or has ended). Data lives in Store, seeded from stubs/server/data.json.
 *
 * Run: stubs/server/run [port]  (port also from -Dstubserver.port, default 8080; host 127.0.0.1;
 * data file from -Dstubserver.data, default stubs/server/data.json). The app is pointed at it by
 * PreferenceUtil.domainName = "http://127.0.0.1:PORT".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 8080;
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A failed call: the HTTP status, and the code, msg and ecode of the envelope. */
    public static final class ApiError extends Exception {
        final int status;
        final String ecode;

        public ApiError(int status, String ecode, String msg) {
            super(msg);
            this.status = status;
            this.ecode = ecode;
        }

        /** A refused request answered with HTTP 200 and code -1 (wrong code, wrong password, ...). */
        public static ApiError fail(String ecode, String msg) {
            return new ApiError(200, ecode, msg);
        }
    }

    /** An answer sent as it is, not in the envelope (login token answers, file downloads). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Raw json(Object value) {
            return new Raw("application/json;charset=UTF-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A success without data whose msg is a sentence of its own (the app shows it, e.g. as a toast). */
    public static final class Message {
        final String msg;

        public Message(String msg) {
            this.msg = msg;
        }
    }

    /** What a handler gets: the request, read once, and the session of its token when it needs one. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathVars = new LinkedHashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        Store.Session session;
        String token;

        Call(HttpExchange exchange, String path, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = path;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String contentType() {
            String type = header("Content-Type");
            return type == null ? "" : type.toLowerCase(Locale.ROOT);
        }

        /** The JSON body as an object (an empty object when there is none). */
        public JsonObject json() throws ApiError {
            if (body.length == 0) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "400", "Malformed JSON body");
            }
        }

        /** Form fields, a JSON body's top-level values or query parameters, in that order. */
        public String param(String name) throws ApiError {
            if (contentType().startsWith("application/x-www-form-urlencoded")) {
                String value = parseForm(new String(body, StandardCharsets.UTF_8)).get(name);
                if (value != null) {
                    return value;
                }
            } else if (contentType().startsWith("application/json")) {
                String value = Store.text(json(), name);
                if (value != null) {
                    return value;
                }
            }
            return query.get(name);
        }

        public List<Multipart.Part> parts() throws ApiError {
            return Multipart.parse(contentType(), body);
        }

        public Store.Session session() {
            return session;
        }

        public String token() {
            return token;
        }

        /** The base URL the client used to reach this server, with a trailing slash. */
        public String baseUrl() {
            String host = header("Host");
            return "http://" + (host == null ? DEFAULT_HOST + ":" + exchange.getLocalAddress().getPort() : host) + "/";
        }
    }

    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        boolean matches(Call call) {
            String[] parts = call.path.split("/");
            if (!method.equals(call.method) || parts.length != pattern.length) {
                return false;
            }
            call.pathVars.clear();
            for (int i = 0; i < parts.length; i++) {
                if (pattern[i].startsWith("{")) {
                    call.pathVars.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
                } else if (!pattern[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StubServer(Store store, String host, int port) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        new CommonHandler(store).register(this);
        new LoginHandler(store).register(this);
        new UserHandler(store).register(this);
        new StaffHomeHandler(store).register(this);
        new OamHandler(store).register(this);
        new MapsHandler(store).register(this);
        new MobileDeviceHandler(store).register(this);
        new IamHandler(store).register(this);
        new CloudStorageHandler(store).register(this);
        new DataAccessHandler(store).register(this);
    }

    /** Starts a server on host:port (port 0 picks a free one), seeded from the data file. */
    public static StubServer start(String host, int port, Path dataFile) throws IOException {
        StubServer server = new StubServer(Store.load(dataFile), host, port);
        server.http.start();
        return server;
    }

    /** A route open to anyone; any Authorization header is ignored. */
    public void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route that needs "Authorization: Bearer <token>" with a token this server issued. */
    public void secured(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the value the app stores as PreferenceUtil.domainName. */
    public String domainName() {
        return "http://" + http.getAddress().getHostString() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            Call call = new Call(exchange, path, readAll(exchange.getRequestBody()));
            Object result;
            try {
                result = dispatch(call);
            } catch (ApiError error) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", -1);
                envelope.addProperty("msg", error.getMessage());
                envelope.addProperty("ecode", error.ecode);
                envelope.add("data", JsonNull.INSTANCE);
                send(exchange, error.status, Raw.json(envelope));
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", -1);
                envelope.addProperty("msg", "Server error: " + e);
                envelope.addProperty("ecode", "500");
                send(exchange, 500, Raw.json(envelope));
                return;
            }
            if (result instanceof Raw) {
                send(exchange, 200, (Raw) result);
            } else {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", result instanceof Message ? ((Message) result).msg : "success");
                envelope.add("data", result instanceof Message ? JsonNull.INSTANCE : GSON.toJsonTree(result));
                send(exchange, 200, Raw.json(envelope));
            }
        } finally {
            exchange.close();
        }
    }

    private Object dispatch(Call call) throws ApiError {
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!route.matches(call)) {
                pathKnown |= call.path.split("/").length == route.pattern.length && samePath(route, call.path);
                continue;
            }
            if (route.auth) {
                authorize(call);
            }
            return route.handler.handle(call);
        }
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "405" : "404",
                (pathKnown ? "Method not allowed: " : "No such endpoint: ") + call.method + " /" + call.path);
    }

    private static boolean samePath(Route route, String path) {
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length; i++) {
            if (!route.pattern[i].startsWith("{") && !route.pattern[i].equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    /** Checks the Authorization header against the issued tokens; a missing or unknown one is a 401. */
    private void authorize(Call call) throws ApiError {
        String header = call.header("Authorization");
        String token = header == null ? null : header.trim();
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        Store.Session session = store.session(token);
        if (session == null || store.userById(session.userId) == null) {
            throw new ApiError(401, "401", header == null || header.isBlank()
                    ? "Not logged in: Authorization is missing" : "Token is invalid or has expired");
        }
        call.session = session;
        call.token = token;
    }

    private static void send(HttpExchange exchange, int status, Raw raw) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        if (raw.bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(raw.bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = decode(equals < 0 ? pair : pair.substring(0, equals));
            values.putIfAbsent(name, equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
        return values;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT);
        String host = System.getProperty("stubserver.host", DEFAULT_HOST);
        Path data = Paths.get(System.getProperty("stubserver.data", DEFAULT_DATA));
        StubServer server = start(host, port, data);
        System.out.println("[stubserver] serving " + data + " at " + server.domainName()
                + " (set PreferenceUtil.domainName to this)");
    }
}
