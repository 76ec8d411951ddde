/*
 * Stand-in for com.google.android.libraries.places.api.Places of the Places SDK (only 6.x, with
 * another API, is served, and it needs Google's servers): clients that match the typed text
 * against the address list places/addresses.txt on the class path.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new AddressListPlacesClient();
    }
}
