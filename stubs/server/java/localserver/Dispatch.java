/*
 * Keeps three maps on the one object: drivers by username, login hashes to usernames, and orders
 * by id in the order they were made, all loaded from or built on the parsed JSON kept in data.
 * Each app request goes through handle, which first times out stale offers and lapsed bans, then
 * finds the driver by the Hash item of the header and calls the handler for the action. The
 * dispatcher methods (newOrder, cancelOrder, ban, unban, forceLogout and the others) change the
 * same state and return the socket message for the caller to send; they never call expire. An
 * order moves from OFFERED to ACCEPTED, then WITH_CLIENT, then DONE. An offer that is refused or
 * times out gives the driver back the status saved in beforeOffer. The public instance methods are
 * synchronized, so a request and a push never interleave on these maps.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the dispatch server's own work: drivers, sessions and orders kept in memory and
 * seeded from server-data.json, one handler per action the driver app sends, and the messages
 * the dispatcher pushes over the socket. Answers are {"status":..,"data":{..}} as the app reads.
 */
public class Dispatch {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    private static final Pattern HEADER_ITEM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    public static class Driver {
        public final JsonObject info;
        public String status;
        public String hash;
        public JsonObject car;
        public JsonObject lastLocation;
        public final JsonObject settings = new JsonObject();
        public final List<JsonObject> appStatus = new ArrayList<>();
        String beforeOffer;
        long availableSince;
        long banUntil;

        Driver(JsonObject info, String status) {
            this.info = info;
            this.status = status;
        }
    }

    public static class Order {
        public final String id;
        public final String driver;
        public final JsonObject body;
        public String state = "OFFERED";
        public final List<JsonObject> transactions = new ArrayList<>();
        public final List<JsonObject> tolls = new ArrayList<>();
        final long offeredAt = System.currentTimeMillis();
        public Long acceptedAt, arrivedAt;

        Order(String id, String driver, JsonObject body) {
            this.id = id;
            this.driver = driver;
            this.body = body;
        }
    }

    private final JsonObject data;
    private final Map<String, Driver> drivers = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();   // user hash -> username
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int sequence = 1000;

    public Dispatch(JsonObject data) {
        this.data = data;
        for (JsonElement d : data.getAsJsonArray("drivers")) {
            JsonObject info = d.getAsJsonObject();
            drivers.put(str(info, "username"), new Driver(info, str(data, "initial_status")));
        }
    }

