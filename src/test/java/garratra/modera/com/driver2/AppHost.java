package garratra.modera.com.driver2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import garratra.modera.com.driver2.database.DatabaseManager;
import garratra.modera.com.driver2.modules.NetworkModule;
import garratra.modera.com.driver2.modules.SessionManagerModule;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.rx.Authorization;
import garratra.modera.com.driver2.service.rx.DiscoveryTimeChange;
import garratra.modera.com.driver2.service.rx.OrderProcessing;
import garratra.modera.com.driver2.service.rx.StatusChange;
import garratra.modera.com.driver2.service.TaxiService;
import localserver.Dispatch;
import localserver.LocalServer;

/**
 * Runs the app in its host, Robolectric, against the local dispatch server of stubs/server: the
 * server starts once and each test gets a fresh copy of its data; the host does what a device
 * does for the app (binds TaxiService, grants permissions, plays sounds, reports locations).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    protected static final LocalServer server = startServer();

    protected Application app;
    protected ServiceController<TaxiService> taxiService;
    /** Actions that the server fails with an internal error (HTTP 500), and how many it failed. */
    protected final Set<String> failing = ConcurrentHashMap.newKeySet();
    protected final AtomicInteger failed = new AtomicInteger();
    /** How the server's answer to an action is changed before it goes out. */
    protected final Map<String, UnaryOperator<JsonObject>> answers = new ConcurrentHashMap<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private static LocalServer startServer() {
        try {
            LocalServer s = new LocalServer();
            s.start(0, 0);
            s.setSystemProperties();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startHost() throws Exception {
        newProcess();
        server.use(new Dispatch(serverData()) {
            @Override
            public synchronized JsonObject handle(String header, JsonObject request) {
                String action = request.get("action").getAsString();
                if (!failing.contains(action)) {
                    return answers.getOrDefault(action, UnaryOperator.identity()).apply(super.handle(header, request));
                }
                failed.incrementAndGet();
                throw new IllegalStateException("internal error");
            }
        });
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent bind = new Intent(app, TaxiService.class);
        taxiService = Robolectric.buildService(TaxiService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TaxiService.class), taxiService.get().onBind(bind));
    }

    /**
     * The app keeps its database, session, socket, action handler and request singletons in
     * statics for the process's life, and Robolectric keeps statics from one test to the next:
     * each test starts them afresh, as a new process would.
     */
    private static void newProcess() throws ReflectiveOperationException {
        SocketHandler socket = (SocketHandler) clear(NetworkModule.class, "socketHandler");
        try {
            if (socket != null) socket.disconnectSocket();
        } catch (NullPointerException neverOpened) {
            // the handler had not made its socket yet
        }
        clear(NetworkModule.class, "actionHandler");
        clear(SessionManagerModule.class, "sessionManager");
        clear(DatabaseManager.class, "sInstance");
        for (Class<?> c : new Class<?>[]{StatusChange.class, Authorization.class, OrderProcessing.class, DiscoveryTimeChange.class}) {
            clear(c, "sSingleton");
        }
    }

    private static Object clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, null);
        return old;
    }

    @After
    public void stopHost() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        try {
            taxiService.destroy();
        } catch (RuntimeException ignored) {
            // the app stopped it
        }
    }

    /** The server's own data file, for a test to change before the server uses it. */
    protected static JsonObject serverData() {
        try (InputStreamReader in = new InputStreamReader(Dispatch.class.getResourceAsStream("/server-data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Creates, starts and resumes an activity as the system does for this intent. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The controller of a launched activity, to move it as the system does. */
    protected ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) return c;
        }
        throw new AssertionError("not launched here: " + activity);
    }

    /** Waits for the app to start an activity of this type, then launches it. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return launch(type, found[0]);
    }

    /** Logs in through LoginActivity as a driver types it and returns the main screen it opens. */
    protected MainActivity login(String user, String password, String car) {
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        type(login, R.id.vehicle, car);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return next(MainActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A location that the device's GPS reports. */
    protected void feedLocation(double lat, double lng) {
        feedLocation(lat, lng, false);
    }

    /** A GPS location, from a mock provider or a real one. */
    protected void feedLocation(double lat, double lng, boolean mock) {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        l.setMock(mock);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
