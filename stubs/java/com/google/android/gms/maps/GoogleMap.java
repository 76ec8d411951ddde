/*
 * Stand-in for com.google.android.gms.maps.GoogleMap of Google Play services maps (which needs the
 * Google Play services app to render): draws nothing, keeps what it is told (type, style, markers,
 * camera, padding, traffic and my-location switches, listeners) and runs the my-location layer:
 * while enabled and its fragment is resumed, the LocationSource set (or, by default, the fused
 * location client) feeds the map's location to the OnMyLocationChangeListener.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final LocationSource defaultLocationSource = new FusedLocationSource();

    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private final int[] padding = new int[4];
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private boolean resumed;
    private Location myLocation;
    private LocationSource locationSource;
    private LocationSource activeLocationSource;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private final LocationSource.OnLocationChangedListener myLocationListener = location -> {
        myLocation = location;
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    };

    GoogleMap(Context context) {
        this.context = context;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * null goes back to the default style; a style whose JSON does not parse is refused (false).
     */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mapStyle = style;
        return true;
    }

    /**
     * The Maps SDK GoogleMap has no such getter; the tests read the style through it.
     */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /**
     * The camera jumps at once; the SDK moves it over time.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /**
     * onFinish is always posted and onCancel is never called, whereas the SDK cancels an animation
     * that another camera move interrupts.
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        cameraPosition = update.position;
        if (callback != null) {
            handler.post(callback::onFinish);
        }
    }

    /**
     * Kept but unused: unlike the SDK, padding shifts neither the camera nor the map's visible
     * area.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /**
     * Throws SecurityException when neither fine nor coarse location is granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        updateLocationLayer();
    }

    /**
     * null goes back to the default source, the fused location client.
     */
    public void setLocationSource(LocationSource source) {
        locationSource = source;
        updateLocationLayer();
    }

    /**
     * Called once, after the current message on the main thread: nothing is drawn here.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (callback != null) {
            handler.post(() -> {
                if (onMapLoadedCallback == callback) {
                    callback.onMapLoaded();
                }
            });
        }
    }

    /**
     * Stored but never called, as this map has no my-location button to click.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    void onResume() {
        resumed = true;
        updateLocationLayer();
    }

    void onPause() {
        resumed = false;
        updateLocationLayer();
    }

    private void updateLocationLayer() {
        LocationSource wanted = !(myLocationEnabled && resumed) ? null
                : locationSource != null ? locationSource : defaultLocationSource;
        if (wanted == activeLocationSource) {
            return;
        }
        if (activeLocationSource != null) {
            activeLocationSource.deactivate();
        }
        activeLocationSource = wanted;
        if (wanted != null) {
            wanted.activate(myLocationListener);
        }
    }

    private final class FusedLocationSource extends LocationCallback implements LocationSource {

        private FusedLocationProviderClient client;
        private OnLocationChangedListener listener;

        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            listener = onLocationChangedListener;
            client = LocationServices.getFusedLocationProviderClient(context);
            client.requestLocationUpdates(LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(1000), this, Looper.getMainLooper());
        }

        @Override
        public void deactivate() {
            client.removeLocationUpdates(this);
            listener = null;
        }

        @Override
        public void onLocationResult(LocationResult result) {
            if (listener != null) {
                listener.onLocationChanged(result.getLastLocation());
            }
        }
    }
}
