/*
 * Logs in as driver1 through AppHost and then exercises the main screen as a user and the device
 * would: the drawer items, swipes that set the driver's status at the server, a status request the
 * server fails, the location timer's reports with signal strength and detected activities, the
 * GPRMC sentence, and a connectivity broadcast. The main field is set by mapScreen, and screen
 * reads whatever fragment fills the content frame. Registrations held by the fused location and
 * activity recognition clients and by the telephony shadow are read through reflection on their
 * static state.
 */
package garratra.modera.com.driver2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import garratra.modera.com.driver2.service.activityrecognition.DetectedActivitiesIntentService;
import garratra.modera.com.driver2.service.timer.LocationSendTimer;
import garratra.modera.com.driver2.fragments.ConfirmedOrdersFragment;
import garratra.modera.com.driver2.fragments.DriverInfoFragment;
import garratra.modera.com.driver2.fragments.DriverMapFragment;
import garratra.modera.com.driver2.fragments.FreeCarsFragment;
import garratra.modera.com.driver2.fragments.MessageFragment;
import garratra.modera.com.driver2.fragments.PaymentReportFragment;
import garratra.modera.com.driver2.fragments.PitCardValidateFragment;
import garratra.modera.com.driver2.fragments.ReportFragment;
import garratra.modera.com.driver2.fragments.SettingsFragment;
import garratra.modera.com.driver2.fragments.TimeOrdersFragment;
import garratra.modera.com.driver2.fragments.ZonesFragment;

/** The main screen: its drawer, the free/busy swipe and the location timer. */
public class MainScreenTest extends AppHost {

    /**
     * Set by mapScreen; it stays null in a test that does not call it, such as the connectivity
     * test.
     */
    private MainActivity main;

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private MainActivity mapScreen() {
        main = login("driver1", "secret1", "123ABC");
        // Waits for the map fragment to be resumed, not only attached, so the following steps
        // start from a running screen.
        await(() -> screen() instanceof DriverMapFragment && screen().isResumed());
        return main;
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        mapScreen();
        // Counted before the drawer walk, so the check at its end compares against the same
        // starting number.
        int mapUpdates = mapLocationUpdates();
        Class<?>[] screens = {DriverMapFragment.class, MessageFragment.class, ReportFragment.class,
                PaymentReportFragment.class, SettingsFragment.class, ZonesFragment.class,
                FreeCarsFragment.class, TimeOrdersFragment.class, ConfirmedOrdersFragment.class,
                DriverInfoFragment.class, PitCardValidateFragment.class};
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The screens array must match the drawer's menu one to one and in order: item i has to
        // open screens[i].
        assertEquals(screens.length, nav.getMenu().size());
        // Walks from the last item backwards, so the map item is chosen last and the walk ends on
        // a map screen again.
        for (int i = screens.length - 1; i >= 0; i--) {
            MenuItem item = nav.getMenu().getItem(i);
            nav.getMenu().performIdentifierAction(item.getItemId(), 0);
            // Runs the fragment transaction that the item's action posted before the shown screen
            // is read.
            idle();
            assertEquals(item.getTitle().toString(), screens[i], screen().getClass());
            assertTrue(item.getTitle().toString(), screen().isResumed() && item.isChecked());
        }
        // The map left at the start stopped its location updates; the one opened last has its own.
        assertEquals(mapUpdates, mapLocationUpdates());
    }

    /** How many location callbacks of map screens the fused location client still serves. */
    private static int mapLocationUpdates() throws ReflectiveOperationException {
        // REGISTRATIONS is a static map on the fused location client keyed by callback; it is read
        // by name through reflection, so renaming it breaks this helper.
        Field registrations = FusedLocationProviderClient.class.getDeclaredField("REGISTRATIONS");
        registrations.setAccessible(true);
        int n = 0;
        for (Object callback : ((Map<?, ?>) registrations.get(null)).keySet()) {
            // Only callback classes declared inside DriverMapFragment are counted; callbacks of
            // other classes are skipped.
            if (callback.getClass().getEnclosingClass() == DriverMapFragment.class) n++;
        }
        return n;
    }

