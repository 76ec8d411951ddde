/*
 * Stand-in for com.google.android.libraries.places.api.net.PlacesClient of the Places SDK (see
 * Places): only autocomplete.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
