/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient of Google Play services
 * location (which needs the Google Play services app), built on android.location.LocationManager:
 * the GPS and network providers' locations reach the LocationCallback as LocationResults, and
 * availability (on request and whenever the GPS provider is switched) follows whether the GPS
 * provider is enabled. Tasks are the served play-services-tasks ones.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    /** Keyed by callback, as a callback has one request at a time whichever client made it. */
    private static final Map<LocationCallback, Registration> REGISTRATIONS = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last known location of the GPS and network providers, or null when there is none.
     */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : providers()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * A null looper means the calling thread's looper. A new request for the same callback
     * replaces the earlier one.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("requestLocationUpdates needs a Looper");
            }
        }
        removeLocationUpdates(callback);
        Registration registration = new Registration(callback, new Handler(looper));
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.put(callback, registration);
        }
        for (String provider : providers()) {
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, registration, looper);
        }
        registration.postAvailability();
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (REGISTRATIONS) {
            registration = REGISTRATIONS.remove(callback);
        }
        if (registration != null) {
            locationManager.removeUpdates(registration);
        }
        return Tasks.forResult(null);
    }

    private List<String> providers() {
        List<String> all = locationManager.getAllProviders();
        List<String> providers = new ArrayList<>();
        if (all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private final class Registration implements LocationListener {

        private final LocationCallback callback;
        private final Handler handler;

        Registration(LocationCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        private boolean isRegistered() {
            synchronized (REGISTRATIONS) {
                return REGISTRATIONS.get(callback) == this;
            }
        }

        void postAvailability() {
            handler.post(() -> {
                if (isRegistered()) {
                    callback.onLocationAvailability(new LocationAvailability(
                            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
                }
            });
        }

        @Override
        public void onLocationChanged(Location location) {
            if (isRegistered()) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                postAvailability();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                postAvailability();
            }
        }
    }
}
