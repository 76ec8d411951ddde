/*
 * Stand-in for com.google.android.gms.maps.model.Marker of Google Play services maps (which needs
 * the Google Play services app): a marker that GoogleMap.addMarker put on the map.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