    public static Dispatch load() {
        try (InputStreamReader in = new InputStreamReader(
                Dispatch.class.getResourceAsStream("/server-data.json"), StandardCharsets.UTF_8)) {
            return new Dispatch(JsonParser.parseReader(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("server-data.json could not be read", e);
        }
    }

    // ---- state for tests and the console ----

    public synchronized Driver driver(String username) {
        return drivers.get(username);
    }

    public synchronized List<String> usernames() {
        return new ArrayList<>(drivers.keySet());
    }

    public synchronized Map<String, Order> orders() {
        return new LinkedHashMap<>(orders);
    }

    public synchronized String driverForToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    // ---- REST ----

    public synchronized JsonObject handle(String header, JsonObject request) {
        expire();
        String action = str(request, "action");
        JsonObject d = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        if ("login".equals(action)) return login(d);
        Driver dr = drivers.get(driverForToken(headerValue(header, "Hash")));
        if (dr == null || action == null) return fail("AUTHENTICATION_401", "Session not found, please log in again");
        switch (action) {
            case "logout": return logout(dr);
            case "check_session": return checkSession(dr);
            case "status": return status(dr, d);
            case "location": return location(dr, d);
            case "offer_response": return offerResponse(dr, d);
            case "taxi_arrived_to_pickup_location": return arrived(dr, d);
            case "offer_cancel": return offerCancel(dr, d);
            case "end_fixed_price": return endFixedPrice(dr, d);
            case "offer_collect_tolls": return collectTolls(dr, d);
            case "offer_complete": return complete(dr, d);
            case "report": return report(dr, d);
            case "payments_report": return paymentsReport(dr, d);
            case "timed_orders": case "time_orders": return timedOrders();
            case "free_cars": return freeCars();
            case "zones_trademarks_info": case "zones_info": return zonesTrademarks();
            case "driver": return driverInfo(dr);
            case "pit_client_info": return pitClientInfo(dr, d);
            case "pit_order_initialize": return pitOrderInitialize(dr, d);
            case "pit_scheduled_orders": return pitScheduledOrders(dr);
            case "discovery_threshold": return store(dr, "discovery_threshold", d.get("time"));
            case "accept_single_brand_only": return store(dr, "single_brand_only", d.get("single_brand_only"));
            case "offer_app_status": dr.appStatus.add(d); return ok(new JsonObject());
            default: return fail("SYSTEM_004", "Action " + action + " doesn't exist");
        }
    }

    private JsonObject login(JsonObject d) {
        String username = str(d, "username"), password = str(d, "password"), carNumber = str(d, "car_number");
        Driver dr = drivers.get(username);
        if (dr == null) return fail("AUTHENTICATION_002", "User name is bad. Please, try again");
        if (!str(dr.info, "password").equals(password)) return fail("AUTHENTICATION_003", "User password is bad. Please, try again");
        JsonObject car = null;
        for (JsonElement c : dr.info.getAsJsonArray("cars")) {
            if (plate(str(c.getAsJsonObject(), "registration_number")).equals(plate(carNumber))) car = c.getAsJsonObject();
        }
        if (car == null) return fail("AUTHENTICATION_005", "User car is not registered");
        String hash = str(d, "hash") != null ? str(d, "hash") : md5(join(username, password, carNumber, str(d, "imei")));
        if (dr.hash != null) sessions.remove(dr.hash);
        dr.hash = hash;
        dr.car = car;
        sessions.put(hash, username);
        JsonObject out = new JsonObject();
        out.addProperty("driver_id", dr.info.get("id").getAsInt());
        out.addProperty("car_id", car.get("id").getAsInt());
        out.addProperty("status", dr.status);
        return ok(out);
    }

    private JsonObject logout(Driver dr) {
        sessions.remove(dr.hash);
        dr.hash = null;
        if (!"BAN".equals(dr.status)) dr.status = str(data, "initial_status");
        return ok(new JsonObject());
    }

    private JsonObject checkSession(Driver dr) {
        JsonObject out = new JsonObject();
        out.addProperty("status", dr.status);
        if (dr.banUntil > 0) out.addProperty("ban_seconds", (dr.banUntil - System.currentTimeMillis() + 999) / 1000);
        if (data.has("config")) out.add("config", data.get("config").deepCopy());
        return ok(out);
    }

    private JsonObject status(Driver dr, JsonObject d) {
        String wanted = str(d, "status");
        if ("BAN".equals(dr.status)) return fail("SYSTEM_010", "You are banned");
        Order active = activeOrder(dr);
        if ("AVAILABLE".equals(wanted) || "BUSY".equals(wanted)) {
            if (active != null) return fail("SYSTEM_012", "Impossible to change state while order " + active.id + " is " + active.state);
            if (wanted.equals(dr.status)) return fail("SYSTEM_011", "The driver already has the state " + wanted);
            setStatus(dr, wanted);
        } else if ("WITH_CLIENT".equals(wanted) || "DONE".equals(wanted)) {
            Order o = str(d, "offer") != null ? orders.get(str(d, "offer")) : active;
            if (o == null || !o.driver.equals(str(dr.info, "username"))) return fail("SYSTEM_006", "Offer with such id doesn't exist");
            if (o.state.equals(wanted)) return fail("SYSTEM_011", "The offer already has the state " + wanted);
            if (!o.state.equals("WITH_CLIENT".equals(wanted) ? "ACCEPTED" : "WITH_CLIENT")) return fail("SYSTEM_013", "You can't change offer status " + o.state);
            if ("WITH_CLIENT".equals(wanted)) {
                o.state = "WITH_CLIENT";
                dr.status = "WITH_CLIENT";
            } else {
                finish(dr, o, null);
            }
        } else if (wanted != null && List.of("PANIC", "OFFERED", "ACCEPTED", "REJECTED").contains(wanted)) {
            dr.status = wanted;
        } else {
            return fail("SYSTEM_007", "Unknown status code (" + wanted + ")");
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", dr.status);
        return ok(out);
    }

    private JsonObject location(Driver dr, JsonObject d) {
        dr.lastLocation = d;
        JsonObject out = new JsonObject();
        out.addProperty("status", dr.status);
        return ok(out);
    }

    private JsonObject offerResponse(Driver dr, JsonObject d) {
        Order o = ownOrder(dr, d);
        if (o == null) return fail("SYSTEM_006", "Offer with such id doesn't exist");
        boolean accepted = d.has("accepted") && d.get("accepted").getAsBoolean();
        if (accepted && o.state.equals("ACCEPTED")) return fail("SYSTEM_011", "The offer is already accepted");
        if (!o.state.equals("OFFERED")) return fail("SYSTEM_013", "You can't change offer status " + o.state);
        if (accepted) {
            o.state = "ACCEPTED";
            o.acceptedAt = System.currentTimeMillis();
            dr.status = "ACCEPTED";
        } else {
            o.state = "REJECTED";
            release(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", dr.status);
        return ok(out);
    }

    private JsonObject arrived(Driver dr, JsonObject d) {
        Order o = ownOrder(dr, d);
        if (o == null) return fail("SYSTEM_006", "Offer with such id doesn't exist");
        if (!o.state.equals("ACCEPTED")) return fail("SYSTEM_013", "You can't change offer status " + o.state);
        o.arrivedAt = System.currentTimeMillis();
        return ok(new JsonObject());
    }

    private JsonObject offerCancel(Driver dr, JsonObject d) {
        Order o = ownOrder(dr, d);
        String reason = str(d, "status");
        if (o == null) return fail("SYSTEM_006", "Offer with such id doesn't exist");
        if (!"CLIENT_DID_NOT_SHOWN".equals(reason) && !"TECHNICAL_PROBLEM".equals(reason)) return fail("SYSTEM_007", "Unknown status code (" + reason + ")");
        if (!o.state.equals("ACCEPTED") && !o.state.equals("WITH_CLIENT")) return fail("SYSTEM_013", "You can't change offer status " + o.state);
        o.state = reason;
        setStatus(dr, reason.equals("TECHNICAL_PROBLEM") ? "BUSY" : "AVAILABLE");
        return ok(new JsonObject());
    }

    private JsonObject endFixedPrice(Driver dr, JsonObject d) {
        Order o = ownOrder(dr, d);
        if (o == null) return fail("SYSTEM_006", "Offer with such id doesn't exist");
        if (!o.state.equals("ACCEPTED") && !o.state.equals("WITH_CLIENT")) return fail("SYSTEM_013", "You can't change offer status " + o.state);
        if (o.body.has("price") && o.body.get("price").isJsonObject()) o.body.getAsJsonObject("price").addProperty("fixed", false);
        return ok(new JsonObject());
    }

    private JsonObject collectTolls(Driver dr, JsonObject d) {
        Order o = ownOrder(dr, d);
        if (o == null) return fail("SYSTEM_006", "Offer with such id doesn't exist");
        if (d.has("toll") && d.get("toll").isJsonObject()) o.tolls.add(d.getAsJsonObject("toll"));
        if (d.has("tolls") && d.get("tolls").isJsonArray()) d.getAsJsonArray("tolls").forEach(t -> o.tolls.add(t.getAsJsonObject()));
        // A PIT order's reply splits the sum: the card pays up to its remaining limit, the client the rest.
        JsonObject out = new JsonObject();
        JsonObject card = o.body.has("special_order") ? pitCard(str(o.body.getAsJsonObject("special_order").getAsJsonObject("data"), "pik_code")) : null;
        if (card != null) {
            double sum = o.tolls.stream().mapToDouble(t -> t.has("sum") ? t.get("sum").getAsDouble() : 0).sum();
            double limit = Double.parseDouble(str(card, "remaining_limit")), byPit = Math.min(sum, limit);
            out.addProperty("paid_by_pit", String.format(java.util.Locale.ROOT, "%.2f", byPit));
            out.addProperty("amount", String.format(java.util.Locale.ROOT, "%.2f", sum - byPit));
            out.addProperty("remaining_limit", String.format(java.util.Locale.ROOT, "%.2f", limit - byPit));
        }
        return ok(out);
    }

    private JsonObject complete(Driver dr, JsonObject d) {
        Order o = ownOrder(dr, d);
        if (o == null) return fail("SYSTEM_006", "Offer with such id doesn't exist");
        if (o.state.equals("DONE")) return fail("SYSTEM_011", "The offer is already done");
        if (!o.state.equals("WITH_CLIENT") && !o.state.equals("ACCEPTED")) return fail("SYSTEM_013", "You can't change offer status " + o.state);
        finish(dr, o, d.has("toll") && d.get("toll").isJsonObject() ? d.getAsJsonObject("toll") : null);
        return ok(new JsonObject());
    }

    /** DONE: every collected toll and the payment (the toll sent with offer_complete, else the estimated price) become transactions, a toll sent twice once. */
    private void finish(Driver dr, Order o, JsonObject payment) {
        o.state = "DONE";
        long now = System.currentTimeMillis() / 1000;
        String currency = o.body.has("price") && o.body.get("price").isJsonObject() ? str(o.body.getAsJsonObject("price"), "currency") : null;
        if (currency == null) currency = str(data, "currency");
        JsonObject method = o.body.has("payment_method") && o.body.get("payment_method").isJsonObject()
                ? o.body.getAsJsonObject("payment_method") : data.getAsJsonArray("payment_methods").get(0).getAsJsonObject();
        if (payment == null) {
            payment = new JsonObject();
            payment.addProperty("payment_type", str(method, "type"));
            payment.addProperty("sum", o.body.has("price") && o.body.get("price").isJsonObject() ? o.body.getAsJsonObject("price").get("estimated").getAsDouble() : 0);
        }
        List<JsonObject> paid = new ArrayList<>(o.tolls);
        if (!paid.contains(payment)) paid.add(payment);
        for (JsonObject p : paid) {
            JsonObject t = new JsonObject();
            t.addProperty("amount", p.has("sum") ? p.get("sum").getAsDouble() : 0);
            t.addProperty("currency", currency);
            t.addProperty("date", now);
            t.addProperty("type", str(p, "payment_type") != null ? str(p, "payment_type") : str(method, "type"));
            o.transactions.add(t);
        }
        JsonObject card = o.body.has("special_order") ? pitCard(str(o.body.getAsJsonObject("special_order").getAsJsonObject("data"), "pik_code")) : null;
        if (card != null) {
            double spent = o.transactions.stream().mapToDouble(t -> t.get("amount").getAsDouble()).sum();
            card.addProperty("remaining_limit", String.format(java.util.Locale.ROOT, "%.2f", Math.max(0, Double.parseDouble(str(card, "remaining_limit")) - spent)));
        }
        setStatus(dr, "AVAILABLE");
    }

    private JsonObject report(Driver dr, JsonObject d) {
        LocalDate from = day(str(d, "date_from")), to = day(str(d, "date_to"));
        TreeMap<LocalDate, int[]> days = new TreeMap<>();
        for (Order o : orders.values()) {
            LocalDate day = localDay(o.offeredAt);
            if (!o.driver.equals(str(dr.info, "username")) || day.isBefore(from) || day.isAfter(to)) continue;
            int[] c = days.computeIfAbsent(day, k -> new int[3]);
            if (o.acceptedAt != null) c[0]++;
            if (o.state.equals("REJECTED") || o.state.equals("EXPIRED")) c[1]++;
            c[2]++;
        }
        JsonArray report = new JsonArray();
        days.forEach((day, c) -> {
            JsonObject r = new JsonObject();
            r.addProperty("date", DAY.format(day));
            r.addProperty("accepted", String.valueOf(c[0]));
            r.addProperty("rejected", String.valueOf(c[1]));
            r.addProperty("total", String.valueOf(c[2]));
            report.add(r);
        });
        JsonObject out = new JsonObject();
        out.add("report", report);
        return ok(out);
    }

    private JsonObject paymentsReport(Driver dr, JsonObject d) {
        LocalDate from = day(str(d, "date_from")), to = day(str(d, "date_to"));
        TreeMap<LocalDate, Map<String, JsonArray>> days = new TreeMap<>();
        for (Order o : orders.values()) {
            if (!o.driver.equals(str(dr.info, "username"))) continue;
            for (JsonObject t : o.transactions) {
                LocalDate day = localDay(t.get("date").getAsLong() * 1000);
                if (day.isBefore(from) || day.isAfter(to)) continue;
                days.computeIfAbsent(day, k -> new LinkedHashMap<>()).computeIfAbsent(str(t, "type"), k -> new JsonArray()).add(t);
            }
        }
        JsonArray report = new JsonArray();
        days.forEach((day, methods) -> {
            JsonObject r = new JsonObject();
            r.addProperty("date", DAY.format(day));
            JsonArray list = new JsonArray();
            methods.forEach((type, transactions) -> {
                JsonObject m = new JsonObject();
                m.addProperty("type", type);
                m.add("transactions", transactions);
                list.add(m);
            });
            r.add("payment_methods", list);
            report.add(r);
        });
        JsonObject out = new JsonObject();
        out.add("payments_report", report);
        return ok(out);
    }

    /** Time orders not yet done, cancelled or refused, by the zone of their pickup. */
    private JsonObject timedOrders() {
        Map<String, JsonArray> byZone = new TreeMap<>();
        for (Order o : orders.values()) {
            if (!o.body.has("is_time_order") || !o.body.get("is_time_order").getAsBoolean()
                    || !List.of("OFFERED", "ACCEPTED").contains(o.state)) continue;
            JsonObject pick = o.body.getAsJsonObject("pick");
            if (str(pick, "timestamp") == null) continue;
            String zone = str(zone(pick.get("lat").getAsDouble(), pick.get("lng").getAsDouble()), "name");
            byZone.computeIfAbsent(zone, k -> new JsonArray())
                    .add(HOUR_MINUTE.format(Instant.ofEpochSecond(Long.parseLong(str(pick, "timestamp"))).atZone(ZoneId.systemDefault())));
        }
        return perZone(byZone, "order_times", "time_orders");
    }

    private JsonObject freeCars() {
        Map<String, JsonArray> byZone = new LinkedHashMap<>();
        for (JsonElement z : data.getAsJsonArray("zones")) byZone.put(str(z.getAsJsonObject(), "name"), new JsonArray());
        for (Driver dr : drivers.values()) {
            if (dr.hash == null || !"AVAILABLE".equals(dr.status)) continue;
            JsonObject car = new JsonObject();
            car.addProperty("car_number", str(dr.car, "registration_number"));
            car.addProperty("available_since", DAY_TIME.format(Instant.ofEpochMilli(dr.availableSince).atZone(ZoneId.systemDefault())));
            byZone.get(str(driverZone(dr), "name")).add(car);
        }
        return perZone(byZone, "cars", "free_cars");
    }

    /** {outKey: [{"zone": name, itemsKey: items}, ...]} in the zones' order. */
    private static JsonObject perZone(Map<String, JsonArray> byZone, String itemsKey, String outKey) {
        JsonArray list = new JsonArray();
        byZone.forEach((zone, items) -> {
            JsonObject z = new JsonObject();
            z.addProperty("zone", zone);
            z.add(itemsKey, items);
            list.add(z);
        });
        JsonObject out = new JsonObject();
        out.add(outKey, list);
        return ok(out);
    }

    /** Free and busy logged-in cars of each trademark (the car's brand) in each zone. */
    private JsonObject zonesTrademarks() {
        JsonArray zones = new JsonArray(), trademarks = new JsonArray();
        for (JsonElement z : data.getAsJsonArray("zones")) {
            JsonObject zone = new JsonObject();
            zone.addProperty("id", str(z.getAsJsonObject(), "id"));
            zone.addProperty("name", str(z.getAsJsonObject(), "name"));
            zones.add(zone);
        }
        for (JsonElement t : data.getAsJsonArray("trademarks")) {
            String code = str(t.getAsJsonObject(), "code");
            JsonArray info = new JsonArray();
            for (JsonElement z : data.getAsJsonArray("zones")) {
                String id = str(z.getAsJsonObject(), "id");
                int free = 0, busy = 0;
                for (Driver dr : drivers.values()) {
                    if (dr.hash == null || !code.equals(str(dr.car, "brand_name")) || !id.equals(str(driverZone(dr), "id"))) continue;
                    if ("AVAILABLE".equals(dr.status)) free++;
                    else if (!"BAN".equals(dr.status)) busy++;
                }
                JsonObject zi = new JsonObject();
                zi.addProperty("id", id);
                zi.addProperty("free", free);
                zi.addProperty("busy", busy);
                info.add(zi);
            }
            JsonObject trademark = new JsonObject();
            trademark.addProperty("code", code);
            trademark.add("zones_info", info);
            trademarks.add(trademark);
        }
        JsonObject out = new JsonObject();
        out.add("zones", zones);
        out.add("trademarks", trademarks);
        return ok(out);
    }

    private JsonObject driverInfo(Driver dr) {
        JsonObject driver = dr.info.deepCopy();
        driver.remove("password");
        driver.remove("id");
        driver.remove("can_init_pit_order");
        if (dr.availableSince > 0) driver.addProperty("available_since", DAY_TIME.format(Instant.ofEpochMilli(dr.availableSince).atZone(ZoneId.systemDefault())));
        JsonObject out = new JsonObject();
        out.add("driver", driver);
        return ok(out);
    }

    private JsonObject pitClientInfo(Driver dr, JsonObject d) {
        JsonObject problem = pitProblem(dr, str(d, "pit_code"), false);
        if (problem != null) return problem;
        JsonObject out = new JsonObject();
        out.add("pit_client_info", pitInfo(pitCard(str(d, "pit_code"))));
        return ok(out);
    }

    /** A PIT ride starts with the client already in the car: the order begins WITH_CLIENT at the driver's place. */
    private JsonObject pitOrderInitialize(Driver dr, JsonObject d) {
        JsonObject problem = pitProblem(dr, str(d, "pit_card"), true);
        if (problem != null) return problem;
        if (activeOrder(dr) != null) return fail("SYSTEM_012", "Impossible to start a PIT order while another order is active");
        JsonObject card = pitCard(str(d, "pit_card"));
        JsonObject client = pitClient(str(card, "client"));
        JsonObject zone = driverZone(dr);
        double[] at = dr.lastLocation != null && dr.lastLocation.has("standard_location")
                ? new double[]{dr.lastLocation.getAsJsonObject("standard_location").get("latitude").getAsDouble(),
                dr.lastLocation.getAsJsonObject("standard_location").get("longitude").getAsDouble()}
                : new double[]{zone.get("lat").getAsDouble(), zone.get("lng").getAsDouble()};
        JsonObject pick = address(str(zone, "name") + String.format(java.util.Locale.ROOT, " (%.5f, %.5f)", at[0], at[1]), at[0], at[1], System.currentTimeMillis());
        JsonObject body = orderBody(null, "pit", pick, null, str(client, "client_name"), str(client, "phone"), null, 0);
        JsonArray methods = new JsonArray();
        methods.add(data.getAsJsonObject("pit_payment_method"));
        body.add("payment_methods", methods);
        body.add("payment_method", data.getAsJsonObject("pit_payment_method"));
        body.add("confirmed_payment", data.getAsJsonObject("pit_payment_method"));
        JsonObject special = new JsonObject(), specialData = new JsonObject();
        specialData.addProperty("pik_code", str(card, "card_number"));
        specialData.addProperty("pik_limit_remaining", str(card, "remaining_limit"));
        special.addProperty("type", "PIK_ORDER");
        special.add("data", specialData);
        body.add("special_order", special);
        Order o = new Order(str(body, "order"), str(dr.info, "username"), body);
        o.state = "WITH_CLIENT";
        o.acceptedAt = o.offeredAt;
        orders.put(o.id, o);
        dr.status = "WITH_CLIENT";
        JsonObject out = new JsonObject();
        out.add("order", body);
        return ok(out);
    }

    private JsonObject pitScheduledOrders(Driver dr) {
        if (!dr.info.get("can_init_pit_order").getAsBoolean()) return fail("PIT_ORDER_001", "You don't have rights to make PIT order");
        JsonArray list = new JsonArray();
        JsonArray addresses = data.getAsJsonArray("addresses");
        for (JsonElement c : data.getAsJsonArray("pit_clients")) {
            JsonObject client = c.getAsJsonObject();
            JsonObject card = null;
            for (JsonElement k : data.getAsJsonArray("pit_cards")) {
                if (str(client, "id").equals(str(k.getAsJsonObject(), "client")) && card == null) card = k.getAsJsonObject();
            }
            for (JsonElement s : client.getAsJsonArray("scheduled_orders")) {
                JsonObject so = s.getAsJsonObject();
                long pickAt = System.currentTimeMillis() + so.get("pick_in_minutes").getAsLong() * 60000;
                JsonObject p = addresses.get(so.get("pick").getAsInt()).getAsJsonObject(), q = addresses.get(so.get("dest").getAsInt()).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(so, "id"));
                o.addProperty("phone", str(client, "phone"));
                o.addProperty("person", str(client, "client_name"));
                o.addProperty("comment", str(so, "comment"));
                o.add("pick", address(str(p, "address"), p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), pickAt));
                o.add("dest", address(str(q, "address"), q.get("lat").getAsDouble(), q.get("lng").getAsDouble(), null));
                o.addProperty("seats", str(so, "seats"));
                o.addProperty("order_length", str(so, "order_length"));
                if (card != null) o.add("pit_info", pitInfo(card));
                list.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("orders", list);
        return ok(out);
    }

    private JsonObject store(Driver dr, String key, JsonElement value) {
        dr.settings.add(key, value);
        return ok(new JsonObject());
    }

    // ---- pushes (the messages the dispatcher sends to a driver's socket) ----

    /** A new offer for the driver; extra (may be null) overrides keys of the generated order. */
    public synchronized JsonObject newOrder(String username, JsonObject extra) {
        Driver dr = known(username);
        JsonArray addresses = data.getAsJsonArray("addresses");
        JsonArray customers = data.getAsJsonArray("customers");
        int n = sequence + 1;
        JsonObject p = addresses.get(n % addresses.size()).getAsJsonObject(), q = addresses.get((n + 1) % addresses.size()).getAsJsonObject();
        JsonObject customer = customers.get(n % customers.size()).getAsJsonObject();
        boolean timeOrder = extra != null && extra.has("is_time_order") && extra.get("is_time_order").getAsBoolean();
        long pickAt = System.currentTimeMillis() + (timeOrder ? 7200000L : data.get("promise_time").getAsLong() * 1000);
        JsonObject body = orderBody("order-create", "dispatcher",
                address(str(p, "address"), p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), pickAt),
                address(str(q, "address"), q.get("lat").getAsDouble(), q.get("lng").getAsDouble(), null),
                str(customer, "person"), str(customer, "phone"), str(customer, "comment"), 8.5 + n % 7);
        if (extra != null) extra.entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
        Order o = new Order(str(body, "order"), username, body);
        orders.put(o.id, o);
        if (!"OFFERED".equals(dr.status)) dr.beforeOffer = dr.status;
        dr.status = "OFFERED";
        return body;
    }

    /** The dispatcher cancels an order; the driver of an active one becomes free. */
    public synchronized JsonObject cancelOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.state.equals("OFFERED")) release(o);
        else if (o.state.equals("ACCEPTED") || o.state.equals("WITH_CLIENT")) setStatus(drivers.get(o.driver), "AVAILABLE");
        o.state = "CANCELED_BY_DISPATCHER";
        JsonObject m = message("order-canceled");
        m.addProperty("order", orderId);
        return m;
    }

    public synchronized JsonObject ban(String username, int seconds) {
        Driver dr = known(username);
        dr.status = "BAN";
        dr.banUntil = System.currentTimeMillis() + seconds * 1000L;
        JsonObject m = message("ban");
        m.addProperty("seconds", seconds);
        return m;
    }

    public synchronized JsonObject unban(String username) {
        Driver dr = known(username);
        dr.banUntil = 0;
        dr.status = "BUSY";
        return message("unban");
    }

    /** Carries the hash the app checks, so it logs out; the server session ends too. */
    public synchronized JsonObject forceLogout(String username) {
        Driver dr = known(username);
        JsonObject m = message("force_logout");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        m.addProperty("timestamp", timestamp);
        m.addProperty("driver_token", dr.hash);
        m.addProperty("hash", md5(join(timestamp, dr.hash)));
        if (dr.hash != null) logout(dr);
        return m;
    }

    public synchronized JsonObject paymentMethodsUpdated(String username) {
        known(username);
        JsonObject m = message("payment_methods_updated");
        m.add("payment_methods", data.getAsJsonArray("payment_methods").deepCopy());
        return m;
    }

    /** Sent when a driver's socket connects: its status, as the app's session message reads it. */
    public synchronized JsonObject sessionMessage(String token) {
        Driver dr = drivers.get(driverForToken(token));
        if (dr == null) return null;
        JsonObject m = message("session");
        m.add("data", checkSession(dr).getAsJsonObject("data"));
        return m;
    }

    // ---- helpers ----

    private Driver known(String username) {
        Driver dr = drivers.get(username);
        if (dr == null) throw new IllegalArgumentException("no driver " + username);
        return dr;
    }

    private JsonObject orderBody(String type, String origin, JsonObject pick, JsonObject dest, String person, String phone, String comment, double price) {
        JsonObject body = type == null ? new JsonObject() : message(type);
        body.addProperty("order", "LS-" + (++sequence));
        body.addProperty("timeout", data.get("offer_timeout").getAsInt());
        body.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        body.add("pick", pick);
        if (dest != null) body.add("dest", dest);
        body.addProperty("seconds", 0);
        body.addProperty("promise_time", data.get("promise_time").getAsInt());
        body.addProperty("expired", false);
        body.addProperty("phone", phone);
        body.addProperty("person", person);
        if (comment != null) body.addProperty("comment", comment);
        JsonObject p = new JsonObject();
        p.addProperty("estimated", price);
        p.addProperty("fixed", false);
        p.addProperty("currency", str(data, "currency"));
        body.add("price", p);
        body.add("payment_methods", data.getAsJsonArray("payment_methods").deepCopy());
        body.add("payment_method", data.getAsJsonArray("payment_methods").get(0).deepCopy());
        body.addProperty("order_origin", origin);
        body.addProperty("cross_usage", "");
        body.addProperty("seats", 1);
        body.addProperty("is_time_order", false);
        return body;
    }

    private static JsonObject address(String text, double lat, double lng, Long time) {
        JsonObject a = new JsonObject();
        a.addProperty("address", text);
        a.addProperty("lat", lat);
        a.addProperty("lng", lng);
        if (time != null) {
            a.addProperty("time", DAY_TIME.format(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())));
            a.addProperty("timestamp", String.valueOf(time / 1000));
        }
        return a;
    }

    private static JsonObject message(String type) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("success", true);
        return m;
    }

