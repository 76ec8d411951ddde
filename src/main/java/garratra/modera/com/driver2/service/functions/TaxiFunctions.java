/*
 * Contract for logging out, which yields an ActionResponse, and for fetching a report as strings
 * for a report action, both given an Activity and a log tag.
 */
package garratra.modera.com.driver2.service.functions;

import android.app.Activity;

import java.util.ArrayList;

import garratra.modera.com.driver2.service.ActionResponse;

public interface TaxiFunctions {
    ActionResponse logout(Activity activity, String TAG);

    ArrayList<String> getReport(final Activity activity, final String reportAction, final String tag);

}
