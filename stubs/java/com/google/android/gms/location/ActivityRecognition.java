/*
 * Stand-in for com.google.android.gms.location.ActivityRecognition of Google Play services
 * activity recognition (a device sensor inside the Google Play services app, not rebuilt here):
 * hands out clients that keep the requests they are given and detect nothing.
 */
package com.google.android.gms.location;

import android.content.Context;

public class ActivityRecognition {

    private ActivityRecognition() {
    }

    public static ActivityRecognitionClient getClient(Context context) {
        return new ActivityRecognitionClient();
    }
}
