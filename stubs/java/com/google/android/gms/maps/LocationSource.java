/*
 * Stand-in for com.google.android.gms.maps.LocationSource of Google Play services maps (which
 * needs the Google Play services app): a source of locations for the map's my-location layer.
 */
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
