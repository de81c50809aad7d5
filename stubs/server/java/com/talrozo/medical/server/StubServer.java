// Server stand-in for the app's backend (Url.BASE_URL can't be had here): an HTTP server on 127.0.0.1, see README.
package com.talrozo.medical.server;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * answering the app's paths under /app/ and /index/ with the envelope {code, msg, data}. Its data
 * comes from the seed files in stubs/server/resources/seed; what the app writes (users, tokens, notes, orders...) is kept in
 * memory by the route classes. A request needing a login without a known x-access-token gets 7005.
 */
public final class StubServer {

    public static final int TOKEN_INVALID = 7005;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final List<Route> routes = new ArrayList<>();
    /** Logged-in users by token. */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** Everything the seed file holds; route classes read and change it. */
    public JsonObject seed;
    public HttpServer http;

    /** Starts a server on a free loopback port, with every route class registered. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.reset();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    /** Reloads the seed data and forgets every route and token, then registers the routes anew. */
    public synchronized void reset() {
        seed = new JsonObject();
        for (String name : Routes.SEEDS) {
            try (InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json")) {
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                    seed.add(entry.getKey(), entry.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        routes.clear();
        tokens.clear();
        Routes.registerAll(this);
    }

    /** The base URL the app's Url.BASE_URL is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/medexam-app/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a route: method (GET or POST) and a path pattern such as "/app/news/type/query" or "/app/meal/detail/(\\d+)". */
    public void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathPattern), handler));
    }

    /** One page (pageNum from 1) of rows as the app's PageList: list, pageNum, pages, emptyFlag. */
    public JsonObject page(List<? extends JsonElement> rows, int pageNum, int pageSize) {
        JsonObject page = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            list.add(rows.get(i));
        }
        page.add("list", list);
        page.addProperty("pageNum", pageNum);
        page.addProperty("pages", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
        page.addProperty("emptyFlag", rows.isEmpty());
        return page;
    }

    /** A user's data from the seed, keyed by userId, or null. */
    public JsonObject userById(int userId) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userId").getAsInt() == userId) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            Call call = new Call(this, exchange);
            Route route = find(exchange.getRequestMethod(), call.path);
            if (route == null) {
                throw new ApiException(404, "接口不存在: " + call.path);
            }
            Matcher matcher = route.pattern.matcher(call.path);
            matcher.matches();
            for (int i = 1; i <= matcher.groupCount(); i++) {
                call.groups.add(matcher.group(i));
            }
            Object data;
            synchronized (this) {
                data = route.handler.handle(call);
            }
            if (data instanceof FileBody) {
                send(exchange, (FileBody) data);
                return;
            }
            answer = envelope(0, "success", data);
        } catch (ApiException e) {
            answer = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            answer = envelope(500, "服务器错误: " + e, null);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void send(HttpExchange exchange, FileBody file) throws IOException {
        if (file.bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.type);
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    private Route find(String method, String path) {
        for (Route route : routes) {
            if (route.method.equalsIgnoreCase(method) && route.pattern.matcher(path).matches()) {
                return route;
            }
        }
        return null;
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    public interface Handler {
        Object handle(Call call) throws ApiException;
    }

    public static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** A route's answer that is a file (an upload, an image) rather than the JSON envelope; no bytes is 404. */
    public static final class FileBody {
        final byte[] bytes;
        final String type;

        public FileBody(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** An answer with another code than 0. */
    public static final class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path from /app/ or /index/ on, parameters from the query, a form or a JSON body, and files. */
    public static final class Call {
        public final StubServer server;
        public final String path;
        public final List<String> groups = new ArrayList<>();
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject json = new JsonObject();
        public final String token;

        Call(StubServer server, HttpExchange exchange) throws IOException, ApiException {
            this.server = server;
            String raw = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            int start = raw.indexOf("/app/");
            if (start < 0) {
                start = raw.indexOf("/index/");
            }
            path = URLDecoder.decode(start < 0 ? raw : raw.substring(start), "UTF-8");
            token = exchange.getRequestHeaders().getFirst("x-access-token");
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        params.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** The logged-in user, or 7005 when the request carries no known token. */
        public JsonObject user() throws ApiException {
            JsonObject user = token == null ? null : server.tokens.get(token);
            if (user == null) {
                throw new ApiException(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return user;
        }

        /** The logged-in user or null, for pages that also work without a login. */
        public JsonObject userOrNull() {
            return token == null ? null : server.tokens.get(token);
        }

        public String param(String key) throws ApiException {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new ApiException(400, "缺少参数 " + key);
            }
            return value;
        }

        public String param(String key, String defaultValue) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? defaultValue : value;
        }

        public int intParam(String key, int defaultValue) {
            return (int) Double.parseDouble(param(key, String.valueOf(defaultValue)));
        }

        public int group(int index) {
            return Integer.parseInt(groups.get(index));
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (head.contains("filename=")) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
