/*
 * Periodically sends the driver's last known location over the socket, using the injected
 * GarratraLocationManager as the location source instead of its own listeners. The constructor
 * starts listening for signal strength and, once injected and permitted, starts the location
 * manager. Each run asks that manager for the last location and builds an Action carrying a
 * StandardLocation with the stored detected activities, the driver or spoofing status, and network
 * details. It then serialises the Action with Gson and emits it, keeping the subscription in
 * disposableContainer. cancel stops the location manager and the signal listener and disposes of
 * any send still in flight.
 */
package garratra.modera.com.driver2.service.timer;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.DetectedActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.TimerTask;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.network.obj.StandardLocation;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.DriverState;
import garratra.modera.com.driver2.service.activityrecognition.DetectedActivitiesIntentService;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.DriverStatus;
import garratra.modera.com.driver2.service.handler.action.LocationAction;
import garratra.modera.com.driver2.utils.ConnectionManager;
import garratra.modera.com.driver2.utils.GpsSpoofManager;
import garratra.modera.com.driver2.utils.TFPhoneStateListener;
import garratra.modera.com.driver2.utils.location.GarratraLocationManager;

public class LocationTimer extends TimerTask implements TFPhoneStateListener.onSignalStrengthChange {
    public static final String TAG = "LocationTimer";
    private final Context mContext;
    private TFPhoneStateListener mPhoneStateListener;
    private TelephonyManager mTelephonyManager;
    private String mOperatorName;
    private final ConnectivityManager mConnectivityManager;
    /**
     * Last value reported through onSignalStrengthChange; it stays 0 until the first callback
     * arrives.
     */
    private int mSignalStrength = 0;

    /**
     * Collects each run's subscription so cancel can dispose of sends still in flight. After
     * clear() a CompositeDisposable still accepts new subscriptions.
     */
    private CompositeDisposable disposableContainer = new CompositeDisposable();

    @Inject
    GarratraLocationManager garratraLocationManager;

    @Inject
    SocketHandler socketHandler;

    @Inject
    SharedPreferences mSharedPreferences;

