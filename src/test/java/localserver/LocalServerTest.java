package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import garratra.modera.com.driver2.network.GarratraDriverApi;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.SunsetResult;
import garratra.modera.com.driver2.service.ActionHeader;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.Messages;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.LoginAction;
import garratra.modera.com.driver2.utils.HashString;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;
import io.socket.engineio.client.transports.WebSocket;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The local dispatch server started alone: REST login, the socket.io client the app uses, a pushed
 * order, the ride's states and the reports, the sun times; answers are read with the app's classes.
 */
public class LocalServerTest {

    private static LocalServer server;
    private final Gson gson = new Gson();

    @BeforeClass
    public static void start() throws Exception {
        server = new LocalServer();
        server.start(0, 0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void loginRefusesAWrongPasswordAndAcceptsAListedDriver() throws Exception {
        // The app's own request: its Retrofit interface, Action, LoginAction and x-garratra header.
        LoginAction la = new LoginAction();
        la.setUsername("driver2");
        la.setPassword("nope");
        la.setCar_number("789GHI");
        la.setImei("test-device");
        la.setHash(new HashString("driver2", "nope", "789GHI", "test-device"));
        Action action = new Action();
        action.setAction(Actions.ACTION_LOGIN);
        action.setData(la);
        GarratraDriverApi api = new Retrofit.Builder().baseUrl(server.apiUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(GarratraDriverApi.class);
        ActionResponse wrong = api.sendAction(action, new ActionHeader(new ArrayList<>(List.of("AppType=\"driver\"")))).blockingFirst();
        assertFalse(wrong.getStatus());
        assertEquals(Codes.USER_BAD_PASSWORD, wrong.getData().getCode());
        assertEquals(Codes.USER_BAD_USERNAME, gson.fromJson(post(null, "login", login("nobody", "x", "789GHI")), ActionResponse.class).getData().getCode());

        ActionResponse ok = gson.fromJson(post(null, "login", login("driver2", "secret2", "789GHI")), ActionResponse.class);
        assertTrue(ok.getStatus());
        assertEquals(102, ok.getData().getDriverId());
        assertEquals(203, ok.getData().getCarId());
        String hash = hash("driver2", "secret2", "789GHI");
        assertEquals(Status.BUSY, gson.fromJson(post(hash, "check_session", null), ActionResponse.class).getData().getStatus());
        assertEquals(Codes.AUTHENTICATION_401, gson.fromJson(post("unknown", "check_session", null), ActionResponse.class).getData().getCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pushedOrderReachesTheSocketClientAndTheRideIsReported() throws Exception {
        assertTrue(gson.fromJson(post(null, "login", login("driver1", "secret1", "123ABC")), ActionResponse.class).getStatus());
        String hash = hash("driver1", "secret1", "123ABC");
        assertTrue(post(hash, "status", json("{\"status\":\"AVAILABLE\"}")).get("status").getAsBoolean());

        BlockingQueue<JSONObject> messages = new ArrayBlockingQueue<>(10);
        BlockingQueue<Object[]> acks = new ArrayBlockingQueue<>(1);
        IO.Options opts = new IO.Options();
        opts.transports = new String[]{WebSocket.NAME};
        opts.query = "app-type=driver&client-type=android";
        Socket socket = IO.socket(server.socketUrl(), opts);
        // As the app does: the token header on every transport.
        socket.io().on(Manager.EVENT_TRANSPORT, args -> ((Transport) args[0]).on(Transport.EVENT_REQUEST_HEADERS,
                headers -> ((Map<String, List<String>>) headers[0]).put("token", Collections.singletonList(hash))));
        socket.on(Socket.EVENT_MESSAGE, args -> messages.add((JSONObject) args[0]));
        socket.connect();
        String id;
        try {
            JSONObject session = messages.poll(10, TimeUnit.SECONDS);
            assertNotNull("no session message", session);
            assertEquals("session", session.getString("type"));

            socket.emit("message", "{\"action\":\"location\",\"data\":{\"standard_location\":{\"latitude\":59.4441,\"longitude\":24.7669}}}",
                    (Ack) args -> acks.add(args));
            Object[] ack = acks.poll(10, TimeUnit.SECONDS);
            assertNotNull("no ack", ack);
            assertEquals(Boolean.TRUE, ack[0]);
            assertEquals(59.4441, server.lastLocation("driver1").getAsJsonObject("standard_location").get("latitude").getAsDouble(), 1e-9);

            id = server.pushOrder("driver1", null);
            JSONObject pushed = messages.poll(10, TimeUnit.SECONDS);
            assertNotNull("no pushed order", pushed);
            Order order = gson.fromJson(pushed.toString(), Order.class);
            assertEquals(Messages.ORDER_CREATE, order.getType());
            assertEquals(id, order.getOrder());
            assertNotNull(order.getPickup().getAddress());
            assertEquals("OFFERED", server.driverStatus("driver1"));
        } finally {
            socket.disconnect();
        }

        assertTrue(post(hash, "offer_response", json("{\"offer\":\"" + id + "\",\"accepted\":true}")).get("status").getAsBoolean());
        assertEquals("ACCEPTED", server.driverStatus("driver1"));
        assertTrue(post(hash, "taxi_arrived_to_pickup_location", json("{\"offer\":\"" + id + "\"}")).get("status").getAsBoolean());
        assertTrue(post(hash, "status", json("{\"status\":\"WITH_CLIENT\",\"offer\":\"" + id + "\"}")).get("status").getAsBoolean());
        assertEquals(Codes.SYSTEM_APPLICATION_HAS_SAME_STATE, gson.fromJson(post(hash, "status",
                json("{\"status\":\"WITH_CLIENT\",\"offer\":\"" + id + "\"}")), ActionResponse.class).getData().getCode());
        assertTrue(post(hash, "status", json("{\"status\":\"DONE\",\"offer\":\"" + id + "\"}")).get("status").getAsBoolean());
        assertEquals("AVAILABLE", server.driverStatus("driver1"));

        String today = LocalDate.now().toString();
        JsonObject range = json("{\"date_from\":\"" + today + "\",\"date_to\":\"" + today + "\"}");
        ActionResponse report = gson.fromJson(post(hash, "report", range), ActionResponse.class);
        assertEquals("1", report.getData().getReport().get(0).getAccepted());
        ActionResponse payments = gson.fromJson(post(hash, "payments_report", range), ActionResponse.class);
        assertEquals(1, payments.getData().getPaymentReport().get(0).getPaymentMethods().get(0).getTransactions().size());

        assertTrue(post(hash, "discovery_threshold", json("{\"time\":8}")).get("status").getAsBoolean());
        assertEquals(8, server.settings("driver1").get("discovery_threshold").getAsInt());
    }

    @Test
    public void sunTimesFollowThePlaceAndDay() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.sunsetUrl() + "json?date=2024-06-21&formatted=0&lat=59.437&lng=24.745").openConnection();
        SunsetResult result = gson.fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), SunsetResult.class);
        assertEquals("OK", result.getStatus());
        // Midsummer in Tallinn: sunrise about 01:02 UTC, sunset about 19:43 UTC.
        long sunrise = result.getResults().getSunrise().getTime() / 1000, sunset = result.getResults().getSunset().getTime() / 1000;
        long midnight = LocalDate.parse("2024-06-21").toEpochDay() * 86400;
        assertEquals(3720, sunrise - midnight, 300);
        assertEquals(70980, sunset - midnight, 300);
    }

    private static String hash(String user, String password, String car) {
        return new HashString(user, password, car, "test-device").toString();
    }

    private static JsonObject login(String user, String password, String car) {
        JsonObject d = new JsonObject();
        d.addProperty("username", user);
        d.addProperty("password", password);
        d.addProperty("car_number", car);
        d.addProperty("imei", "test-device");
        d.addProperty("hash", hash(user, password, car));
        return d;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject post(String hash, String action, JsonObject data) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("action", action);
        if (data != null) body.add("data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + "/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        c.setRequestProperty("x-garratra", "AppType=\"driver\", AppVersion=\"9.1.7\"" + (hash != null ? ", Hash=\"" + hash + "\"" : ""));
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
