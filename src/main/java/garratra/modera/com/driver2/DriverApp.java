/*
 * Application class that builds the Dagger component in onCreate and hands it out through a static
 * getter. It also applies the locale saved in the session, sets up notification channels and the
 * Places SDK, and watches the whole process's start and stop. On process stop it may start a
 * bubble service that carries the launcher activity and the driver status; on process start it
 * stops that service again. The instance also holds shared in-memory state for activities and
 * services: the taxi service, the driver status, the current order and the service intent.
 */
package garratra.modera.com.driver2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.preference.PreferenceManager;

import com.google.android.libraries.places.api.Places;

import java.util.Locale;

import garratra.modera.com.driver2.components.BaseComponent;
import garratra.modera.com.driver2.components.DaggerBaseComponent;
import garratra.modera.com.driver2.driver_buble.BubbleService;
import garratra.modera.com.driver2.modules.AppModule;
import garratra.modera.com.driver2.modules.NetworkModule;
import garratra.modera.com.driver2.modules.SessionManagerModule;
import garratra.modera.com.driver2.modules.SharedPreferencesModule;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.service.TaxiFunctions;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.DriverStatus;
import garratra.modera.com.driver2.utils.SessionManager;
import garratra.modera.com.driver2.utils.notifications.NotificationsManager;

public class DriverApp extends Application implements LifecycleObserver {

    private static final String TAG = DriverApp.class.getSimpleName();

    /**
     * Set in onCreate; getBaseComponent returns null if called before the Application has been
     * created.
     */
    private static BaseComponent baseComponent;
    private Intent bubleServiceIntent;

    private TaxiFunctions service;
    private DriverStatus driverStatus;

    private Order order;


    private Intent serviceIntent;
    private SharedPreferences sharedPrefs;

    /**
     * Activity the bubble should reopen; when unset, showBubble falls back to MainActivity.
     */
    private Class<? extends BaseActivity> mLauncherClass;

    @Override
    public void onCreate() {
        super.onCreate();
        // The channels are created at process start, before any notification can be posted.
        NotificationsManager.createNotificationChannel(this);
        NotificationsManager.removeOldNotificationsChannels(this);
        // The module is kept in a local because it feeds both the component and the direct
        // SessionManager lookup used for the locale.
        SessionManagerModule sessionManagerModule = new SessionManagerModule();
        baseComponent = DaggerBaseComponent
                .builder()
                .appModule(new AppModule(this))
                .sessionManagerModule(sessionManagerModule)
                .networkModule(new NetworkModule(this))
                .sharedPreferencesModule(new SharedPreferencesModule(this))
                .build();

        // Observes the process lifecycle, so ON_START and ON_STOP fire when the app as a whole
        // enters or leaves the foreground, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        SessionManager sessionManager = sessionManagerModule.providesSessionManager(this);
        Locale appLocale = sessionManager.getAppLocale();
        // The locale is applied before any activity is created, so resources load in the saved
        // language.
        setLocale(appLocale);

        // Initialize the SDK
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
    }

    public static BaseComponent getBaseComponent() {
        return baseComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // attachBaseContext runs before onCreate; the lazy getter creates the status here, so
        // every process starts with status false and an empty reason.
        getDriverStatus().setStatus(false);
        getDriverStatus().setReason("");
    }

    /**
     * Static visibility flag that changes only when activities call activityResumed and
     * activityPaused themselves.
     */
    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }


    public TaxiFunctions getService() {
        return service;
    }

    public void setService(TaxiFunctions service) {
        this.service = service;
    }

    /**
     * Created lazily, so the getter never returns null, even after setDriverStatus(null).
     */
    public DriverStatus getDriverStatus() {
        if (driverStatus == null) {
            driverStatus = new DriverStatus();
        }
        return driverStatus;
    }

    public void setDriverStatus(DriverStatus driverStatus) {
        this.driverStatus = driverStatus;
    }

    public Intent getServiceIntent() {
        return serviceIntent;
    }

    public void setServiceIntent(Intent serviceIntent) {
        this.serviceIntent = serviceIntent;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }


    /**
     * The new Configuration starts empty apart from the locale, and the call changes both the JVM
     * default and this app's resources.
     */
    public void setLocale(Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        // Drawing a bubble needs the overlay permission, which exists only from API 23 (M) onward;
        // below that, or without the permission, nothing is shown.
        if (isBubbleServiceEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            Log.e(TAG,"showBubble");
            showBubble();
        }
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        if (isBubbleServiceEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            Log.e(TAG,"hideBubble");
            // Stops only a bubble started by this instance; the intent is nulled so the next
            // ON_STOP creates a fresh one.
            if (bubleServiceIntent != null) {
                stopService(bubleServiceIntent);
                bubleServiceIntent = null;
            }
        }
    }

    private void showBubble() {
        bubleServiceIntent = new Intent(this, BubbleService.class);

        if (mLauncherClass != null) {
            // The canonical class name is passed so the bubble can reopen that activity.
            bubleServiceIntent.putExtra("arg_pending_class", mLauncherClass.getCanonicalName());
        } else {
            bubleServiceIntent.putExtra("arg_pending_class", MainActivity.class.getCanonicalName());
        }

        // The driver status is read from the module's static session manager and attached to the
        // intent, so the bubble starts knowing the current status.
        SessionManager sessionManager = SessionManagerModule.sessionManager;
        Status driverStatus = sessionManager.getDriverStatus();
        driverStatus.attachTo(bubleServiceIntent);

        startService(bubleServiceIntent);
    }

    public void setLauncherClass(Class<? extends BaseActivity> launcherClass) {
        mLauncherClass = launcherClass;
    }

    private boolean isBubbleServiceEnabled(){
        return false;
    }
}
