/*
 * Stand-in for com.google.android.gms.maps.MapFragment of Google Play services maps (which
 * needs the Google Play services app): a framework Fragment whose content is a plain View and whose
 * getMapAsync hands its GoogleMap to the callback on the main thread once the view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.app.Fragment;

public class MapFragment extends Fragment {

    private final MapHolder holder = new MapHolder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return holder.createView(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        holder.getMapAsync(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        holder.resume();
    }

    @Override
    public void onPause() {
        holder.pause();
        super.onPause();
    }
}
