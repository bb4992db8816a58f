/*
 * Part of the REST API stand-in (see RestServer): base of every endpoint handler. Reads the JSON body, the
 * query and the bearer token, and writes JSON replies.
 */
package standin.rest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class JsonHandler {
    protected static final Gson GSON = new Gson();

    /** A reply: HTTP status and JSON body. */
    public static class Reply {
        final int status;
        final JsonElement body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Answers one request; path is lower case without the leading slash. */
    protected abstract Reply answer(String path, Request request);

    /** What a handler gets of the request. */
    public static class Request {
        public final String method;
        public final JsonObject body;
        public final Map<String, String> query;
        public final String token;

        Request(String method, JsonObject body, Map<String, String> query, String token) {
            this.method = method;
            this.body = body;
            this.query = query;
            this.token = token;
        }

        public String text(String key) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
        }
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        JsonObject body = new JsonObject();
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(in);
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        } catch (RuntimeException empty) {
            // no or no JSON body
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        Reply reply = answer(path, new Request(exchange.getRequestMethod(), body, query, token));
        if (reply == null) reply = new Reply(404, error("Not found", path));
        send(exchange, reply.status, reply.body);
    }

    static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The error body the app reads: title plus errors[0].message, errorCode not "0". */
    public static JsonObject error(String title, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("errorCode", "1");
        JsonArray errors = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("message", message);
        errors.add(first);
        body.add("errors", errors);
        return body;
    }

    /** A success body: errorCode "0" plus the given fields. */
    public static JsonObject ok(Object... keyValues) {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", "0");
        for (int i = 0; i + 1 < keyValues.length; i += 2) body.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return body;
    }
}
