package stubserver;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (JDK's com.sun.net.httpserver).
 * State lives in memory, loaded from seed.json; every answer is computed from that state and the
 * request. Each area registers its endpoints in a Routes class of its own (see {@link #ROUTES}).
 * Start: java stubserver.StubServer [port]
 */
public class StubServer {

    /** A handler computes the reply (serialised as JSON, or sent as is when a {@link Page}). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A plain reply with its own content type (HTML pages, pictures). */
    public static class Page {
        final String type;
        final byte[] body;

        public Page(String type, String body) {
            this(type, body.getBytes(StandardCharsets.UTF_8));
        }

        public Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final byte[] body;

        Request(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Route classes; each has a static register(StubServer). */
    static final String[] ROUTES = {"stubserver.BaseRoutes", "stubserver.AccountRoutes", "stubserver.BillRoutes",
            "stubserver.CashierRoutes", "stubserver.CheckRoutes", "stubserver.BizRoutes", "stubserver.CoreRoutes"};

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject state;
    /** Every request received, by path (analytics, crash reports and uploads are looked up here). */
    public final Map<String, List<Request>> received = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private HttpServer server;

    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : ROUTES) {
            try {
                Class.forName(name).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void onPrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> received(String path) {
        return received.getOrDefault(path, new ArrayList<>());
    }

    /** The usual envelope of the app's models: status 200 is success. */
    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("message", "success");
        reply.addProperty("msg", "success");
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return reply;
    }

    public static JsonObject fail(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.addProperty("msg", message);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Request request = new Request(exchange.getRequestMethod(), path, readAll(exchange.getRequestBody()));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(request, type.substring(type.indexOf("boundary=") + 9));
        } else if (type != null && type.contains("json")) {
            try {
                JsonObject json = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
                json.entrySet().forEach(e -> request.params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } catch (RuntimeException ignored) {
                // not a JSON object: the handler reads the body itself
            }
        } else {
            parseQuery(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        received.computeIfAbsent(path, k -> new ArrayList<>()).add(request);
        Handler handler = routes.get(path);
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : prefixRoutes.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    handler = entry.getValue();
                    break;
                }
            }
        }
        int code = 200;
        Object reply;
        if (handler == null) {
            code = 404;
            reply = fail(404, "no such endpoint: " + path);
        } else {
            try {
                synchronized (this) {
                    reply = handler.handle(request);
                }
            } catch (Exception e) {
                code = 500;
                reply = fail(500, String.valueOf(e));
            }
        }
        byte[] body;
        String contentType;
        if (reply instanceof Page) {
            body = ((Page) reply).body;
            contentType = ((Page) reply).type;
        } else {
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json;charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Form fields go to params, file parts to files (by field name). */
    private static void parseMultipart(Request request, String boundary) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote("--" + boundary.replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=") || head.toLowerCase().contains("content-type: image")) {
                request.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server listening on " + server.url());
    }
}
