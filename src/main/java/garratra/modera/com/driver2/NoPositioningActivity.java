/*
 * Holds the driver on a blocking screen while the device location is unavailable or mocked, and
 * logs them out if that lasts for the whole countdown. onCreate starts a 60-second timer and
 * watches the combined mock and availability streams, so the screen closes as soon as location is
 * real and available. It also sends one location action over the socket with the current status.
 * When the timer ends, doLogout asks the server to log out, then clears the session and kills the
 * process; onDestroy cancels the timer and disposes the subscriptions held in disposableContainer.
 */
package garratra.modera.com.driver2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import garratra.modera.com.driver2.network.obj.StandardLocation;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.DriverState;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.DriverStatus;
import garratra.modera.com.driver2.service.handler.action.LocationAction;
import garratra.modera.com.driver2.service.rx.Authorization;
import garratra.modera.com.driver2.utils.ConnectionManager;
import garratra.modera.com.driver2.utils.SessionManager;
import garratra.modera.com.driver2.utils.location.GarratraLocationManager;

public class NoPositioningActivity extends AppCompatActivity {
    private static final String TAG = "NoPositioningActivity";
    @Inject
    SessionManager sessionManager;
    @Inject
    GarratraLocationManager mGarratraLocationManager;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    private CompositeDisposable disposableContainer;
    /**
     * Countdown length in seconds; each tick overwrites it with the whole seconds left, so a
     * restarted timer resumes from the remaining time rather than from 60.
     */
    private int mSeconds = 60;
    CountDownTimer countDownTimer;

    @Inject
    ActionHandler mActionHandler;
    @Inject
    SocketHandler socketHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_positioning);
        DriverApp app = (DriverApp) getApplicationContext();
        // Injection must come before the location manager is registered and subscribed to below,
        // since those fields are null until then.
        DriverApp.getBaseComponent().inject(this);
        // Created before the subscriptions below are added to it; onDestroy clears it.
        disposableContainer = new CompositeDisposable();

        getLifecycle().addObserver(mGarratraLocationManager);
        startCountDownTimer();

        disposableContainer.add(Flowable
                .combineLatest(
                        mGarratraLocationManager.getMockStatusListener(true),
                        mGarratraLocationManager.getLocationAvailabilityListener(false),
                        (mockStatus, availabilityLocationStatus) -> {
                            // True means the blocking condition still holds: either a mocked
                            // location is reported or location is not available.
                            if (mockStatus || !availabilityLocationStatus) {
                                return true;
                            } else {
                                return false;
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // The screen closes only when location is both real and available; while the
                    // condition holds, the timer keeps running toward logout.
                    if (!status) {
                        finish();
                    }
                }, Throwable::fillInStackTrace));

        sendStatus();
    }

    private void startCountDownTimer() {
        // Cancelling any previous timer first keeps two timers from both reaching doLogout.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // With mSeconds at 60 this runs for 60000 ms and ticks every 1000 ms; a tick with 42500 ms
        // left sets mSeconds to 42.
        countDownTimer = new CountDownTimer(mSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mSeconds = (int) (millisUntilFinished / 1000);
            }

            public void onFinish() {
                doLogout();
            }
        };
        countDownTimer.start();
    }


    @Override
    public void onBackPressed() {
        // disable back button;
    }

    private void doLogout() {
        // A single dummy item drives the logout transformer from Authorization, which is given the
        // user hash from the session.
        Observable
                .just(new Object())
                .compose(Authorization
                        .getInstance(this, mActionHandler)
                        .logOut(sessionManager.getUserHash()))
                .subscribe(response -> {
                    mFirebaseAnalytics.logEvent("logout_from_no_position_screen", null);
                    // On a false status the session is kept and the process keeps running; on any
                    // error the session is cleared and the process is killed anyway.
                    if (response.getStatus()) {
                        sessionManager.logoutUser();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, e -> {
                    sessionManager.logoutUser();
                    android.os.Process.killProcess(android.os.Process.myPid());
                });

    }

    private void sendStatus() {
        // Without a connection nothing is sent and no subscription is added.
        if (ConnectionManager.hasConnection(this)) {
            disposableContainer.add(
                    mGarratraLocationManager
                            .isLocationAvailable()
                            .map(isLocationAvailable->{
                                DriverStatus driverStatus = ((DriverApp) getApplicationContext()).getDriverStatus();

                                LocationAction locationAction = new LocationAction();

                                // When location is unavailable, the reported idle state is
                                // replaced by a no-GPS status; otherwise the app's current driver
                                // status is sent unchanged.
                                if (!isLocationAvailable) {
                                    DriverStatus noPositionStatus = new DriverStatus(false, DriverState.DRIVER_STATUS_NO_GPS);
                                    locationAction.setIdle_state(noPositionStatus);
                                } else {
                                    locationAction.setIdle_state(driverStatus);
                                }

                                // The location carries fixed coordinates of 1.0, 1.0 and bearing
                                // 0, with only the timestamp taken from the clock.
                                StandardLocation standardLocation = new StandardLocation();
                                standardLocation.setLatitude(1.0);
                                standardLocation.setLongitude(1.0);
                                standardLocation.setBearing(0);
                                standardLocation.setTimestamp(System.currentTimeMillis());
                                locationAction.setStandardLocation(standardLocation);

                                Action action = new Action();
                                action.setAction(Actions.ACTION_LOCATION);
                                action.setData(locationAction);
                                return action;
                            })
                            .map(action -> {
                                // The action is serialized to JSON with Gson before it is handed
                                // to the socket.
                                return new Gson().toJson(action);
                            })
                            .doAfterSuccess(x->
                                    {
                                    }
                            )
                            .flatMap(this::sendMessage)
                            .subscribe(
                                    response -> Log.d(TAG, "sendStatus response: " + response),
                                    throwable ->
                                            Log.e(TAG, throwable.getMessage() != null ? throwable.getMessage() : "Error Message Empty")));

        }
    }

    /**
     * Sends the JSON through the socket handler and keeps only its first ActionResponse; if the
     * stream completes without one, the Single fails and sendStatus logs the error.
     */
    private Single<ActionResponse> sendMessage(String message) {
        return socketHandler
                .emitMessage(message, true)
                .firstOrError();
    }




    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from calling doLogout after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clearing disposes the status watch and the pending send, so neither callback runs
        // against a destroyed activity.
        disposableContainer.clear();
        disposableContainer=null;
    }
}
