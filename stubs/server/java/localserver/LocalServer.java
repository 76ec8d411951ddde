/*
 * Runs a socket.io server and an HTTP server on localhost around one Dispatch, which `use` can
 * swap at any time. Socket connects, socket acks and POST / all hand their work to that Dispatch.
 * Pushes find a driver's sockets by resolving each handshake token through it. `start` has to run
 * before any push or `socketsDown`, because those calls use the socket server it creates.
 */
package localserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the taxi dispatch server and the sunrise-sunset service the driver app talks to.
 * A socket.io 2.x (Engine.IO 3) endpoint carries the app's "message" events (acked with
 * (status, data)) and the dispatcher's pushes; one HTTP port serves the REST actions (POST / with
 * the x-garratra header) and GET /json?lat=&lng=&date=. The work itself is done by Dispatch.
 * Start it alone with main (fixed ports, push commands typed on the console) or from a test with
 * start(0, 0) and setSystemProperties().
 */
public class LocalServer {

    private static final String HOST = "localhost";
    private static final String HELP = "commands: order <driver> [timed] | cancel <order> | ban <driver> <seconds> | unban <driver>"
            + " | logout <driver> | payments <driver> | state | quit";

    private volatile Dispatch dispatch;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ObjectMapper jackson = new ObjectMapper();
    private SocketIOServer socket;
    private HttpServer http;
    private int socketPort;
    private int httpPort;
    private boolean log;

    public LocalServer() {
        this(Dispatch.load());
    }

    public LocalServer(Dispatch dispatch) {
        this.dispatch = dispatch;
    }

    /** Port 0 picks a free port. */
    public void start(int socketPort, int httpPort) throws IOException {
        if (socketPort == 0) {
            try (ServerSocket probe = new ServerSocket(0)) {
                socketPort = probe.getLocalPort();
            }
        }
        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(socketPort);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        startSocket(config);
        this.socketPort = socketPort;

        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        http.createContext("/", this::serve);
        http.start();
        this.httpPort = http.getAddress().getPort();
    }

    private void startSocket(Configuration config) {
        socket = new SocketIOServer(config);
        socket.addConnectListener(client -> {
            JsonObject session = dispatch.sessionMessage(token(client));
            print("socket connected, driver " + dispatch.driverForToken(token(client)));
            if (session != null) client.sendEvent("message", node(session));
        });
        // The app sends the Action as JSON text and needs an ack of (status, data).
        socket.addEventListener("message", JsonNode.class, (client, payload, ack) -> {
            JsonObject request = JsonParser.parseString(payload.isTextual() ? payload.asText() : payload.toString()).getAsJsonObject();
            JsonObject response = answer("Hash=\"" + token(client) + "\"", request);
            print("socket " + request.get("action") + " -> " + response);
            if (ack.isAckRequested()) ack.sendAckData(response.get("status").getAsBoolean(), node(response.get("data")));
        });
        socket.start();
    }

    public void stop() {
        if (socket != null) socket.stop();
        if (http != null) http.stop(0);
    }

    /** true drops every socket as a lost network does; false takes them again (the apps reconnect). */
    public void socketsDown(boolean down) {
        if (down) socket.stop(); else startSocket(socket.getConfiguration());
    }

    public int socketPort() {
        return socketPort;
    }

    public int httpPort() {
        return httpPort;
    }

    /** Value for garratra.socket.url. */
    public String socketUrl() {
        return "http://" + HOST + ":" + socketPort;
    }

    /** Value for garratra.api.url. */
    public String apiUrl() {
        return "http://" + HOST + ":" + httpPort;
    }

    /** Value for garratra.sunset.url. */
    public String sunsetUrl() {
        return apiUrl() + "/";
    }

    /** Points the app's three addresses at this server (set before RestApiService is loaded). */
    public void setSystemProperties() {
        System.setProperty("garratra.socket.url", socketUrl());
        System.setProperty("garratra.api.url", apiUrl());
        System.setProperty("garratra.sunset.url", sunsetUrl());
    }

    // ---- state ----

    /** Serves from this state from now on (a test gives each run its own data). */
    public void use(Dispatch dispatch) {
        this.dispatch = dispatch;
    }

    public Dispatch dispatch() {
        return dispatch;
    }

    public String driverStatus(String username) {
        return dispatch.driver(username).status;
    }

    public JsonObject lastLocation(String username) {
        return dispatch.driver(username).lastLocation;
    }

    public JsonObject settings(String username) {
        return dispatch.driver(username).settings;
    }

    public Map<String, Dispatch.Order> orders() {
        return dispatch.orders();
    }

    /** How many sockets the driver has connected (a push reaches none before the first). */
    public int sockets(String username) {
        return clients(username).size();
    }

    // ---- pushes; each returns how many of the driver's sockets got it ----

    /** Offers a new order to the driver and returns its id. */
    public String pushOrder(String username, JsonObject extra) {
        JsonObject order = dispatch.newOrder(username, extra);
        send(clients(username), order);
        return order.get("order").getAsString();
    }

    public int pushOrderCanceled(String orderId) {
        JsonObject message = dispatch.cancelOrder(orderId);
        return send(clients(dispatch.orders().get(orderId).driver), message);
    }