    private JsonObject pitProblem(Driver dr, String number, boolean mustBeUsable) {
        if (!dr.info.get("can_init_pit_order").getAsBoolean()) return fail("PIT_ORDER_001", "You don't have rights to make PIT order");
        if (number == null || plate(number).length() < 6) return fail("PIT_ORDER_010", "PIT card number is short");
        int found = 0;
        for (JsonElement k : data.getAsJsonArray("pit_cards")) {
            if (plate(str(k.getAsJsonObject(), "card_number")).equals(plate(number))) found++;
        }
        if (found == 0) return fail("PIT_ORDER_012", "PIT card not found with number /" + number + "/");
        if (found > 1) return fail("PIT_ORDER_011", "There are several PIT cards with the same number");
        JsonObject card = pitCard(number);
        if ((card.has("blocked") && card.get("blocked").getAsBoolean())
                || (mustBeUsable && pitInfo(card).getAsJsonArray("error_messages").size() > 0)) {
            return fail("PIT_ORDER_013", "PIT card cannot be used");
        }
        return null;
    }

    private JsonObject pitCard(String number) {
        for (JsonElement k : data.getAsJsonArray("pit_cards")) {
            if (number != null && plate(str(k.getAsJsonObject(), "card_number")).equals(plate(number))) return k.getAsJsonObject();
        }
        return null;
    }

