/*
 * Receives activity-recognition results and stores the latest list of probable activities as JSON
 * in shared preferences, where it can be read back with detectedActivitiesFromJson. onCreate
 * injects the preferences before any intent is handled, and each result overwrites the previous
 * one under a single key. The remaining static helpers turn activity types and entries into
 * readable labels.
 */
package garratra.modera.com.driver2.service.activityrecognition;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;

public class DetectedActivitiesIntentService extends IntentService {

    @Inject
    SharedPreferences mSharedPreferences;

    public DetectedActivitiesIntentService() {
        super("DetectedActivitiesIS");
    }

    /**
     * Preference key under which the latest serialized list is kept; the writer and any reader
     * must use the same key.
     */
    public static final String KEY_DETECTED_ACTIVITIES =
            "pref_key_detected_activities";

    @Override
    public void onCreate() {
        DriverApp app = (DriverApp) getApplicationContext();
        // Fills mSharedPreferences through the application's Dagger component before any intent is
        // handled.
        DriverApp.getBaseComponent().inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a recognition result are ignored, leaving the stored value untouched.
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            ArrayList<DetectedActivity> detectedActivities = (ArrayList) result.getProbableActivities();

            // apply writes asynchronously and replaces the previous list, so only the latest
            // result is kept.
            mSharedPreferences.edit()
                    .putString(KEY_DETECTED_ACTIVITIES,
                            detectedActivitiesToJson(detectedActivities))
                    .apply();
        }
    }

    static public String detectedActivitiesToJson(ArrayList<DetectedActivity>
                                                          detectedActivitiesList) {
        // TypeToken captures the generic list type so Gson serializes and parses the elements as
        // DetectedActivity.
        Type type = new TypeToken<ArrayList<DetectedActivity>>() {
        }.getType();
        return new Gson().toJson(detectedActivitiesList, type);
    }

    static public ArrayList<DetectedActivity> detectedActivitiesFromJson(String
                                                                                 jsonArray) {
        Type listType = new TypeToken<ArrayList<DetectedActivity>>() {
        }.getType();

        ArrayList<DetectedActivity> detectedActivities = new Gson().fromJson(jsonArray, listType);
        // Gson returns null for input such as null, so callers always get a list, possibly empty.
        if (detectedActivities == null) {
            detectedActivities = new ArrayList<>();
        }

        return detectedActivities;
    }

    public static String jsonStringFrom(DetectedActivity detectedActivity) {
        // Produces a JSON-like label; for example, type STILL with confidence 80 gives
        // {type=still, confidence=80}.
        String template = "{type=%s, confidence=%d}";
        return String.format(
                template, getActivityString(detectedActivity.getType()),
                detectedActivity.getConfidence());
    }

    public static String getActivityString(int detectedActivityType) {

        switch (detectedActivityType) {
            case DetectedActivity.ON_BICYCLE:
                return "on_bicycle";
            case DetectedActivity.ON_FOOT:
                return "on_foot";
            case DetectedActivity.RUNNING:
                return "running";
            case DetectedActivity.STILL:
                return "still";
            case DetectedActivity.IN_VEHICLE:
                return "in_vehicle";
            case DetectedActivity.TILTING:
                return "tilting";
            case DetectedActivity.WALKING:
                return "walking";
            case DetectedActivity.UNKNOWN:
                return "unknown";
            // Types not listed here map to Undefined rather than failing.
            default:
                return "Undefined";
        }
    }
}
