/*
 * Stand-in for com.google.android.gms.location.LocationAvailability of Google Play services
 * location (which needs the Google Play services app): whether locations can be had, here whether
 * LocationManager's GPS provider is enabled.
 */
package com.google.android.gms.location;

public final class LocationAvailability {

    private final boolean locationAvailable;

    LocationAvailability(boolean locationAvailable) {
        this.locationAvailable = locationAvailable;
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    @Override
    public String toString() {
        return "LocationAvailability[isLocationAvailable: " + locationAvailable + "]";
    }
}
