/*
 * Stand-in for com.google.android.gms.location.LocationCallback of Google Play services location
 * (which needs the Google Play services app): receives what FusedLocationProviderClient delivers.
 */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
