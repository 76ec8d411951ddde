/*
 * Runs as a bound foreground service that keeps the driver's location flowing and reacts to order
 * events on the bus. Binding puts a fresh location task on the shared Timer every 10 s, asks for
 * activity recognition updates, shows the foreground notification and subscribes to the bus;
 * unbinding undoes those steps or, when the main screen is closing, ends the whole process. While
 * subscribed, an order event plays the injected sound and vibration, a cancel event silences them
 * and clears notifications, and a logout event logs the user out and kills the process.
 */
package garratra.modera.com.driver2.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.ActivityRecognition;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.MainActivity;
import garratra.modera.com.driver2.OfferActivity;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.bus.event.LogoutEvent;
import garratra.modera.com.driver2.bus.event.OrderCancelEvent;
import garratra.modera.com.driver2.bus.event.OrderEvent;
import garratra.modera.com.driver2.service.activityrecognition.DetectedActivitiesIntentService;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.LocationAction;
import garratra.modera.com.driver2.service.timer.LocationTimer;
import garratra.modera.com.driver2.utils.notifications.NotificationsManager;

public class TaxiService extends BaseService {

    public static final String TAG = "TaxiService";
    public static final String DATA_HASH = "hashPref";

    /**
     * Replaced on every bind, since a cancelled TimerTask can never be scheduled again; onUnbind
     * cancels only the latest one.
     */
    private LocationTimer mLocationTimer;

    /**
     * One binder per service, handed to every client that binds.
     */
    private final LocalBinder binder = new LocalBinder();
    /**
     * Vibration durations in milliseconds, alternating wait and buzz from a 0 ms wait: 100 on,
     * 1000 off, 300 on and so on, 2500 ms in all.
     */
    long[] pattern = {0, 100, 1000, 300, 200, 100, 500, 200, 100};
    /**
     * startForeground needs a non-zero id; this one is used only for the foreground notification.
     */
    private static int FOREGROUND_ID = 12345678;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        Log("onRebind");
        super.onRebind(intent);
        // A client binding anew after onUnbind took the timer, recognition and bus away (the system
        // calls onBind only for the first client): they are taken up again.
        onBind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        Log("unbindService");
        super.unbindService(conn);
    }

    /**
     * Runs on a cancel event: clears the offered mark, calls cancelAll on the notification
     * manager, and stops sound and vibration.
     */
    @Subscribe
    public void cancelAllNotifications(OrderCancelEvent e){
        sessionManager.setNotOffered();
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // pause is called only while playing, then seekTo(0) rewinds, so the next order's start
        // plays the sound from the beginning.
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        vib.cancel();
    }

    @Subscribe
    public void order(OrderEvent orderEvent) {

        // start resumes from the current position, which the cancel handler sets back to 0.
        mediaPlayer.start();

        // Repeat index -1 plays the pattern once instead of looping.
        vib.vibrate(pattern, -1);
    }

    @Subscribe
    public void logout(LogoutEvent e) {
        // The user is logged out before stopSelf and the kill, since nothing in this process runs
        // after killProcess.
        sessionManager.logoutUser();
        TaxiService.this.stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log("onBind");

        mLocationTimer = new LocationTimer(this);

        // The Timer is made once per service instance and later binds keep it. Each bind's task
        // first runs at 0 ms, then every 10000 ms (10 s).
        if (timer == null) {
            LogWS("locationSendTimer");
            timer = new Timer();
        }
        timer.schedule(mLocationTimer, 0, 10000);
        // Activity recognition hands its results to DetectedActivitiesIntentService, whose stored
        // activities the location timer sends, at the timer's interval.
        ActivityRecognition.getClient(this).requestActivityUpdates(10000, activityUpdatesIntent());

        // Takes the application through the application context, the same object onCreate stored.
        app = (DriverApp) getApplicationContext();
        // Called on every bind with the same id, so a repeat call keeps a single foreground
        // notification.
        startForeground(FOREGROUND_ID,buildForegroundNotification("ORDER SERVICE"));
        bus.register(this);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log("onUnbind");
        // The service is stopped and the process killed only when MainActivity is finishing
        // outside the rare-login case. Otherwise the location task is cancelled and the bus
        // left, both taken up again by onRebind when a client binds anew (true asks for it), and
        // the Timer object stays.
        if(MainActivity.isFinishing && MainActivity.isNotRareLoginCase) {
            stopSelf();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            mLocationTimer.cancel();
            // Removal matches the request made in onBind because activityUpdatesIntent rebuilds an
            // equal PendingIntent.
            ActivityRecognition.getClient(this).removeActivityUpdates(activityUpdatesIntent());
            bus.unregister(this);
            return true;
        }
        return super.onUnbind(intent);
    }

    private PendingIntent activityUpdatesIntent() {
        // Same context, request code 0 and Intent on each call, so the system hands back the same
        // PendingIntent, with FLAG_UPDATE_CURRENT replacing its extras.
        return PendingIntent.getService(this, 0, new Intent(this, DetectedActivitiesIntentService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Lets a client that bound in this process call TaxiFunctions through the IBinder returned by
     * onBind.
     */
    public class LocalBinder extends Binder implements TaxiFunctions {

        public LocalBinder() {
            super();
        }

        @Override
        public void sendLocationToSocket(LocationAction locationData) {
            Action action = new Action();
            action.setAction(Actions.ACTION_LOCATION);
            action.setData(locationData);
            new Gson().toJson(action);
        }
    }


    private Notification buildForegroundNotification(String text) {
        Intent notificationIntent = new Intent(this, TaxiService.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The builder takes the channel id returned by
        // NotificationsManager.createNotificationChannel, which newer Android releases require for
        // every notification.
        NotificationCompat.Builder b = new NotificationCompat.Builder(this,NotificationsManager.createNotificationChannel(this));

        // Ongoing, so the user cannot swipe the foreground notification away.
        b.setOngoing(true);
        b.setContentTitle(getString(R.string.app_name))
                .setContentText(text);
        b.setColor(Color.rgb(0, 0, 0));

        b.setSmallIcon(R.drawable.ic_garratra_logo);

        return(b.build());
    }

    private void buildNotification(String orderData) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Long startTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

            Intent startIntent = new Intent(this, OfferActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startIntent.setAction("NOTIFICATION_ACTION_OPEN");
            startIntent.putExtra("NOTIFICATION_START_TIME", startTime);
            startIntent.putExtra("orderData", orderData);

            PendingIntent pendingStartIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), startIntent, 0);

            Notification notification = new NotificationCompat.Builder(this,NotificationsManager.createNotificationChannel(this))
                    .setContentTitle(getString(R.string.notification_title_new_order))
                    .setContentText(getString(R.string.notification_text_new_order))
                    .setSmallIcon(R.drawable.ic_stat_menu_drawable)
                    .setContentIntent(pendingStartIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .build();
            notification.flags |= Notification.FLAG_NO_CLEAR;

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(48793174, notification);
        }
    }
}