    private JsonObject pitClient(String id) {
        for (JsonElement c : data.getAsJsonArray("pit_clients")) {
            if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
        }
        throw new IllegalStateException("PIT card of unknown client " + id);
    }

    private JsonObject pitInfo(JsonObject card) {
        JsonObject client = pitClient(str(card, "client"));
        JsonArray errors = new JsonArray();
        LocalDate today = LocalDate.now();
        if (LocalDate.parse(str(card, "card_valid_to")).isBefore(today)) errors.add("The card expired on " + str(card, "card_valid_to"));
        if (LocalDate.parse(str(card, "limit_valid_to")).isBefore(today)) errors.add("The limit expired on " + str(card, "limit_valid_to"));
        if (Double.parseDouble(str(card, "remaining_limit")) <= 0) errors.add("No limit remains on the card");
        JsonObject info = new JsonObject();
        info.addProperty("client_name", str(client, "client_name"));
        info.addProperty("personal_code", str(client, "personal_code"));
        info.addProperty("card_number", str(card, "card_number"));
        info.addProperty("card_valid_to", str(card, "card_valid_to"));
        info.addProperty("limit_valid_to", str(card, "limit_valid_to"));
        info.addProperty("remaining_limit", str(card, "remaining_limit"));
        info.addProperty("can_use", String.valueOf(errors.size() == 0));
        info.add("error_messages", errors);
        return info;
    }

