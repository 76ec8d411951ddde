/*
 * Persists the driver's session and app settings in the default SharedPreferences and reads them
 * back with fixed fallbacks. One editor, created in the constructor, is shared by most setters, so
 * any values already put on it are written by whichever commit or apply runs next. Login data is
 * written with synchronous commit and most other values with asynchronous apply. Some keys are
 * constants in this class and others are read from string resources. The config object is stored
 * as a Gson JSON string.
 */
package garratra.modera.com.driver2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.LoginData;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Config;
import garratra.modera.com.driver2.service.handler.action.TaxiConnection;

public class SessionManager {

    // Preferences
    private static final String PREF_USERNAMES = "pref_usernames";

    private static final String PREF_LOGINDATA_CAR_ID = "carID";
    private static final String PREF_LOGINDATA_UID = "uid";
    private static final String PREF_LOGINDATA_DRIVER_ID = "driverID";
    private static final String PREF_USER_HASH = "loginHash";
    private static final String PREF_USER_STATUS = "statusOfUser";
    private static final String PREF_SECURED_USERNAME = "driverUserName";
    private static final String PREF_SECURED_CARNUMBER = "driverCAR";
    private static final String PREF_SECURED_PASS = "driverPassword";
    private static final String DRIVER_BAN_START = "ban_start";
    private static final String DRIVER_OFFERED = "is_offered";
    private static final String DRIVER_BAN_DURATION = "ban_duration";
    private static final String PREF_ORDER_DATA = "order_data";
    private static final String PREF_DISCOVERY_TIME = "discovery_time";

    private static final String PREF_SUNRISE = "pref_sunrise";
    private static final String PREF_SUNSET = "pref_sunset";
    private static final String PREF_BAN_STATUS = "pref_ban";
    private static final String PREF_CONFIG = "pref_config";


    public static final String PREF_NAVIGATION_APP = "pref_navigation_app";
    public static final String PREF_FORCE_NAVIGATION = "pref_force_navigation";
    public static final String DEBUG_PREF_SETTINGS = "debug_setting";

    // Shared Preferences for Multibrand taxis
    private static final String PREF_HAS_MULTIBRAND_SWITCHER = "PREF_HAS_MULTIBRAND_SWITCHER";
    public static final String PREF_ACCEPT_MULTIBRAND = "PREF_ACCEPT_MULTIBRAND";

    private SharedPreferences sharedPreferences;
    /**
     * A single editor reused by most setters. Puts accumulate on it until the next commit or
     * apply, which then writes all of them together.
     */
    private SharedPreferences.Editor editor;
    private Context _context;
    private Gson mGson;

