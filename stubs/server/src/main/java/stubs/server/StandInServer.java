// Stand-in for the store backend that the app calls over HTTP (the real one can't be had): a small
// HTTP server on loopback, started by tests and by the run. It works on its own data file
// (stubs/server/data.json: shops, sellers and their credentials, products with prices and stock,
// clients, regions) and keeps what the app changes (sessions, baskets, clients) in memory.
// Each *Endpoints class adds the endpoints of one area of the app with route(...).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** A request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final List<String> path = new ArrayList<>();
        public final Map<String, String> query = new HashMap<>();
        public final JsonNode body;
        /** The body as sent (a document to print is no JSON: body is null then). */
        public final byte[] raw;
        /** The signed-in seller's session, or null on the routes open without a token. */
        public Session session;

        Call(String method, byte[] raw, JsonNode body) {
            this.method = method;
            this.raw = raw;
            this.body = body;
        }
    }

    /** What a handler answers: a status and a JSON body (null: none), or a file's bytes and type. */
    public static final class Reply {
        final int status;
        final JsonNode body;
        final byte[] file;
        final String type;

        public Reply(int status, JsonNode body) {
            this(status, body, null, "application/json; charset=utf-8");
        }

        Reply(int status, JsonNode body, byte[] file, String type) {
            this.status = status;
            this.body = body;
            this.file = file;
            this.type = type;
        }
    }

    /** A failure the app maps by its code (api.error.mapApiError). */
    public static final class Failure extends RuntimeException {
        final int status;
        final String code;

        public Failure(int status, String code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }
    }

    public interface Handler {
        Reply handle(Call call);
    }

    public static final class Session {
        public final String login;
        public final String shopId;
        public final long expiresAt;

        Session(String login, String shopId, long expiresAt) {
            this.login = login;
            this.shopId = shopId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, Pattern pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.open = open;
            this.handler = handler;
        }
    }

    public static final String PREFIX = "/digital-assist/mobile/";

    public final ObjectMapper json = new ObjectMapper();
    /** The data of the file, changed in memory as the app works. */
    public final ObjectNode data;
    /** Token -> session. */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Second-step sign-in session id -> seller login and shop. */
    final Map<String, String[]> pendingSignIns = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public StandInServer(File dataFile) throws IOException {
        data = (ObjectNode) json.readTree(dataFile);
        AuthEndpoints.register(this);
        BasketEndpoints.register(this);
        SharesEndpoints.register(this);
        ClientEndpoints.register(this);
        AreaEndpoints.register(this);
        ShelfPlanEndpoints.register(this);
        AddOnEndpoints.register(this);
        SearchEndpoints.register(this);
        ProductEndpoints.register(this);
        BasketLinkEndpoints.register(this);
        ClientRegistrationEndpoints.register(this);
        MotivationEndpoints.register(this);
        OrderEndpoints.register(this);
        CreditEndpoints.register(this);
        DeliveryEndpoints.register(this);
        CheckoutEndpoints.register(this);
        InstallationEndpoints.register(this);
        StoreOpsEndpoints.register(this);
        DocumentEndpoints.register(this);
        RatingEndpoints.register(this);
    }

    /** The data file beside this server in the project. */
    public StandInServer() throws IOException {
        this(new File("stubs/server/data.json"));
    }

    /**
     * Adds an endpoint. pattern is the path after /digital-assist/mobile/ (or a whole path, from
     * its leading /), with {x} for a path part; open routes need no token. The first route that
     * matches answers, so a fixed path (goods/categories) is added before a pattern that takes it
     * too (goods/{itemId}).
     */
    public void route(String method, String pattern, boolean open, Handler handler) {
        String regex = pattern.replaceAll("\\{[^/]+}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), open, handler));
    }

    /** Starts on a free port of the loopback address. */
    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    /** The address to give the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Failure f) {
            ObjectNode body = json.createObjectNode();
            body.putObject("error").put("code", f.code).put("text", f.getMessage());
            reply = new Reply(f.status, body);
        } catch (RuntimeException e) {
            ObjectNode body = json.createObjectNode();
            body.putObject("error").put("code", "internal").put("text", String.valueOf(e));
            reply = new Reply(500, body);
        }
        byte[] bytes = reply.file != null ? reply.file : reply.body == null ? new byte[0] : json.writeValueAsBytes(reply.body);
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
            byte[] raw = readBody(exchange.getRequestBody());
            Call call = new Call(route.method, raw, parse(raw));
            for (int i = 1; i <= m.groupCount(); i++) call.path.add(decode(m.group(i)));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) call.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            if (!route.open) call.session = session(exchange.getRequestHeaders().getFirst("Authorization"));
            return route.handler.handle(call);
        }
        throw new Failure(404, "not_found", exchange.getRequestMethod() + " " + path);
    }

    /** The session of "Bearer <token>", or a failure the app takes for a rejected token. */
    Session session(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        Session session = sessions.get(token);
        if (session == null || session.expiresAt <= System.currentTimeMillis()) {
            sessions.remove(token);
            throw new Failure(401, "invalid_token", "The token is missing, unknown or expired");
        }
        return session;
    }

    /** Opens a session for a seller and gives its token. */
    String openSession(String login, String shopId) {
        String token = UUID.randomUUID().toString();
        long lifetime = data.path("tokenLifetimeSeconds").asLong(3600);
        sessions.put(token, new Session(login, shopId, System.currentTimeMillis() + lifetime * 1000));
        return token;
    }

    /** Ends every session at once, as when their time runs out. */
    public void expireSessions() {
        sessions.replaceAll((token, s) -> new Session(s.login, s.shopId, 0L));
    }

    private static byte[] readBody(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The JSON of a body, or null when it is empty or no JSON. */
    private JsonNode parse(byte[] raw) {
        try {
            return raw.length == 0 ? null : json.readTree(raw);
        } catch (IOException e) {
            return null;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The element of array whose field equals value, or null. */
    static ObjectNode find(JsonNode array, String field, String value) {
        for (JsonNode node : array) {
            if (value != null && value.equals(node.path(field).asText(null))) return (ObjectNode) node;
        }
        return null;
    }

    ArrayNode array(String name) {
        return (ArrayNode) data.get(name);
    }

    Reply ok(JsonNode body) {
        return new Reply(200, body);
    }

    Reply noContent() {
        return new Reply(204, null);
    }

    Reply pdf(byte[] document) {
        return new Reply(200, null, document, "application/pdf");
    }

    /** Runs the server until the process ends: java stubs.server.StandInServer [dataFile] */
    public static void main(String[] args) throws Exception {
        StandInServer server = args.length > 0 ? new StandInServer(new File(args[0])) : new StandInServer();
        server.start();
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
