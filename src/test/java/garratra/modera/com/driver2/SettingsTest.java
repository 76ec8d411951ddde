/*
 * Drives the settings screen of a logged-in MainActivity under Robolectric and checks where each
 * setting takes effect: the saved user names, the settings the test server records for the driver,
 * the app locale and toolbar title, the intent that starts navigation, and the style of the main
 * and ride maps. A setting is changed in one of three ways: by clicking its row, by writing the
 * default shared preferences directly, or through choose, which copies what a list dialog does.
 * Effects that reach the server or a map arrive later, so each test polls with await before
 * asserting.
 */
package garratra.modera.com.driver2;

import static garratra.modera.com.driver2.SectionsTest.open;
import static garratra.modera.com.driver2.SectionsTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Locale;

import garratra.modera.com.driver2.fragments.DriverMapFragment;
import garratra.modera.com.driver2.fragments.SettingsFragment;
import garratra.modera.com.driver2.ui.swipe.SwipeView;
import localserver.Dispatch;

/** Each setting of the drawer's settings screen changes what the code says it changes. */
public class SettingsTest extends AppHost {

    @Test
    public void savedUserNameShowsOnForACarNumberTypedInLowerCase() {
        MainActivity main = login("driver1", "secret1", "123abc");
        SettingsFragment settings = open(main, R.id.nav_settings, SettingsFragment.class);
        SwitchPreferenceCompat save = settings.findPreference(app.getString(R.string.pref_save_username));
        // A fresh login starts with the switch off, so the click on the first row below is what
        // turns it on; this relies on the switch being row 0 of the list.
        assertFalse(save.isChecked());
        row(settings.getListView(), 0).performClick();
        // The saved entry joins the user name and the car number with " # ", and the car number is
        // upper-cased, so "123abc" from the login is stored as "123ABC".
        assertTrue(main.sessionManager.getUserNames().contains("driver1 # 123ABC"));
        // Leaving for the map and reopening settings builds a new fragment, so the checked state
        // below comes from what was saved, not from the old view.
        open(main, R.id.nav_map, DriverMapFragment.class);
        settings = open(main, R.id.nav_settings, SettingsFragment.class);
        assertTrue(((SwitchPreferenceCompat) settings.findPreference(app.getString(R.string.pref_save_username))).isChecked());
    }

