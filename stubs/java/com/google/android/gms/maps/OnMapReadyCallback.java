/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Play services maps (which
 * needs the Google Play services app).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
