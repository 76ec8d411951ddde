/*
 * Base for bus events that convert into an Action; it holds an activity and a Gson.
 */
package garratra.modera.com.driver2.bus.event;

import android.app.Activity;

import com.google.gson.Gson;

public abstract class ActionEvent implements ActionMethods {

    public Activity activity;
    final Gson gson = new Gson();
}