    public SessionManager(Context context) {
        this._context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_context);
        editor = sharedPreferences.edit();
        mGson = new GsonBuilder()
                .create();
    }

    /**
     * Stores the login identifiers and password hash together with commit, so they are on disk
     * before this method returns.
     */
    public void saveUserData(LoginData loginData, String passwordHash) {
        editor.putInt(PREF_LOGINDATA_CAR_ID, loginData.getCAR_ID());
        editor.putInt(PREF_LOGINDATA_DRIVER_ID, loginData.getDRIVER_ID());
        editor.putString(PREF_LOGINDATA_UID, loginData.getUID());
        editor.putString(PREF_USER_HASH, passwordHash);
        editor.commit();
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Save user hash with SharedPreferences
     *
     * @param passwordHash
     */
    public void setPrefUserHash(String passwordHash) {
        editor.putString(PREF_USER_HASH, passwordHash);
        editor.commit();
    }

    /**
     * get user hash saved in SharedPreferences
     *
     * @return
     */
    public String getUserHash() {
        return sharedPreferences.getString(PREF_USER_HASH, null);
    }


    /**
     * Returns "-1" when no login has ever been saved, but "0" after logoutUser, which writes zeros
     * instead of removing the keys.
     */
    public String getCarID() {
        return String.valueOf(sharedPreferences.getInt(PREF_LOGINDATA_CAR_ID, -1));
    }

    public String getDriverID() {
        return String.valueOf(sharedPreferences.getInt(PREF_LOGINDATA_DRIVER_ID, -1));
    }

    /**
     * Clears the session by overwriting. The ids become 0, and the uid and hash are put as null,
     * which removes those string keys so getUserHash then returns null. Always returns true.
     */
    public boolean logoutUser() {
        editor.putInt(PREF_LOGINDATA_CAR_ID, 0);
        editor.putInt(PREF_LOGINDATA_DRIVER_ID, 0);
        editor.putString(PREF_LOGINDATA_UID, null);
        editor.putString(PREF_USER_HASH, null);
        editor.commit();
        return true;
    }

    @Deprecated
    public void setPrefUserStatus(String status) {
        editor.putString(PREF_USER_STATUS, status);
        editor.commit();
    }

    @Deprecated
    public String getPrefUserStatus() {
        // Shares its key with getDriverStatus. It returns the raw stored string and defaults to
        // the localized free-status text.
        return sharedPreferences.getString(PREF_USER_STATUS, _context.getString(R.string.status_free));
    }

    public Status getDriverStatus() {
        // The stored text is parsed through Status.fromString. When nothing is stored, the default
        // is the FREE constant's string form.
        return Status.fromString(sharedPreferences.getString(PREF_USER_STATUS, Status.FREE.toString()));
    }

    public void setDriverStatus(Status driverStatus) {
        editor.putString(PREF_USER_STATUS, driverStatus.toString());
        editor.apply();
    }

    public void setOffered() {
        editor.putBoolean(DRIVER_OFFERED, true);
        editor.apply();
    }

    public void setNotOffered() {
        editor.putBoolean(DRIVER_OFFERED, false);
        editor.apply();
    }

    public boolean getOffered() {
        return sharedPreferences.getBoolean(DRIVER_OFFERED, false);
    }

    public void setPrefSecuredUsername(String username) {
        editor.putString(PREF_SECURED_USERNAME, username);
        editor.apply();
    }

    public String getPrefSecuredUsername() {
        return sharedPreferences.getString(PREF_SECURED_USERNAME, "");
    }

    public void setPrefSecuredCarnumber(String carNumber) {
        editor.putString(PREF_SECURED_CARNUMBER, carNumber);
        editor.apply();
    }

    public String getPrefSecuredCarnumber() {
        return sharedPreferences.getString(PREF_SECURED_CARNUMBER, "");
    }

    /**
     * A null argument fails when it is unboxed for putLong. The getter returns 0 when no start
     * time was set.
     */
    public void setDriverBanStartTime(Long banStartTime) {
        editor.putLong(DRIVER_BAN_START, banStartTime);
        editor.apply();
    }

    public Long getDriverBanStartTime() {
        return sharedPreferences.getLong(DRIVER_BAN_START, 0);
    }

    public void setDriverBanDuration(int banDuration) {
        editor.putInt(DRIVER_BAN_DURATION, banDuration);
        editor.apply();
    }

    public int getDriverBanDuration() {
        return sharedPreferences.getInt(DRIVER_BAN_DURATION, 0);
    }

    public void setOfferData(String data) {
        editor.putString(PREF_ORDER_DATA, data);
        editor.apply();
    }

    /**
     * Returns an empty string when no offer data is stored.
     */
    public String getOfferData() {
        return sharedPreferences.getString(PREF_ORDER_DATA, "");
    }

    public void setPrefNavigationApp(int navApp) {
        // Saved as a string under a resource-defined key, because the getter reads it back as a
        // string and parses it.
        editor.putString(_context.getString(R.string.pref_key_navigation_app), String.valueOf(navApp));
        editor.apply();
    }

    /**
     * Falls back to 0 both when the key is missing and when the stored text is not an integer.
     */
    public int getPrefNavigationApp() {
        int result = 0;
        try {
            result = Integer.parseInt(sharedPreferences.getString(_context.getString(R.string.pref_key_navigation_app), "0"));
        } catch (NumberFormatException e) { // not a number: keep the default
        }
        return result;
    }

    public void setDiscoveryTime(int mins) {
        editor.putInt(PREF_DISCOVERY_TIME, mins);
        editor.apply();
    }

    public int getDiscoveryTime() {
        // Defaults to 8 when the value was never set.
        return sharedPreferences.getInt(PREF_DISCOVERY_TIME, 8);
    }

    public boolean isForceNavigationEnabled() {
        // Hardcoded to false; no stored preference is read.
        return false;
    }

    /**
     * @return the stored sunrise time
     */
    public Date getSunrise() {
        // Stored as epoch milliseconds. When unset, this returns the epoch itself (0 ms) rather
        // than null.
        return new Date(sharedPreferences.getLong(PREF_SUNRISE, 0));
    }

    /**
     * @return the stored sunset time
     */
    public Date getSunset() {
        return new Date(sharedPreferences.getLong(PREF_SUNSET, 0));
    }

    public boolean isBubbleServiceEnabled() {
        // Hardcoded to false; no stored preference is read.
        return false;
    }

    public void setSunrise(Date sunrise) {
        editor.putLong(PREF_SUNRISE, sunrise.getTime());
        editor.apply();
    }

    public void setSunset(Date sunset) {
        editor.putLong(PREF_SUNSET, sunset.getTime());
        editor.apply();
    }

    public Locale getAppLocale() {
        // Builds the Locale from the stored language code and defaults to "en".
        return new Locale(sharedPreferences.getString(_context.getString(R.string.pref_app_language), "en"));
    }

    public boolean isNightMode() {
        return sharedPreferences.getBoolean(_context.getString(R.string.pref_night_mode), false);
    }

    public int getNightMode() {
        // The choice is stored as a string and parsed here, with MODE_NIGHT_NO as the default.
        // Unlike getPrefNavigationApp, a non-numeric stored value throws NumberFormatException.
        return Integer.parseInt(sharedPreferences.getString(_context.getString(R.string.pref_night_mode_map), String.valueOf(AppCompatDelegate.MODE_NIGHT_NO)));
    }

    public void saveUsernames(Set<String> userNames) {
        editor.putStringSet(PREF_USERNAMES, userNames);
        editor.apply();
    }

    public Set<String> getUserNames() {
        // Copy the returned set before changing it, since it may be the instance held by
        // SharedPreferences.
        return sharedPreferences.getStringSet(PREF_USERNAMES, new HashSet<String>());
    }

    public void saveBan(int ban) {
        // Uses a fresh editor with apply, separate from the shared editor.
        sharedPreferences.edit().putInt(PREF_BAN_STATUS, ban).apply();
    }

    public int getBanSeconds() {
        return sharedPreferences.getInt(PREF_BAN_STATUS, 0);
    }

    public boolean hasBan() {
        // Only a stored value above 5 counts as a ban: 6 gives true and 5 gives false.
        return getBanSeconds() > 5;
    }

    public void saveConfig(Config config) {
        String configString = mGson.toJson(config);
        editor.putString(PREF_CONFIG, configString);
        editor.apply();
    }

    /**
     * A missing or empty stored string yields a new Config with a TaxiConnection built from 100
     * and 300. Otherwise the stored JSON is deserialized.
     */
    public Config getConfigFile() {
        String configString = sharedPreferences.getString(PREF_CONFIG, null);
        if (!TextUtils.isEmpty(configString)) {
            return mGson.fromJson(configString, Config.class);
        }
        Config config = new Config();
        TaxiConnection taxiConnection = new TaxiConnection(100, 300);
        config.setTaxiConnection(taxiConnection);
        return config;
    }

    public void saveHasSingleBrandSwitcher(boolean brandSwitcher) {
        // Written with a fresh editor; hasSingleBrandSwitcher reads it back with false as the
        // default.
        sharedPreferences.edit().putBoolean(PREF_HAS_MULTIBRAND_SWITCHER, brandSwitcher).apply();
    }

    public boolean hasSingleBrandSwitcher() {
        return sharedPreferences.getBoolean(PREF_HAS_MULTIBRAND_SWITCHER, false);
    }

    public void saveSingleBrandStatus(boolean isSingleBrand) {
        // Writes the PREF_ACCEPT_MULTIBRAND key, which isTakingSingleBrand reads back with false
        // as the default.
        sharedPreferences.edit().putBoolean(PREF_ACCEPT_MULTIBRAND, isSingleBrand).apply();
    }

    public boolean isTakingSingleBrand() {
        return sharedPreferences.getBoolean(PREF_ACCEPT_MULTIBRAND, false);
    }
}
