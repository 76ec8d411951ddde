/*
 * Broadcast receiver that, each time it fires, reads all stored driver actions, wraps each as
 * device-status info and sends it to the server. Once the server answers, it deletes the stored
 * rows for that offer. setAlarm schedules this receiver through AlarmManager and cancelAlarm
 * removes that schedule. A partial wake lock is taken around starting the work.
 */
package garratra.modera.com.driver2.service.handler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.LogDeviceInfoAction;

public class Alarm extends BroadcastReceiver {

    String TAG = getClass().getSimpleName();
    /**
     * Holds every subscription started by one onReceive call; a new container is created on each
     * broadcast.
     */
    private CompositeDisposable disposableContainer;

    @Inject
    ActionHandler actionHandler;

    @Inject
    DriverActionDataSourse driverActionDS;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "Alarm executing");
        DriverApp app = (DriverApp) context.getApplicationContext();
        // Injection happens here on each receive, since a receiver has no earlier lifecycle hook.
        DriverApp.getBaseComponent().inject(this);
        disposableContainer = new CompositeDisposable();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
        wl.acquire();
        // The work runs on the io scheduler. Each row becomes a LogDeviceInfoAction, and any
        // failure loading rows is only logged.
        disposableContainer.add(
                driverActionDS.getAllDriverActions()
                        .flatMapObservable(Observable::fromIterable)
                        .map(LogDeviceInfoAction::new)
                        .subscribeOn(Schedulers.io())
                        .subscribe(logDeviceInfoAction -> {

                            Action action = new Action();
                            action.setAction(Actions.ACTION_LOG_DEVICE_STATUS);
                            action.setData(logDeviceInfoAction);

                            // Each item gets its own request. Rows are deleted only when a
                            // response arrives, which includes non-auth failures but not
                            // authentication failures, since those emit nothing.
                            disposableContainer.add(
                                    actionHandler.sendActionRx(action)
                                            .subscribe(actionResponse -> {

                                                Log.e(TAG, logDeviceInfoAction.toString());
                                                deleteFromDb(logDeviceInfoAction.getOffer());
                                            }, throwable -> {
                                                // A failed send keeps the rows, so they are read and
                                                // sent again on a later alarm.
                                                Log.e(TAG, throwable.getMessage(), throwable);
                                            }));
                        }, throwable -> {
                            Log.e(TAG, throwable.getMessage(), throwable);
                        })
        );

        wl.release();
    }

    public void setAlarm(Context context) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, Alarm.class);
        // Uses request code 0 and no flags; cancelAlarm builds an equal PendingIntent so
        // AlarmManager can match and cancel it.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 0, pi);
    }

    public void cancelAlarm(Context context) {

        Intent intent = new Intent(context, Alarm.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    private void deleteFromDb(String offerId) {

        driverActionDS.deleteRowsByOfferId(offerId);
    }
}