    private Order ownOrder(Driver dr, JsonObject d) {
        Order o = orders.get(str(d, "offer"));
        return o != null && o.driver.equals(str(dr.info, "username")) ? o : null;
    }

    private Order activeOrder(Driver dr) {
        for (Order o : orders.values()) {
            if (o.driver.equals(str(dr.info, "username")) && (o.state.equals("ACCEPTED") || o.state.equals("WITH_CLIENT"))) return o;
        }
        return null;
    }

    /** An offer that ends unanswered gives the driver back the status it had before. */
    private void release(Order o) {
        Driver dr = drivers.get(o.driver);
        if ("OFFERED".equals(dr.status)) dr.status = dr.beforeOffer;
    }

    private void setStatus(Driver dr, String status) {
        if ("AVAILABLE".equals(status) && !"AVAILABLE".equals(dr.status)) dr.availableSince = System.currentTimeMillis();
        dr.status = status;
    }

    /** Unanswered offers time out (with a few seconds' grace) and bans run out. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.state.equals("OFFERED") && now > o.offeredAt + 1000L * (o.body.get("timeout").getAsInt() + 5)) {
                o.state = "EXPIRED";
                release(o);
            }
        }
        for (Driver dr : drivers.values()) {
            if (dr.banUntil > 0 && now > dr.banUntil) {
                dr.banUntil = 0;
                dr.status = "BUSY";
            }
        }
    }

    private JsonObject driverZone(Driver dr) {
        if (dr.lastLocation != null && dr.lastLocation.has("standard_location")) {
            JsonObject l = dr.lastLocation.getAsJsonObject("standard_location");
            return zone(l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble());
        }
        for (JsonElement z : data.getAsJsonArray("zones")) {
            if (str(z.getAsJsonObject(), "id").equals(str(dr.car, "zone"))) return z.getAsJsonObject();
        }
        return data.getAsJsonArray("zones").get(0).getAsJsonObject();
    }

    /** The zone whose centre is nearest. */
    private JsonObject zone(double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement z : data.getAsJsonArray("zones")) {
            JsonObject zone = z.getAsJsonObject();
            double dLat = zone.get("lat").getAsDouble() - lat;
            double dLng = (zone.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < bestDistance) {
                bestDistance = dLat * dLat + dLng * dLng;
                best = zone;
            }
        }
        return best;
    }

    private static LocalDate day(String text) {
        return text == null ? LocalDate.now() : LocalDate.parse(text);
    }

    private static LocalDate localDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String plate(String s) {
        return s == null ? "" : s.replace(" ", "").toUpperCase();
    }

    static String headerValue(String header, String key) {
        Matcher m = HEADER_ITEM.matcher(header == null ? "" : header);
        while (m.find()) {
            if (m.group(1).equalsIgnoreCase(key)) return m.group(2);
        }
        return null;
    }

    /** The app's hash input: the non-null parts, each followed by ':', then the salt. */
    private String join(String... parts) {
        StringBuilder s = new StringBuilder();
        for (String p : parts) {
            if (p != null) s.append(p).append(':');
        }
        return s.append(str(data, "hash_salt")).toString();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static JsonObject ok(JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.add("data", data);
        return r;
    }

    static JsonObject fail(String code, String message) {
        JsonObject r = new JsonObject(), d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("message", message);
        r.addProperty("status", false);
        r.add("data", d);
        return r;
    }
}
