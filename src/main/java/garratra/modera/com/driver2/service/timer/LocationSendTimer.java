/*
 * Periodically pushes the driver's most recent position over the socket as a location action. The
 * constructor registers this object for signal-strength changes and for GPS and network location
 * updates. Each callback overwrites the shared driverLocation or signalStrength field. run, called
 * by whatever Timer schedules the task, reads those fields and wraps them with the driver status
 * and active-network details into an Action, which it serialises with Gson and emits. cancel
 * undoes every registration made in the constructor, so stopping the task through cancel is what
 * releases the listeners and the bus subscription.
 */
package garratra.modera.com.driver2.service.timer;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;

import java.util.TimerTask;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.network.obj.StandardLocation;
import garratra.modera.com.driver2.service.TaxiService;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.DriverStatus;
import garratra.modera.com.driver2.service.handler.action.LocationAction;
import garratra.modera.com.driver2.utils.ConnectionManager;
import garratra.modera.com.driver2.utils.GPRMCString;
import garratra.modera.com.driver2.utils.SessionManager;
import garratra.modera.com.driver2.utils.TFPhoneStateListener;

public class LocationSendTimer extends TimerTask implements GoogleMap.OnMyLocationChangeListener,
        TFPhoneStateListener.onSignalStrengthChange, LocationListener {
    private final String TAG = "LocationSendTimer";
    private final TaxiService.LocalBinder binder;
    /**
     * Latest position, seeded in the constructor from the passive provider's last known fix. It is
     * then replaced by whichever of onLocationChanged or onMyLocationChange fires last. While it
     * is null, run builds and sends nothing.
     */
    Location driverLocation;
    @Inject
    BusProvider.AndroidBus bus;
    @Inject
    SocketHandler socketHandler;
    /**
     * Last value reported through onSignalStrengthChange; it stays 0 until the first callback
     * arrives.
     */
    int signalStrength = 0;
    String operatorName;
    TelephonyManager telephonyManager;
    ActivityManager manager;
    /**
     * Static, so every instance shares one reference, and each constructor reassigns it.
     */
    static LocationManager locationManager;
    TFPhoneStateListener pslistener;
    private final TaxiService service;
    public LocationSendTimer(TaxiService service, TaxiService.LocalBinder binder, SessionManager sessionManager) {
        this.binder = binder;
        this.service = service;
        DriverApp app = (DriverApp) service.getApplicationContext();
        // Injection has to come before bus.register on the next line, because bus is an injected
        // field and is null until this call.
        DriverApp.getBaseComponent().inject(this);
        bus.register(this);
        pslistener = new TFPhoneStateListener(this);
        telephonyManager = (TelephonyManager)service.getSystemService(Context.TELEPHONY_SERVICE);
        // pslistener was built with this timer as its onSignalStrengthChange callback, so from
        // here on signalStrength follows the radio.
        telephonyManager.listen(pslistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // Read once here and never refreshed, so run reports the operator that was current at
        // construction time.
        operatorName = telephonyManager.getNetworkOperator();
        manager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        locationManager = (LocationManager)service.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Gives run something to send before the first update arrives; getLastKnownLocation
            // may return null, leaving driverLocation null.
            driverLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if(locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                // Asks for updates at most every 5000 ms and 5 metres. Providers missing from
                // getAllProviders are skipped, because requesting updates from a provider that
                // does not exist throws.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
            }
            if(locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 6000, 5, this);
            }
        } catch (SecurityException e) {
            // Reached when location permission is not granted; construction still completes, and
            // run sends nothing for as long as driverLocation stays null.
            e.printStackTrace();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The map's my-location callback feeds the same field as the LocationManager updates, so
        // the most recent caller of either wins.
        driverLocation = location;
    }

    @Override
    public boolean cancel() {
        // All three registrations are dropped before TimerTask.cancel, which on its own only stops
        // future runs.
        locationManager.removeUpdates(this);
        telephonyManager.listen(pslistener, PhoneStateListener.LISTEN_NONE);
        bus.unregister(this);
        return super.cancel();
    }

    /**
     * Konum bilgisini yayınlar.
     */
    @Override
    public void run() {
        Log.d(TAG, "run: Location send");
        // A tick taken while offline, or before any fix exists, is skipped entirely rather than
        // queued.
        if(ConnectionManager.hasConnection(service)) {
            if(driverLocation != null) {
                // The position is carried twice in the action: as a GPRMCString and as the plain
                // latitude, longitude, accuracy and bearing in StandardLocation.
                GPRMCString gprmc = new GPRMCString(driverLocation);
                LocationAction locationAction = new LocationAction();
                locationAction.setLocation(gprmc);
                StandardLocation standardLocation = new StandardLocation();
                standardLocation.setLongitude(driverLocation.getLongitude());
                standardLocation.setLatitude(driverLocation.getLatitude());
                standardLocation.setAccuracy(driverLocation.getAccuracy());
                standardLocation.setBearing(driverLocation.getBearing());
                locationAction.setStandardLocation(standardLocation);
                LocationAction.Connection connection = new LocationAction.Connection();
                ConnectivityManager cm = (ConnectivityManager)
                        service.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Driver status is read from the application on every tick, so status changes show
                // up in the next send.
                DriverStatus driverStatus = ((DriverApp)service.getApplicationContext())
                .getDriverStatus();
                locationAction.setIdle_state(driverStatus);
                // With no active network the connection block is never set on the action.
                if(activeNetwork != null) {
                    connection.setOperator(operatorName);
                    // For example, a mobile network with subtype NETWORK_TYPE_LTE gives speed "~
                    // 10+ Mbps (GOOD)", and type gets the subtype name reported by NetworkInfo.
                    connection.setSpeed(isConnectionFast(activeNetwork.getType(), activeNetwork.getSubtype()));
                    connection.setStrength(signalStrength);
                    connection.setType(activeNetwork.getSubtypeName());
                    locationAction.setConnection(connection);
                }
                Action action = new Action();
                action.setAction(Actions.ACTION_LOCATION);
                action.setData(locationAction);
                Gson gson = new Gson();
                String json = gson.toJson(action);
                // The emit is subscribed with an empty consumer, so the server response is
                // ignored.
                socketHandler.emitMessage(json, true).subscribe(s -> {});
            }
        }
    }

    @Override
    public void onSignalStrengthChange(int signalStrength) {
        this.signalStrength = signalStrength;
    }


    @Override
    public void onLocationChanged(Location location) {
        // Called by both the GPS and the network provider registrations; whichever reported last
        // supplies the position for the next run.
        driverLocation = location;
    }

    /**
     * Provider status and enable or disable events are ignored; driverLocation keeps its last
     * value.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Returns a readable speed label rather than a boolean. Wi-Fi gives "WIFI", and each listed
     * mobile subtype gives a rough bandwidth tagged GOOD or NOT GOOD. Any other connection type,
     * and any unlisted or unknown subtype, gives "CAN NOT GET NETWORK TYPE". For example,
     * TYPE_MOBILE with NETWORK_TYPE_EDGE returns "~ 50-100 kbps (NOT GOOD)".
     */
    public static String isConnectionFast(int type, int subType){
        if(type == ConnectivityManager.TYPE_WIFI){
            return "WIFI";
        }else if(type == ConnectivityManager.TYPE_MOBILE){
            switch(subType){
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "~ 50-100 kbps (NOT GOOD)"; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "~ 14-64 kbps (NOT GOOD)"; // ~ 14-64 kbps
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "~ 50-100 kbps (NOT GOOD)"; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "~ 400-1000 kbps (GOOD)"; // ~ 400-1000 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "~ 600-1400 kbps (GOOD)"; // ~ 600-1400 kbps
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "~ 100 kbps (NOT GOOD)"; // ~ 100 kbps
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
        }else{
            // Connection types that are neither Wi-Fi nor mobile, such as Ethernet, end here.
            return "CAN NOT GET NETWORK TYPE";
        }
    }
}