    public LocationTimer(final Context context) {
        mContext = context;
        mPhoneStateListener = new TFPhoneStateListener(this);
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // Read once here, so every connection block reports the operator that was current at
        // construction time.
        mOperatorName = mTelephonyManager.getNetworkOperator();
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Injection must come before the code below, since garratraLocationManager is an injected
        // field used at the end of the constructor.
        DriverApp.getBaseComponent().inject(this);

        // Gives up only when fine, coarse and background location are all missing. Below Q the
        // background clause is true by itself, so only fine and coarse decide there. For example,
        // on API 28 with only coarse granted, the second condition is false, the whole test fails,
        // and the manager starts.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            Log.e(TAG, "no location permission");
            // Returning here leaves onStarted uncalled, but the timer can still be scheduled, and
            // cancel still calls onCanceled.
            return;
        }
        garratraLocationManager.onStarted();
    }

    @Override
    public boolean cancel() {
        // The location manager and the signal listener are stopped and pending sends are dropped
        // before the schedule itself is cancelled.
        garratraLocationManager.onCanceled();
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        disposableContainer.clear();
        return super.cancel();
    }

    @Override
    public void run() {
        // A tick taken while offline is skipped without asking the location manager for anything.
        if (ConnectionManager.hasConnection(mContext)) {
            // Each tick builds a fresh chain, so a slow send does not block the next tick; both
            // subscriptions sit in disposableContainer until they finish or cancel clears them.
            disposableContainer.add(garratraLocationManager.getLastLocation()
                    .map(location -> {
                        DriverApp app = (DriverApp) mContext.getApplicationContext();
                        DriverStatus driverStatus = app.getDriverStatus();

                        LocationAction locationAction = new LocationAction();
                        locationAction.setStandardLocation(makeStandardLocation(location));
                        // A location flagged as coming from a mock provider replaces the real
                        // driver status with a DRIVER_STATUS_SNOOFING status built with false. The
                        // server then sees the spoof rather than the driver's state.
                        if (GpsSpoofManager.isfromMockProvider(mContext, location)) {
                            locationAction.setIdle_state(new DriverStatus(false, DriverState.DRIVER_STATUS_SNOOFING));
                        } else {
                            locationAction.setIdle_state(driverStatus);
                        }
                        // Set even when there is no active network, in which case the Connection
                        // carries none of its fields.
                        locationAction.setConnection(makeConnectionInfo(mConnectivityManager));
                        Action action = new Action();
                        action.setAction(Actions.ACTION_LOCATION);
                        action.setData(locationAction);
                        return action;
                    })
                    .map(action -> new Gson().toJson(action))
                    .doAfterSuccess(s -> {
                    })
                    .flatMap(this::sendMessage)
                    .subscribe(s -> {
                        // Logs the ActionResponse returned by the socket for this send.
                        Log.d(TAG, "run: " + s);
                    }, throwable -> {
                        // Failures from the location lookup, the mapping or the send all arrive
                        // here. A null message is replaced by fixed text so Log.e gets a string.
                        Log.e(TAG, throwable.getMessage() != null ? throwable.getMessage() : "Error Message Empty");
                    }));
        }
    }

    /**
     * Narrows the socket's emit stream to its first ActionResponse. An emit that completes without
     * an item becomes a NoSuchElementException error, which is then handled by run's error
     * consumer.
     */
    private Single<ActionResponse> sendMessage(String json) {
        return socketHandler.emitMessage(json, true)
                .firstOrError();
    }

    /**
     * Rebuilds the activities last stored in shared preferences as a JsonArray, one object per
     * activity, by serialising each with jsonStringFrom and parsing it back. Any exception while
     * reading or parsing stops the loop, and the array built so far is returned, so the result can
     * be empty or partial.
     */
    private JsonArray retrieveDetectedActivity()
    {
        JsonArray activityArray = new JsonArray();

        try
        {
            ArrayList<DetectedActivity> detectedActivities = DetectedActivitiesIntentService
                    .detectedActivitiesFromJson(mSharedPreferences.getString(DetectedActivitiesIntentService.KEY_DETECTED_ACTIVITIES, ""));

            for (int i = 0; i < detectedActivities.size(); i++)
            {
                String json = DetectedActivitiesIntentService.jsonStringFrom(detectedActivities.get(i));
                // Parsed back into a JsonObject so the activity sits in the array as structured
                // JSON rather than as a quoted string.
                JsonElement jsonElement = new JsonParser().parse(json);
                JsonObject obj = jsonElement.getAsJsonObject();

                activityArray.add(obj);
            }
        }
        catch (Exception ex)
        {

        }

        return activityArray;
    }

    /**
     * Copies position, fix time, accuracy and bearing from the platform Location and attaches the
     * stored detected activities; it reads shared preferences on every send.
     */
    private StandardLocation makeStandardLocation(final Location location) {
        final StandardLocation standardLocation = new StandardLocation();
        standardLocation.setLatitude(location.getLatitude());
        standardLocation.setLongitude(location.getLongitude());
        standardLocation.setTimestamp(location.getTime());
        standardLocation.setAccuracy(location.getAccuracy());
        standardLocation.setBearing(location.getBearing());
        standardLocation.setDetectedActivities(retrieveDetectedActivity());
        return standardLocation;
    }

    /**
     * Combines the operator name captured at construction with the latest signal strength and the
     * current active network's type and subtype.
     */
    private LocationAction.Connection makeConnectionInfo(final ConnectivityManager connectivityManager) {
        final LocationAction.Connection connection = new LocationAction.Connection();
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            connection.setOperator(mOperatorName);
            connection.setSpeed(isConnectionFast(activeNetwork.getType(), activeNetwork.getSubtype()));
            connection.setStrength(mSignalStrength);
            connection.setType(activeNetwork.getSubtypeName());
        }
        return connection;
    }

    @Override
    public void onSignalStrengthChange(int signalStrength) {
        this.mSignalStrength = signalStrength;
    }

    /**
     * Same label mapping as used for the speed field. Fall-through gives EDGE and 1xRTT one label,
     * so TYPE_MOBILE with NETWORK_TYPE_1xRTT returns "~ 50-100 kbps (NOT GOOD)", while TYPE_WIFI
     * with any subtype returns "WIFI".
     */
    private static String isConnectionFast(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "~ 100 kbps (NOT GOOD)"; // ~ 100 kbps
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "~ 14-64 kbps (NOT GOOD)"; // ~ 14-64 kbps
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "~ 50-100 kbps (NOT GOOD)"; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "~ 400-1000 kbps (GOOD)"; // ~ 400-1000 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "~ 600-1400 kbps (GOOD)"; // ~ 600-1400 kbps
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return "~ 2-14 Mbps (GOOD)"; // ~ 2-14 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return "~ 700-1700 kbps (GOOD)"; // ~ 700-1700 kbps
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return "~ 1-23 Mbps (GOOD)"; // ~ 1-23 Mbps
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "~ 400-7000 kbps (GOOD)"; // ~ 400-7000 kbps
                /*
                 * Above API level 7, make sure to set android:targetSdkVersion
                 * to appropriate level to use these
                 */
                case TelephonyManager.NETWORK_TYPE_EHRPD: // API level 11
                    return "~ 1-2 Mbps (GOOD)"; // ~ 1-2 Mbps
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // API level 9
                    return "~ 5 Mbps (GOOD)"; // ~ 5 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPAP: // API level 13
                    return "~ 10-20 Mbps (GOOD)"; // ~ 10-20 Mbps
                case TelephonyManager.NETWORK_TYPE_IDEN: // API level 8
                    return "~25 kbps (NOT GOOD)"; // ~25 kbps
                case TelephonyManager.NETWORK_TYPE_LTE: // API level 11
                    return "~ 10+ Mbps (GOOD)"; // ~ 10+ Mbps
                // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // Mobile subtypes not named in the cases above, such as NETWORK_TYPE_NR, also land
                // here.
                default:
                    return "CAN NOT GET NETWORK TYPE";
            }
        } else {
            // Connection types that are neither Wi-Fi nor mobile, such as Ethernet, end here.
            return "CAN NOT GET NETWORK TYPE";
        }
    }
}
