// Stand-in for the app's REST server (not available): a small working replacement serving every
// endpoint of app.network.api over in-memory state seeded from seed.json beside this file. This file
// holds the start/stop API, the router, the reply envelope, sessions and the JSON helpers; the
// endpoints are in AuthRoutes, MemberRoutes and ContentRoutes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Starts by itself with {@code main(port [seedPath])}, or in-process from tests with
 * {@link #start(int)}, which returns the base URL ("http://localhost:PORT/") to give the app in the
 * {@code talbera.base.url} system property; {@link #stop()} ends it. Every start reads the seed
 * afresh, so each start has a fresh state.
 */
public final class Backend {
    public static final String SEED = "stubs/backend/seed.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private static HttpServer running;

    /** One request: its query, its body (JSON, or the form fields) and the member it belongs to. */
    static final class Call {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String auth = "";
        JsonObject member;
        String message = "Success";
        boolean raw;

        String q(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        int page(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String b(String key) {
            return str(body, key);
        }
    }

    /** A refused request: HTTP 200 with the error code and message, or an HTTP status of its own. */
    static final class Fail extends RuntimeException {
        final int code;
        final int http;
        final JsonElement data;

        Fail(int code, String message) {
            this(code, message, JsonNull.INSTANCE, 200);
        }

        Fail(int code, String message, JsonElement data, int http) {
            super(message);
            this.code = code;
            this.data = data;
            this.http = http;
        }
    }

    interface Route {
        JsonElement handle(Call call);
    }

    private static final class Entry {
        final boolean memberOnly;
        final Route route;

        Entry(boolean memberOnly, Route route) {
            this.memberOnly = memberOnly;
            this.route = route;
        }
    }

    // The state: the seed tree, changed in place, and the tokens handed out.
    final JsonObject data;
    final JsonArray members;
    final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Entry> routes = new HashMap<>();

    /** The seed's image fields name files under images/ beside it, served at this backend's own address. */
    Backend(String seedPath, String base) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        data = JsonParser.parseString(seed.replace("\"images/", "\"" + base + "images/")).getAsJsonObject();
        members = data.getAsJsonArray("members");
        AuthRoutes.register(this);
        MemberRoutes.register(this);
        ContentRoutes.register(this);
    }

    void on(String method, String path, boolean memberOnly, Route route) {
        routes.put(method + " " + path, new Entry(memberOnly, route));
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : SEED));
    }

    public static String start(int port) throws IOException {
        return start(port, SEED);
    }

    public static synchronized String start(int port, String seedPath) throws IOException {
        stop();
        running = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        String base = "http://localhost:" + running.getAddress().getPort() + "/";
        running.createContext("/", new Backend(seedPath, base)::serve);
        running.start();
        return base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop(0);
            running = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/")) {
            image(exchange, Paths.get(SEED).resolveSibling(path));
            return;
        }
        int http = 200;
        JsonElement reply;
        Call call = new Call();
        try {
            read(exchange, call);
            Entry entry = routes.get(exchange.getRequestMethod() + " " + path);
            if (entry == null) {
                throw new Fail(404, "Not found", JsonNull.INSTANCE, 404);
            }
            call.member = sessions.get(call.auth);
            if (entry.memberOnly && call.member == null) {
                throw new Fail(401, "Your session has expired. Please log in again.", JsonNull.INSTANCE, 401);
            }
            JsonElement payload = entry.route.handle(call);
            reply = call.raw ? payload : envelope(0, "success", call.message, payload);
        } catch (Fail fail) {
            http = fail.http;
            reply = call.raw ? obj("error", fail.getMessage()) : envelope(fail.code, "failed", fail.getMessage(), fail.data);
        } catch (RuntimeException e) {
            http = 400;
            reply = envelope(400, "failed", "Bad request: " + e, JsonNull.INSTANCE);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A placeholder image file, or 404. */
    private static void image(HttpExchange exchange, java.nio.file.Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String status, String message, JsonElement payload) {
        JsonObject reply = obj("errorCode", code, "status", status, "message", message);
        reply.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return reply;
    }

    /** Query, Authorization (a leading "Bearer " is dropped) and body, JSON or form-encoded. */
    private static void read(HttpExchange exchange, Call call) throws IOException {
        fields(exchange.getRequestURI().getRawQuery(), call.query);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        call.auth = auth == null ? "" : auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            fields(text, form);
            call.body = GSON.toJsonTree(form).getAsJsonObject();
        } else if (text.startsWith("{")) {
            call.body = JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static void fields(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // Sessions

    String issueSession(JsonObject member) {
        String token = newToken("tk");
        sessions.put(token, member);
        return token;
    }

    void endSessions(JsonObject member) {
        sessions.values().removeIf(m -> m == member);
    }

    static String newToken(String prefix) {
        return prefix + "-" + UUID.randomUUID();
    }

    JsonObject memberBy(String key, String value) {
        for (JsonElement element : members) {
            JsonObject member = element.getAsJsonObject();
            if (!value.isEmpty() && str(member, key).equalsIgnoreCase(value)) {
                return member;
            }
        }
        return null;
    }

    // JSON helpers

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int num(JsonObject object, String key) {
        String value = str(object, key);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    static boolean flag(JsonObject object, String key) {
        return "true".equals(str(object, key));
    }

    static JsonArray list(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : array) {
            result.add(element.getAsJsonObject());
        }
        return result;
    }

    /** Page {@code index} (counted from 1) of {@code size} items. */
    static JsonArray page(List<? extends JsonElement> items, int index, int size) {
        JsonArray result = new JsonArray();
        int from = (Math.max(index, 1) - 1) * Math.max(size, 1);
        for (int i = from; i < Math.min(items.size(), from + Math.max(size, 1)); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    // Dates travel as dd/MM/yyyy; the app sends dates of birth as yyyy-MM-dd.

    static LocalDate day(String text) {
        return text.contains("-") ? LocalDate.parse(text) : LocalDate.parse(text, DAY);
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String inMonths(int months) {
        return LocalDate.now().plusMonths(months).format(DAY);
    }

    static boolean past(String date) {
        return !date.isEmpty() && day(date).isBefore(LocalDate.now());
    }

    static boolean within30Days(String date) {
        return !date.isEmpty() && !past(date) && day(date).isBefore(LocalDate.now().plusDays(30));
    }

    static void require(boolean condition, String message) {
        if (!condition) {
            throw new Fail(1, message);
        }
    }
}
