/*
 * Robolectric tests of server pushes and device states that change a logged-in driver's session:
 * bans, forced logout, lost sockets, missing internet, mocked or missing positioning, the
 * automatic night map, and offer statuses sent by an alarm. Each test's screen state comes from
 * the inherited login, await, next and server helpers; loggedIn also waits for the driver's socket
 * so that pushes reach the app. Several tests read the static MainActivity.showDisabled flag,
 * which the activities share.
 */
package garratra.modera.com.driver2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Process;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.concurrent.TimeUnit;

import garratra.modera.com.driver2.bus.event.ReconnectEvent;
import garratra.modera.com.driver2.bus.event.session.SessionEvent;
import garratra.modera.com.driver2.database.model.DriverAction;
import garratra.modera.com.driver2.fragments.DriverMapFragment;
import garratra.modera.com.driver2.fragments.ZonesFragment;
import garratra.modera.com.driver2.service.ActionResponse;
import io.reactivex.schedulers.Schedulers;
import localserver.Dispatch;

/** Pushes and device states that end, interrupt or colour a driver's session. */
public class SessionEventsTest extends AppHost {

    private MainActivity loggedIn() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        // Pushes sent before the socket connects would have no receiver.
        await(() -> server.sockets("driver1") > 0);
        return main;
    }

    @Test
    public void banCountsDownAndUnbanClosesIt() {
        MainActivity main = loggedIn();
        // A ban of 120 seconds, shown as 02:00.
        server.pushBan("driver1", 120);
        BanActivity ban = next(BanActivity.class);
        TextView left = ban.findViewById(R.id.tv_ban_time_left);
        String first = left.getText().toString();
        // Three seconds of main-looper time take the countdown from 02:00 to 01:57, one tick per
        // second.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("02:00", first);
        assertEquals("01:57", left.getText().toString());
        // The session manager keeps the pushed duration in seconds.
        assertEquals(120, main.sessionManager.getDriverBanDuration());

        server.pushUnban("driver1");
        // Unbanning finishes the ban screen and clears the stored ban.
        await(ban::isFinishing);
        assertFalse(main.sessionManager.hasBan());
    }

    @Test
    public void forcedLogoutEndsTheSession() {
        MainActivity main = loggedIn();
        server.pushForceLogout("driver1");
        LoginActivity login = next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNotNull(login.findViewById(R.id.username));
        // TaxiService got LogoutEvent: the stored session is gone and the process ends.
        assertNull(main.sessionManager.getUserHash());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The server's hash for the driver is cleared as well.
        assertNull(server.dispatch().driver("driver1").hash);
    }

    @Test
    public void lostConnectionShowsCountdownThenScreenUntilReconnected() throws Exception {
        JsonObject data = serverData();
        // Short timeout and countdown values so the lost-connection path runs within the test.
        data.add("config", JsonParser.parseString("{\"taxi_connection\":{\"timeout\":1,\"countdown\":2}}"));
        // The dispatch with this config is installed before login, so the app loads the config at
        // login.
        server.use(new Dispatch(data));
        MainActivity main = loggedIn();
        await(() -> main.sessionManager.getConfigFile().getTaxiConnection().getCountdown() == 2);
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DriverMapFragment);

        NoConnectionActivity screen;
        server.socketsDown(true);
        try {
            // Losing the sockets sets the shared flag and colours the toolbar as not available.
            await(() -> MainActivity.showDisabled);
            assertEquals(ContextCompat.getColor(app, R.color.colorNotAvailable),
                    ((ColorDrawable) main.getToolbar().getBackground()).getColor());
            // The tagged dialog shows the countdown.
            await(() -> main.getSupportFragmentManager().findFragmentByTag("no_connection_dialog") != null);
            // The driver leaves the app and comes back while the countdown runs: it ends once.
            controller(main).pause().resume();
            long resumed = System.currentTimeMillis();
            // When the countdown ends, the no-connection screen starts.
            screen = next(NoConnectionActivity.class);
            await(() -> System.currentTimeMillis() > resumed + 3000);
            // Drains the started activities after three more seconds: none may be a second
            // no-connection screen, so pause and resume did not start another countdown.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertNotEquals(NoConnectionActivity.class.getName(), i.getComponent().getClassName());
            }
        } finally {
            // Always restores the sockets, also when an assertion above fails.
            server.socketsDown(false);
        }
        // Reconnecting finishes the screen, clears the flag and removes the dialog.
        await(screen::isFinishing);
        assertFalse(MainActivity.showDisabled);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("no_connection_dialog"));
    }

    @Test
    public void closedScreensHearTheBusNoMore() {
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        NoConnectionActivity noConnection = launch(NoConnectionActivity.class, new Intent(app, NoConnectionActivity.class));
        // Both screens go through the full lifecycle to destroy before the events are posted.
        controller(login).pause().stop().destroy();
        controller(noConnection).pause().stop().destroy();
        ActionResponse valid = new ActionResponse();
        valid.setStatus(true);
        // A valid session event and a reconnect event, each one these screens react to while open.
        login.bus.post(new SessionEvent(true, valid));
        login.bus.post(new ReconnectEvent());
        // No screen started and none finishing shows the destroyed screens received neither event.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(noConnection.isFinishing());
    }

    @Test
    public void requestWithoutInternetMarksTheDriverNotAvailable() {
        MainActivity main = loggedIn();
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DriverMapFragment);
        assertFalse(MainActivity.showDisabled);
        // No active network, so the next request the app makes finds no internet.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Opening the zones section sends a request.
        SectionsTest.open(main, R.id.nav_zones, ZonesFragment.class);
        await(() -> MainActivity.showDisabled);
    }

    @Test
    public void mockedLocationHoldsNoPositioningUntilRealOne() {
        loggedIn();
        // The third argument marks the fix as mocked.
        feedLocation(59.43, 24.75, true);
        NoPositioningActivity screen = next(NoPositioningActivity.class);
        // It tells the server the driver's state at once.
        await(() -> server.lastLocation("driver1") != null && server.lastLocation("driver1")
                .getAsJsonObject("standard_location").get("latitude").getAsDouble() == 1.0);
        // Five seconds pass and the screen stays open while only mocked fixes have come.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
        // A real fix closes the screen.
        feedLocation(59.43, 24.75, false);
        await(screen::isFinishing);
    }

    @Test
    public void noPositioningThatLastsLogsOut() {
        MainActivity main = loggedIn();
        feedLocation(59.43, 24.75, true);
        next(NoPositioningActivity.class);
        // Sixty-one seconds of main-looper time pass with only the mocked fix.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        await(() -> ShadowProcess.wasKilled(Process.myPid()));
        // The stored session is cleared in the app and at the server.
        assertNull(main.sessionManager.getUserHash());
        assertNull(server.dispatch().driver("driver1").hash);
    }

    @Test
    public void automaticNightModeFollowsComputedSunset() {
        MainActivity main = loggedIn();
        // commit() writes the night-mode preference at once, before the map next reads it.
        main.sessionManager.getSharedPreferences().edit()
                .putString(app.getString(R.string.pref_night_mode_map), "2").commit();
        DriverMapFragment fragment = (DriverMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // On the equator where it is noon now, the sun is up for six hours more.
        double hour = (System.currentTimeMillis() % 86400000L) / 3600000.0;
        double lng = (12 - hour) * 15;
        feedLocation(0, lng, false);
        await(() -> map[0] != null && map[0].getMapStyle() != null);   // no sun times yet: night
        // On the equator the day lasts about twelve hours, so at noon the sunset lies about six
        // hours ahead and the sunrise about six hours behind.
        await(() -> main.sessionManager.getSunset().getTime() > System.currentTimeMillis() + 5 * 3600000L);
        assertTrue(main.sessionManager.getSunrise().getTime() < System.currentTimeMillis() - 5 * 3600000L);
        // A second fix, now with sun times known, applies the day style, which is no style at all.
        feedLocation(0, lng, false);
        assertNull(map[0].getMapStyle());
    }

    @Test
    public void offerStatusGoesOutAndItsRowsAreRemoved() {
        MainActivity main = loggedIn();
        String order = server.pushOrder("driver1", null);
        // The pushed order stores a driver action row for the offer.
        await(() -> !actions(main).isEmpty());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing the next scheduled alarm sends the stored statuses.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        await(() -> !server.dispatch().driver("driver1").appStatus.isEmpty());
        // The first status the server got names the pushed offer.
        assertEquals(order, server.dispatch().driver("driver1").appStatus.get(0).get("offer").getAsString());
        // The rows are removed once their status has gone out.
        await(() -> actions(main).isEmpty());
    }

    private static List<DriverAction> actions(MainActivity main) {
        // The query runs on the io scheduler and blockingGet waits for its result, so the database
        // is not read on the main thread.
        return main.driverActionDS.getAllDriverActions().subscribeOn(Schedulers.io()).blockingGet();
    }
}
