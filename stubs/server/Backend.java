/*
 * Serves a table of routes on a free loopback port with the JDK HttpServer, so url() and host()
 * work only after start(). Each request path is decoded and split into segments, and the routes of
 * its method (or "*") with the same number of segments are tried. The match with the most literal
 * segments wins, and on a tie the route added first. The {name} segments then fill the request's
 * path values before the handler runs. Handlers run one at a time under a lock on the shared
 * Store. A result that is not already Raw is wrapped by the envelope, a Fail becomes the
 * envelope's refusal, any other throwable becomes a 500 text reply, and a path with no route and
 * no fallback gets a 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One stand-in backend: a JDK HttpServer on a free loopback port that answers from a table of routes
 * (method, path with {name} segments, handler) and wraps what a handler returns in the backend's
 * envelope. Handlers run one at a time, under the lock of the shared {@link Store}.
 */
public class Backend {

    /** Answers one request: the data for the envelope, a {@link Raw} reply, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** How a backend wraps its answers. */
    public interface Envelope {
        Object ok(Req r, Object data);

        Object fail(Req r, Fail fail);
    }

    /** A reply sent as it stands, without the envelope. */
    public static class Raw {
        public final int status;
        public final String type;
        public final byte[] bytes;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        public static Raw text(String text) {
            return new Raw(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Raw json(Object value) {
            return new Raw(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** The app backend's envelope (com.yz.baselib.net.BaseResponse): status, msg, token, data. */
    public static final Envelope STATUS = new Envelope() {
        @Override
        public Object ok(Req r, Object data) {
            return Rec.of("status", 0, "msg", "成功", "token", r.header("token"), "data", data == null ? new Rec() : data);
        }

        @Override
        public Object fail(Req r, Fail fail) {
            return Rec.of("status", fail.code, "msg", fail.getMessage(), "token", r.header("token"));
        }
    };

    /**
     * The live backend's envelope (com.yz.live.basicres.net.BaseResponse): code and msg outside; the data
     * object carries status 200 on success, or the failing status and its title.
     */
    public static final Envelope CODE = new Envelope() {
        @Override
        public Object ok(Req r, Object data) {
            Object payload = data == null ? new Rec() : data;
            if (payload instanceof Rec && !((Rec) payload).containsKey("status")) {
                ((Rec) payload).put("status", 200);
            }
            return Rec.of("code", 0, "msg", "success", "data", payload);
        }

        @Override
        public Object fail(Req r, Fail fail) {
            return Rec.of("code", fail.code, "msg", fail.getMessage(), "data", Rec.of("status", fail.code, "title", fail.getMessage()));
        }
    };

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int literals;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.segments = split(template);
            this.handler = handler;
            int count = 0;
            for (String segment : segments) {
                if (!segment.startsWith("{")) {
                    count++;
                }
            }
            this.literals = count;
        }

        boolean matches(Req r, String[] path) {
            if (!method.equals("*") && !method.equalsIgnoreCase(r.method) || path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    public final String name;
    private final Envelope envelope;
    private final List<Route> routes = new ArrayList<>();
    private Handler otherwise;
    private HttpServer http;

    public Backend(String name, Envelope envelope) {
        this.name = name;
        this.envelope = envelope;
    }

    public Backend get(String path, Handler handler) {
        return on("GET", path, handler);
    }

    public Backend post(String path, Handler handler) {
        return on("POST", path, handler);
    }

    public Backend on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    /** Answers every request that no route takes. */
    public Backend otherwise(Handler handler) {
        this.otherwise = handler;
        return this;
    }

    /** Starts listening on a free loopback port. */
    public Backend start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in " + name);
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return this;
    }

    /** The base URL, with a trailing slash: http://127.0.0.1:port/ */
    public String url() {
        return "http://" + host() + "/";
    }

    /** host:port */
    public String host() {
        return http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = Req.readAll(exchange.getRequestBody());
            // a path that starts with "//" (the OSS SDK's for an IP endpoint) parses as an authority: it is put back
            String path = exchange.getRequestURI().getRawAuthority() == null ? exchange.getRequestURI().getRawPath()
                    : "//" + exchange.getRequestURI().getRawAuthority() + exchange.getRequestURI().getRawPath();
            Req r = new Req(exchange.getRequestMethod(), path,
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            Object reply = answer(r);
            Raw raw = reply instanceof Raw ? (Raw) reply : Raw.json(reply);
            for (Map.Entry<String, String> header : raw.headers.entrySet()) {
                exchange.getResponseHeaders().add(header.getKey(), header.getValue());
            }
            for (String[] header : r.replyHeaders) {
                exchange.getResponseHeaders().add(header[0], header[1]);
            }
            exchange.getResponseHeaders().set("Content-Type", raw.type);
            boolean empty = raw.bytes.length == 0 || "HEAD".equals(r.method);
            exchange.sendResponseHeaders(raw.status, empty ? -1 : raw.bytes.length);
            if (!empty) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(raw.bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Object answer(Req r) {
        String[] path = split(decode(r.path));
        Route found = null;
        for (Route route : routes) {
            if (route.matches(r, path) && (found == null || route.literals > found.literals)) {
                found = route;
            }
        }
        if (found == null && otherwise != null) {
            found = new Route("*", r.path, otherwise);
        }
        if (found == null) {
            log(r, "404");
            return new Raw(404, "text/plain", ("no route: " + r.method + " " + r.path).getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 0; i < path.length; i++) {
            if (found.segments[i].startsWith("{")) {
                r.pathValues.put(found.segments[i].substring(1, found.segments[i].length() - 1), path[i]);
            }
        }
        try {
            Object data;
            synchronized (Store.get()) {
                data = found.handler.handle(r);
            }
            log(r, "ok");
            return data instanceof Raw ? data : envelope.ok(r, data);
        } catch (Fail fail) {
            log(r, fail.code + " " + fail.getMessage());
            return envelope.fail(r, fail);
        } catch (Exception | Error e) {
            System.err.println("stand-in " + name + ": " + r.method + " " + r.path + " failed");
            e.printStackTrace();
            return new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void log(Req r, String outcome) {
        if (Boolean.getBoolean("server.log")) {
            System.out.println("[" + name + "] " + r.method + " " + r.path + (r.query.isEmpty() ? "" : " " + r.query) + " -> " + outcome);
        }
    }

    private static String decode(String path) {
        try {
            return java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return path;
        }
    }

    private static String[] split(String path) {
        int query = path.indexOf('?');
        String clean = query < 0 ? path : path.substring(0, query);
        while (clean.startsWith("/")) {
            clean = clean.substring(1);
        }
        while (clean.endsWith("/")) {
            clean = clean.substring(0, clean.length() - 1);
        }
        return clean.isEmpty() ? new String[0] : clean.split("/+");
    }
}
