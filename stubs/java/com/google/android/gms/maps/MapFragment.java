/*
 * Stand-in for com.google.android.gms.maps.MapFragment of Google Play services maps (which
 * needs the Google Play services app): a framework Fragment whose content is a plain View and whose
 * getMapAsync hands its GoogleMap to the callback on the main thread once the view exists.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(inflater.getContext().getApplicationContext());
        }
        for (OnMapReadyCallback callback : pending) {
            post(callback);
        }
        pending.clear();
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            pending.add(callback);
        } else {
            post(callback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        map.onPause();
        super.onPause();
    }

    private void post(final OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }
}
