package garratra.modera.com.driver2.driver_buble;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;

import io.mattcarroll.hover.HoverMenu;
import io.mattcarroll.hover.HoverView;
import io.mattcarroll.hover.window.HoverMenuService;

import garratra.modera.com.driver2.MainActivity;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.service.handler.Status;

/**
 * Overlay bubble service. When the user expands the bubble, it leaves the screen and opens an
 * activity instead of showing a menu.
 */
public class BubbleService extends HoverMenuService implements HoverView.Listener{

    public static final String ARG_PENDING_CLASS = "arg_pending_class";
    private static final String TAG = BubbleService.class.getSimpleName();

    private String mPendingClassName;
    private HoverView mHoverView;
    private Status mStatus;

    public class Binder extends android.os.Binder {
        public BubbleService getService() {
            return BubbleService.this;
        }
    }

    @Override
    protected Context getContextForHoverMenu() {
        // Register our Context theme so that the Hover menu adheres to our app's theme.
        return new ContextThemeWrapper(this, R.style.AppTheme);
    }

    @Override
    protected void onHoverMenuLaunched(Intent intent, HoverView hoverView) {
        // Fully qualified name of the activity to open on expand. If it is absent or empty,
        // MainActivity is opened instead.
        mPendingClassName = intent.getStringExtra(ARG_PENDING_CLASS);
        mHoverView = hoverView;
        // The status read from the launch intent decides which bubble image BubbleView shows.
        mStatus = Status.detachFrom(intent);
        // Attach one or more listeners to the HoverView for state changes (expanding/contracting, etc).
        mHoverView.addOnExpandAndCollapseListener(this);
        // On exit, every listener is dropped so the HoverView makes no more calls into this
        // service.
        mHoverView.setOnExitListener(() -> mHoverView.removeAllListeners());
        // Build a HoverMenu for our local content. Once a HoverMenu has been built for the new
        // content we attach it to the HoverView. This is how we initialize our HoverMenu and
        // content.
        mHoverView.setMenu(createHoverMenu(mStatus));

        // Collapse the menu (collapsed is the default state). In response to this, the HoverView
        // paints itself on-screen.
        mHoverView.collapse();
    }

    private HoverMenu createHoverMenu(Status status) {
        // Returns a HoverMenu for the given content.
        return new BubbleView(getApplicationContext(), status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHoverView = null;
        mStatus = null;
    }

    @Override
    public void onExpanded() {
        Log.e(TAG, "onExpanded");
        // Expanding works like a tap. The bubble is taken off the window and the service stops
        // before the target activity is launched.
        mHoverView.removeFromWindow();
        onHoverMenuExitingByUserRequest();

        stopSelf();
        startMainActivity();
    }

    @Override
    public void onExpanding() {

    }

    @Override
    public void onCollapsing() {
        Log.e(TAG, "onCollapsing");
    }

    @Override
    public void onCollapsed() {
        Log.e(TAG, "onCollapsed");
    }

    @Override
    public void onClosing() {
        Log.e(TAG, "onClosing");
    }

    @Override
    public void onClosed() {
        Log.e(TAG, "onClosed");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void startMainActivity() {
        try {
            // The name has to resolve through Class.forName. If it cannot be found, no activity
            // starts, but the service still stops.
            Class<?> targetClass = !TextUtils.isEmpty(mPendingClassName) ?
                    Class.forName(mPendingClassName) : MainActivity.class;

            Intent bringAppToForegroundIntent = new Intent(getApplicationContext(), targetClass);
            // NEW_TASK is required when an activity is started from a Service context.
            bringAppToForegroundIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(bringAppToForegroundIntent);
            stopSelf();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
