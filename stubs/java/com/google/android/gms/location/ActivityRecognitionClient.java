/*
 * Stand-in for com.google.android.gms.location.ActivityRecognitionClient of Google Play services
 * activity recognition (a device sensor inside the Google Play services app, not rebuilt here): it
 * keeps the PendingIntent that results are to be sent to and detects nothing, so no result is ever
 * sent by it. Tasks are the served play-services-tasks ones.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class ActivityRecognitionClient {

    /** The PendingIntents that have asked for updates, whichever client took the request. */
    private static final Set<PendingIntent> REQUESTS = new LinkedHashSet<>();

    ActivityRecognitionClient() {
    }

    /** A new request with the same PendingIntent replaces the earlier one. */
    public Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        synchronized (REQUESTS) {
            REQUESTS.remove(callbackIntent);
            REQUESTS.add(callbackIntent);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityUpdates(PendingIntent callbackIntent) {
        synchronized (REQUESTS) {
            REQUESTS.remove(callbackIntent);
        }
        return Tasks.forResult(null);
    }
}