    @Test
    public void discoveryTimeGoesToTheServer() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        open(main, R.id.nav_settings, SettingsFragment.class);
        // The driver locks the screen and comes back to the settings.
        controller(main).pause().stop().restart().resume();
        // Written to shared preferences directly, bypassing the UI, as the string "12"; the server
        // must receive it as the integer 12 under discovery_threshold.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_key_discovery_time), "12").apply();
        await(() -> server.settings("driver1").has("discovery_threshold"));
        assertEquals(12, server.settings("driver1").get("discovery_threshold").getAsInt());
    }

    @Test
    public void singleBrandChoiceGoesToTheServerAndShowsOnTheMap() throws Exception {
        JsonObject data = serverData();
        data.add("config", JsonParser.parseString("{\"single_brand_switcher\":true}"));
        server.use(new Dispatch(data));
        MainActivity main = login("driver1", "secret1", "123ABC");
        await(() -> main.sessionManager.hasSingleBrandSwitcher());
        SettingsFragment settings = open(main, R.id.nav_settings, SettingsFragment.class);
        // Picking "1" must reach the server as single_brand_only true, and must then make the
        // session report single-brand taking.
        choose(settings, R.string.pref_take_multibrand, "1");
        await(() -> server.settings("driver1").has("single_brand_only"));
        assertTrue(server.settings("driver1").get("single_brand_only").getAsBoolean());
        await(() -> main.sessionManager.isTakingSingleBrand());
        DriverMapFragment map = open(main, R.id.nav_map, DriverMapFragment.class);
        View button = map.getView().findViewById(R.id.btnMultiBrand);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The map's multibrand button leads back to the settings, so after idle the content frame
        // holds a SettingsFragment again.
        button.performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
    }

    @Test
    public void languageChangesTheAppsLocaleAndTitles() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        SettingsFragment settings = open(main, R.id.nav_settings, SettingsFragment.class);
        // Locale.getDefault is JVM-wide, so the finally block puts it back to US; without it,
        // later tests would run in Estonian.
        try {
            choose(settings, R.string.pref_app_language, "et");
            idle();
            assertEquals("et", Locale.getDefault().getLanguage());
            assertEquals("et", main.sessionManager.getAppLocale().getLanguage());
            assertEquals("et", main.getResources().getConfiguration().locale.getLanguage());
            // A locale change must replace the fragment in the content frame, so the old settings
            // instance must be gone.
            assertNotSame(settings, main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
            assertEquals(app.getString(R.string.status_busy_title), main.getToolbar().getTitle().toString());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void navigationAppChoosesTheAppThatNavigates() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        choose(open(main, R.id.nav_settings, SettingsFragment.class), R.string.pref_key_navigation_app, "1");
        DriverMapFragment map = open(main, R.id.nav_map, DriverMapFragment.class);
        map.getView().findViewById(R.id.fab_driver_map_fragment_navigate).performClick();
        AddressSearchActivity search = next(AddressSearchActivity.class);
        // Picking an address on the search screen is what starts navigation; the choice of "1"
        // must yield a google.navigation URI.
        search.OnAddressSelected(new AutocompletePrediction("p1", "Town Hall Square 1", "Tallinn"));
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("google.navigation:q="));
    }

    @Test
    public void mapNightModeStylesTheMainMap() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        choose(open(main, R.id.nav_settings, SettingsFragment.class), R.string.pref_night_mode_map, "0");
        DriverMapFragment map = open(main, R.id.nav_map, DriverMapFragment.class);
        // A one-element array lets the getMapAsync lambda hand out the map, since a lambda cannot
        // assign a local variable.
        GoogleMap[] google = new GoogleMap[1];
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> google[0] = m);
        // getMapAsync delivers the map later, so the test polls until a map has arrived and
        // carries a style.
        await(() -> google[0] != null && google[0].getMapStyle() != null);
    }

    @Test
    public void nightModeStylesTheRideMap() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        SettingsFragment settings = open(main, R.id.nav_settings, SettingsFragment.class);
        ((SwitchPreferenceCompat) settings.findPreference(app.getString(R.string.pref_night_mode))).setChecked(true);
        // The test waits for the driver's socket before pushing an order, so the order has a
        // connection to arrive on.
        await(() -> server.sockets("driver1") > 0);
        server.pushOrder("driver1", null);
        OfferActivity offer = next(OfferActivity.class);
        // Swiping right on the decision view must accept the offer and open MapOfferActivity.
        swipeRight(offer.mSwipeViewDecision);
        MapOfferActivity ride = next(MapOfferActivity.class);
        GoogleMap[] google = new GoogleMap[1];
        ((MapFragment) ride.getFragmentManager().findFragmentById(R.id.offerMapFragment)).getMapAsync(m -> google[0] = m);
        await(() -> google[0] != null && google[0].getMapStyle() != null);
    }

    /** What the list preference's dialog does when the driver picks a value. */
    private void choose(SettingsFragment settings, int key, String value) {
        ListPreference list = settings.findPreference(app.getString(key));
        // As in the real dialog, a listener that returns false vetoes the change, and the value is
        // not stored.
        if (list.callChangeListener(value)) list.setValue(value);
    }

    private static void swipeRight(SwipeView view) {
        // Drags along the vertical middle from half the width to 80% of it; for a width of 1000
        // that is a 300-pixel drag from 500 to 800. All three events share the same timestamp.
        int w = view.getWidth(), y = view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w * 0.8f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w * 0.8f, y, 0));
        idle();
    }
}
