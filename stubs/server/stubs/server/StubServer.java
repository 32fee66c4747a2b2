// Stands in for the app's server (the API under Application.getEndpoint() + "api/"): a small HTTP
// server on 127.0.0.1 with an in-memory store seeded from stubs/server/seed.json. It checks the
// credentials and the X-Mobile-Doorman-Token header the app sends; each job's endpoints are routes
// in the table built in the constructor.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final String TOKEN_HEADER = "X-Mobile-Doorman-Token";
    public static final File SEED = new File("stubs/server/seed.json");

    /** One request as a route sees it; user is the token's user (null on open routes). */
    public static class Call {
        public final String method;
        public final Matcher path;
        public final Map<String, String> query;
        public final JsonObject body;
        /** The body's bytes as sent (a PNG or JPEG for uploads). */
        public final byte[] raw;
        public final String token;
        public final JsonObject user;

        Call(String method, Matcher path, Map<String, String> query, byte[] raw, JsonObject body, String token, JsonObject user) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.body = body;
            this.token = token;
            this.user = user;
        }

        /** A parameter from the body, else from the query string; null when absent. */
        public String param(String name) {
            JsonElement value = body.get(name);
            if (value != null && !value.isJsonNull()) return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            return query.get(name);
        }
    }

    public static class Answer {
        public final int status;
        public final JsonObject body;
        public final String type;
        public final byte[] bytes;

        public Answer(int status, JsonObject body) {
            this(status, body, "application/json; charset=utf-8", null);
        }

        /** An answer that is not JSON: a page or an image. */
        public Answer(int status, String type, byte[] bytes) {
            this(status, null, type, bytes);
        }

        private Answer(int status, JsonObject body, String type, byte[] bytes) {
            this.status = status;
            this.body = body;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Route {
        Answer handle(Call call) throws Exception;
    }

    private static class Entry {
        final String method;
        final Pattern path;
        final boolean open;
        final Route route;

        Entry(String method, Pattern path, boolean open, Route route) {
            this.method = method;
            this.path = path;
            this.open = open;
            this.route = route;
        }
    }

    protected final JsonObject store;
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Entry> routes = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private String base;

    public StubServer() throws IOException {
        this(SEED);
    }

    public StubServer(File seed) throws IOException {
        store = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        route("POST", "tokens\\.json", true, this::signIn);
        route("GET", "users/current\\.json", false, call -> ok(session(call.user, call.token)));
        route("POST", "user_lookup/lookup_by_phone\\.json", true, this::lookupByPhone);
        route("GET", "files/(.+)", true, this::serveFile);
        AccountRoutes.install(this);
        HomeRoutes.install(this);
        MessageRoutes.install(this);
        BookingRoutes.install(this);
        ResidentRoutes.install(this);
    }

    /**
     * Adds a further seed file to the store: its "users" items add their fields to the seed user of
     * the same id, its other lists are appended to the store's lists of the same name.
     */
    public void seed(File file) throws IOException {
        JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : more.entrySet()) {
            if (!entry.getValue().isJsonArray()) continue;
            for (JsonElement item : entry.getValue().getAsJsonArray()) {
                JsonObject known = entry.getKey().equals("users") ? find("users", item.getAsJsonObject().get("id").getAsString()) : null;
                if (known == null) list(entry.getKey()).add(item);
                else for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) known.add(field.getKey(), field.getValue());
            }
        }
    }

    /**
     * Adds a route: method and a regex for the path under /api/ (groups reach the route through
     * call.path). Open routes need no token.
     */
    public void route(String method, String pathRegex, boolean open, Route route) {
        routes.add(new Entry(method, Pattern.compile(pathRegex), open, route));
    }

    /** Starts on a free port and returns the base URL, e.g. http://127.0.0.1:PORT/ */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    /** Keeps an uploaded file under the name and returns the URL that serves it. */
    public String keep(String name, byte[] bytes) {
        files.put(name, bytes);
        return url("files/" + name);
    }

    /** The URL of a path under /api/. */
    public String url(String path) {
        return base + "api/" + path;
    }

    /** The bytes kept under the name, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** Forgets the upload kept under the name. */
    public void drop(String name) {
        files.remove(name);
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    // ---- answers and the store

    public static Answer ok(JsonObject body) {
        if (!body.has("success")) body.addProperty("success", true);
        return new Answer(200, body);
    }

    public static Answer fail(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("message", message);
        return new Answer(status, body);
    }

    public JsonArray list(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    /** The item of the store's list with the given id, or null. */
    public JsonObject find(String list, String id) {
        for (JsonElement item : list(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    /** A new token that the server accepts for the user. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** The user under "user" (without password and building_id), the building's settings at the root. */
    public JsonObject session(JsonObject user, String token) {
        JsonObject session = new JsonObject();
        session.addProperty("success", true);
        session.addProperty("auth_token", token);
        JsonObject building = find("buildings", user.get("building_id").getAsString());
        for (Map.Entry<String, JsonElement> field : building.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("name")) session.add(field.getKey(), field.getValue());
        }
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        shown.remove("building_id");
        session.add("user", shown);
        return session;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    // ---- routes

    private Answer signIn(Call call) {
        for (JsonElement item : list("users")) {
            JsonObject user = item.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(String.valueOf(call.param("email")))
                    && user.get("password").getAsString().equals(call.param("password"))) {
                return ok(session(user, issueToken(user)));
            }
        }
        return fail(401, "Invalid email or password.");
    }

    /** A kept upload, else the seed's file of that name in stubs/server/files/. */
    private Answer serveFile(Call call) throws IOException {
        String name = call.path.group(1);
        File seeded = new File(SEED.getParentFile(), "files/" + name);
        byte[] bytes = files.containsKey(name) ? files.get(name) : seeded.isFile() ? Files.readAllBytes(seeded.toPath()) : null;
        return bytes == null ? fail(404, "Not found") : new Answer(200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    private Answer lookupByPhone(Call call) {
        JsonObject given = call.body.getAsJsonObject("user");
        String phone = digits(given == null || !given.has("phone") ? null : given.get("phone").getAsString());
        for (JsonElement item : list("users")) {
            if (!phone.isEmpty() && digits(item.getAsJsonObject().get("phone").getAsString()).equals(phone)) {
                JsonObject body = new JsonObject();
                body.add("user_id", item.getAsJsonObject().get("id"));
                return ok(body);
            }
        }
        JsonObject body = fail(200, "No resident has that phone number.").body;
        JsonArray buildings = new JsonArray();
        for (JsonElement item : list("buildings")) {
            JsonObject building = new JsonObject();
            building.add("id", item.getAsJsonObject().get("id"));
            building.add("name", item.getAsJsonObject().get("name"));
            buildings.add(building);
        }
        body.add("available_buildings", buildings);
        return new Answer(200, body);
    }

    // ---- HTTP

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = dispatch(exchange);
        } catch (Exception e) {
            answer = fail(500, String.valueOf(e));
        }
        byte[] bytes = answer.bytes != null ? answer.bytes : answer.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/api/")) return fail(404, "Not found");
        path = path.substring("/api/".length());
        String method = exchange.getRequestMethod();
        for (Entry entry : routes) {
            Matcher matcher = entry.path.matcher(path);
            if (!entry.method.equals(method) || !matcher.matches()) continue;
            String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
            String userId = token == null ? null : tokens.get(token);
            if (!entry.open && userId == null) return fail(401, "Not signed in.");
            JsonObject user = userId == null ? null : find("users", userId);
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            return entry.route.handle(new Call(method, matcher, parseForm(exchange.getRequestURI().getRawQuery()), raw, readBody(type, raw), token, user));
        }
        return fail(404, "Not found");
    }

    /** A JSON body, or a form body as an object of strings; empty for other bodies (images). */
    private static JsonObject readBody(String type, byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject form = new JsonObject();
        if (type != null && type.startsWith("application/json") && !text.isEmpty()) return JsonParser.parseString(text).getAsJsonObject();
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) return form;
        for (Map.Entry<String, String> field : parseForm(text).entrySet()) form.addProperty(field.getKey(), field.getValue());
        return form;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) return fields;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