    @Test
    public void swipingSetsTheDriverFreeAndBusy() {
        mapScreen();
        View swipe = main.findViewById(R.id.swipe_view_main);
        // A swipe to the right sets the driver free: the server sees AVAILABLE, the wire name of
        // FREE, and the toolbar shows the free title; a left swipe gives BUSY and the busy title.
        swipe(swipe, true);
        await(() -> "AVAILABLE".equals(server.driverStatus("driver1")));
        await(() -> app.getString(R.string.status_free_title).contentEquals(main.getToolbar().getTitle()));
        swipe(swipe, false);
        await(() -> "BUSY".equals(server.driverStatus("driver1")));
        await(() -> app.getString(R.string.status_busy_title).contentEquals(main.getToolbar().getTitle()));
    }

    @Test
    public void statusChangeFailingAtTheServerClosesItsProgress() {
        mapScreen();
        // From here every status action gets an HTTP 500 from the server and is counted in failed.
        failing.add("status");
        swipe(main.findViewById(R.id.swipe_view_main), true);
        // Waits until at least one status request has failed and the progress dialog shown for it
        // has closed.
        await(() -> failed.get() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("AVAILABLE", server.driverStatus("driver1"));
    }

    /** A finger drags the middle circle from the centre to one end and lifts. */
    private static void swipe(View v, boolean right) {
        // Half the height is used as the circle's radius: for a 600 by 100 view, y is 50, a right
        // swipe ends at 549 and a left one at 51, one pixel short of each end.
        float y = v.getHeight() / 2f;
        float end = right ? v.getWidth() - y - 1 : y + 1;
        long t = SystemClock.uptimeMillis();
        // Down at the centre, a move 50 ms later and an up 100 ms later, all on the middle line;
        // idle then runs whatever the gesture posted.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, end, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, end, y, 0));
        idle();
    }

    @Test
    public void theLocationTimerSendsTheDevicesLocation() {
        mapScreen();
        // An unknown GSM level (on LTE, say) goes out as no reading.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(SignalStrengthBuilder.newBuilder().build());
        // The timer takes the next location after each 10-second tick.
        await(() -> {
            // feedLocation first idles the main looper for 10 seconds, which lets the timer tick
            // before this location arrives, so each try can produce a report.
            feedLocation(-33.9, -18.4);
            return server.lastLocation("driver1") != null;
        });
        JsonObject at = server.lastLocation("driver1").getAsJsonObject("standard_location");
        assertEquals(-33.9, at.get("latitude").getAsDouble(), 1e-9);
        assertEquals(-18.4, at.get("longitude").getAsDouble(), 1e-9);
        // The empty signal strength set above goes out as strength 0.
        assertEquals(0, server.lastLocation("driver1").getAsJsonObject("connection").get("strength").getAsInt());
        // A client unbinds and binds again while the service lives (a turned main screen): the
        // timer goes on, the cancelled task's signal listener is gone, and a new order still rings.
        taxiService.unbind().rebind();
        // The loop ends only when the new latitude reaches the server, showing the timer kept
        // running across the unbind and rebind.
        await(() -> {
            feedLocation(-33.8, -18.3);
            return server.lastLocation("driver1").getAsJsonObject("standard_location").get("latitude").getAsDouble() == -33.8;
        });
        // Exactly one signal-strength listener must remain; a second one would mean the cancelled
        // task still listens.
        assertEquals(1, signalListeners());
        // The pushed order needs a live socket of driver1 at the server, so the test waits for one
        // first.
        await(() -> server.sockets("driver1") > 0);
        server.pushOrder("driver1", null);
        // The order is shown to ring through the main activity's media player, whose media AppHost
        // gives a 500 ms length.
        await(() -> main.mediaPlayer.isPlaying());
    }

    private int signalListeners() {
        // getListenersForFlags is a shadow method reached through reflection; it returns the
        // phone-state listeners registered for signal strengths.
        Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)),
                "getListenersForFlags", ReflectionHelpers.ClassParameter.from(int.class, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS));
        int n = 0;
        // The result is only an Iterable, so its entries are counted one by one.
        for (Object l : listeners) n++;
        return n;
    }

    /** Play services sends its recognition result to the PendingIntent the app registered. */
    @Test
    public void detectedActivitiesGoOutWithTheNextLocation() throws Exception {
        mapScreen();
        // REQUESTS is a static set on ActivityRecognitionClient holding the registered
        // PendingIntents; the loop keeps the last one it meets.
        Field requests = ActivityRecognitionClient.class.getDeclaredField("REQUESTS");
        requests.setAccessible(true);
        PendingIntent registered = null;
        for (Object p : (Set<?>) requests.get(null)) registered = (PendingIntent) p;
        // Two activities, in vehicle at 81 and still at 12, so the next report must carry both,
        // with in_vehicle first.
        ActivityRecognitionResult result = new ActivityRecognitionResult(Arrays.asList(
                new DetectedActivity(DetectedActivity.IN_VEHICLE, 81), new DetectedActivity(DetectedActivity.STILL, 12)),
                System.currentTimeMillis(), SystemClock.elapsedRealtime());
        registered.send(app, 0, new Intent().putExtra(ActivityRecognitionResult.EXTRA_ACTIVITY_RESULT, result));
        Intent delivered = shadowOf(app).getNextStartedService();
        // Other started services are skipped until the intent for DetectedActivitiesIntentService
        // comes up.
        while (!DetectedActivitiesIntentService.class.getName().equals(delivered.getComponent().getClassName())) {
            delivered = shadowOf(app).getNextStartedService();
        }
        // Builds the service from the delivered intent and gives it one start command, as the
        // system would.
        Robolectric.buildService(DetectedActivitiesIntentService.class, delivered).create().startCommand(0, 1);
        await(() -> {
            feedLocation(-33.9, -18.4);
            return server.lastLocation("driver1") != null && server.lastLocation("driver1")
                    .getAsJsonObject("standard_location").getAsJsonArray("detected_activities").size() == 2;
        });
        JsonObject first = server.lastLocation("driver1").getAsJsonObject("standard_location")
                .getAsJsonArray("detected_activities").get(0).getAsJsonObject();
        assertEquals("in_vehicle", first.get("type").getAsString());
        assertEquals(81, first.get("confidence").getAsInt());
    }

    /** LocationSendTimer's message carries the location as a GPRMC sentence too (nothing schedules it now). */
    @Test
    public void theGprmcSentenceTakesItsLettersFromTheCoordinates() {
        mapScreen();
        // A timer of its own, built with null for its two other arguments; one call to run below
        // sends one report.
        LocationSendTimer timer = new LocationSendTimer(taxiService.get(), null, null);
        feedLocation(-33.9, -18.4);
        // Sends the location fed just above.
        timer.run();
        await(() -> server.lastLocation("driver1") != null && server.lastLocation("driver1").has("location"));
        String[] gprmc = server.lastLocation("driver1").get("location").getAsString().split(",");
        // The negative latitude gives S in field 4 and the negative longitude W in field 6.
        assertEquals("S", gprmc[4]);
        assertEquals("W", gprmc[6]);
        // Degrees then minutes, unsigned: the letters carry the sign.
        assertEquals(33.9, Integer.parseInt(gprmc[3].substring(0, 2)) + Double.parseDouble(gprmc[3].substring(2)) / 60, 1e-6);
        // Reads the first two characters as degrees and the rest as minutes: 18 and 24.0 give 18 +
        // 24/60 = 18.4.
        assertEquals(18.4, Integer.parseInt(gprmc[5].substring(0, 2)) + Double.parseDouble(gprmc[5].substring(2)) / 60, 1e-6);
        // Cancelling must drop the timer as a location listener and leave a single signal-strength
        // listener.
        timer.cancel();
        assertFalse(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().contains(timer));
        assertEquals(1, signalListeners());
    }

    @Test
    public void connectivityChangeOnWifiAloneSaysConnected() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network and a connected Wi-Fi network only; the app must still report
        // Connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // No login is done here, so the toast comes from whatever receiver handles this broadcast
        // with the app just started.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
    }
}
