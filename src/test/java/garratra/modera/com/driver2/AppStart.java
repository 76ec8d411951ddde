package garratra.modera.com.driver2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start command (README, "Start"): the local server and the app in its host. Robolectric
 * creates DriverApp from the manifest; this opens the manifest's launcher activity, follows it to
 * the screen it opens and prints what that screen shows. Not a test: surefire runs it only when
 * named with -Dtest=AppStart.
 */
public class AppStart extends AppHost {

    @Test
    public void start() throws Exception {
        System.out.println("server: socket.io " + server.socketUrl() + ", REST " + server.apiUrl());
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        System.out.println("launcher: " + activity.getClass().getSimpleName());
        if (activity.isFinishing()) {
            Intent next = org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity();
            activity = next(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
            System.out.println("opens: " + activity.getClass().getSimpleName());
        }
        idle();
        System.out.println("screen:");
        print(activity.getWindow().getDecorView());
    }

    /** The texts (or hints) of the visible views, in layout order. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint() != null ? t.getHint() + " (hint)" : null;
            if (text != null) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