    public int pushBan(String username, int seconds) {
        return send(clients(username), dispatch.ban(username, seconds));
    }

    public int pushUnban(String username) {
        return send(clients(username), dispatch.unban(username));
    }

    public int pushForceLogout(String username) {
        List<SocketIOClient> clients = clients(username);
        return send(clients, dispatch.forceLogout(username));
    }

    public int pushPaymentMethodsUpdated(String username) {
        return send(clients(username), dispatch.paymentMethodsUpdated(username));
    }

    private List<SocketIOClient> clients(String username) {
        List<SocketIOClient> list = new ArrayList<>();
        for (SocketIOClient c : socket.getAllClients()) {
            if (username.equals(dispatch.driverForToken(token(c)))) list.add(c);
        }
        return list;
    }

    private int send(List<SocketIOClient> clients, JsonObject message) {
        print("push " + message + " to " + clients.size() + " socket(s)");
        clients.forEach(c -> c.sendEvent("message", node(message)));
        return clients.size();
    }

    // ---- HTTP: POST / (actions), GET /json (sun times) ----

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject body;
        if ("POST".equals(exchange.getRequestMethod())) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                body = dispatch.handle(exchange.getRequestHeaders().getFirst("x-garratra"), JsonParser.parseString(text).getAsJsonObject());
            } catch (RuntimeException e) {
                code = 500;   // a REST client sees an internal error as an HTTP failure
                body = Dispatch.fail("UNKNOWN", "Request could not be handled: " + e);
            }
            print("rest " + text + " -> " + body);
        } else if ("/json".equals(exchange.getRequestURI().getPath())) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            body = new JsonObject();
            try {
                String date = query.getOrDefault("date", "today");
                // Only "today" (taken in UTC) or an ISO yyyy-MM-dd date is accepted here, and any
                // other text answers INVALID_DATE. The public sunrise-sunset API also accepts
                // other date formats, including relative ones.
                LocalDate day = "today".equals(date) ? LocalDate.now(java.time.ZoneOffset.UTC) : LocalDate.parse(date);
                // The formatted parameter is never read, so times always come back as ISO-8601 UTC
                // and day_length as seconds. The public API gives that shape only for formatted=0.
                // Its default, formatted=1, gives 12-hour clock times and an H:MM:SS day length.
                body.add("results", SunTimes.results(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")), day));
                body.addProperty("status", "OK");
            } catch (RuntimeException e) {
                code = 400;
                body.addProperty("results", "");
                body.addProperty("status", e instanceof java.time.format.DateTimeParseException ? "INVALID_DATE" : "INVALID_REQUEST");
            }
        } else {
            code = 404;
            body = Dispatch.fail("SYSTEM_004", "Not found");
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String header, JsonObject request) {
        try {
            return dispatch.handle(header, request);
        } catch (RuntimeException e) {
            return Dispatch.fail("UNKNOWN", "Request could not be handled: " + e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    /** The app sends its user hash as the token header on every transport and in the query. */
    private static String token(SocketIOClient client) {
        String token = client.getHandshakeData().getHttpHeaders().get("token");
        return token != null ? token : client.getHandshakeData().getSingleUrlParam("token");
    }

    private JsonNode node(JsonElement json) {
        try {
            return jackson.readTree(gson.toJson(json));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print(String line) {
        if (log) System.out.println(line);
    }

    // ---- alone, with a console ----

    public static void main(String[] args) throws Exception {
        LocalServer server = new LocalServer();
        server.log = true;
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 6000, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("socket.io " + server.socketUrl() + ", REST and sunset " + server.apiUrl());
        System.out.println("app settings: -Dgarratra.socket.url=" + server.socketUrl() + " -Dgarratra.api.url=" + server.apiUrl()
                + " -Dgarratra.sunset.url=" + server.sunsetUrl());
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.isBlank()) continue;
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "order":
                        JsonObject extra = null;
                        if (w.length > 2 && w[2].equals("timed")) {
                            extra = new JsonObject();
                            extra.addProperty("is_time_order", true);
                        }
                        System.out.println("order " + server.pushOrder(w[1], extra));
                        break;
                    case "cancel": server.pushOrderCanceled(w[1]); break;
                    case "ban": server.pushBan(w[1], Integer.parseInt(w[2])); break;
                    case "unban": server.pushUnban(w[1]); break;
                    case "logout": server.pushForceLogout(w[1]); break;
                    case "payments": server.pushPaymentMethodsUpdated(w[1]); break;
                    case "state":
                        for (String name : server.dispatch.usernames()) {
                            System.out.println(name + " " + server.driverStatus(name) + " at " + server.lastLocation(name) + " settings " + server.settings(name));
                        }
                        server.orders().values().forEach(o -> System.out.println(o.id + " " + o.driver + " " + o.state));
                        break;
                    case "quit":
                        server.stop();
                        return;
                    default: System.out.println(HELP);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage() + "\n" + HELP);
            }
        }
        // No console (stdin closed): keep serving until the process is stopped.
        Thread.currentThread().join();
    }
}
