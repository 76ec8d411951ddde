/*
 * Shows an incoming ride offer on a screen that can appear over the lock screen, plays an alarm
 * and counts down the offer's timeout, and lets the driver accept or reject by swiping or through
 * notification actions. onCreate takes the order from the application object (or from the intent's
 * JSON), fills the summary views and starts the alarm and the CountDownTimer, and onResume marks
 * the stored driver action as offer-visible. A decision always passes through preDriverDecision,
 * which silences and cancels the countdown, then performDriverDecision, which records the swipe
 * locally and sends the decision to the server. If the timer runs out first, the record is marked
 * IGNORED and the screen closes; acceptance moves on to navigation or MapOfferActivity.
 */
package garratra.modera.com.driver2;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.HttpException;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.bus.event.DisconnectEvent;
import garratra.modera.com.driver2.bus.event.ReconnectEvent;
import garratra.modera.com.driver2.bus.event.TimerTickEvent;
import garratra.modera.com.driver2.commands.offer_screen_origin.ClientAppOrderCommand;
import garratra.modera.com.driver2.commands.offer_screen_origin.KittyOrderCommand;
import garratra.modera.com.driver2.commands.offer_screen_origin.PikOrderCommand;
import garratra.modera.com.driver2.commands.offer_screen_origin.TimeOrderCommand;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.network.obj.Address;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.OrderAction;
import garratra.modera.com.driver2.service.rx.OrderProcessing;
import garratra.modera.com.driver2.ui.SummaryItemView;
import garratra.modera.com.driver2.ui.swipe.SwipeView;
import garratra.modera.com.driver2.utils.SessionManager;

public class OfferActivity extends BaseActivity implements SwipeView.OnSwipeListener {

    @BindView(R.id.clientName)
    SummaryItemView mClientName;
    @BindView(R.id.pickAddress)
    SummaryItemView mPickAddress;
    @BindView(R.id.destinationAddress)
    SummaryItemView mDestinationAddress;
    @BindView(R.id.fixedPrice)
    SummaryItemView mFixedPrice;
    @BindView(R.id.comment)
    TextView mComment;
    @BindView(R.id.pik_number)
    SummaryItemView mPikNumber;
    @BindView(R.id.timeToClient)
    SummaryItemView mTimeToClient;
    @BindView(R.id.mustBeAtClient)
    SummaryItemView mMustBeAtClient;
    @BindView(R.id.rl_timeorder_pik_container)
    LinearLayout mRlTimeorderPikContainer;
    @BindView(R.id.ll_container_order_info)
    LinearLayout mLlContainerOrderInfo;
    @BindView(R.id.ll_container_cross_usage)
    LinearLayout mLlContainerCrossUsage;
    @BindView(R.id.tv_info_cross_usage)
    TextView mTvInfoCrossUsage;
    @BindView(R.id.swipe_view_decision)
    SwipeView mSwipeViewDecision;
    @BindView(R.id.commentScrollView)
    ScrollView mCommentScrollView;

    /**
     * Intent extra key holding the order as JSON; restoreOffer parses it, and the same literal
     * "orderData" is used when forwarding the JSON to MapOfferActivity.
     */
    public static final String ORDER_DATA = "orderData";
    public static final String OFFER_ACCEPTED = "accept";
    /**
     * Extra read as seconds since the epoch; manageNotificationResult subtracts the seconds
     * elapsed since then from the order timeout.
     */
    public static final String NOTIFICATION_START_TIME = "NOTIFICATION_START_TIME";
    public static final String NOTIFICATION_ACTION_OPEN = "NOTIFICATION_ACTION_OPEN";
    public static final String NOTIFICATION_ACTION_ACCEPT = "NOTIFICATION_ACTION_ACCEPT";
    public static final String NOTIFICATION_ACTION_REJECT = "NOTIFICATION_ACTION_REJECT";

    /**
     * Static, so it is shared by all instances: each onCreate replaces it, and
     * cancelTimerAndCloseActivity and preDriverDecision cancel whichever timer it holds at that
     * moment.
     */
    public static CountDownTimer countDownTimer;

    private String offerJson;

    @Inject
    ActionHandler actionHandler;
    @Inject
    SessionManager sessionManager;
    @Inject
    MediaPlayer mediaPlayer;
    @Inject
    BusProvider.AndroidBus bus;
    @Inject
    OrderRecordDataSource orderRecordDS;
    @Inject
    DriverActionDataSourse driverActionDataSourse;
    @Inject
    Gson gson;


    /**
     * Set only by performDriverDecision and disposed in onDestroy; onCreate tests it for null to
     * tell whether a decision has already been sent.
     */
    private Disposable mSetDecisionSubscription;
    private Unbinder unbinder;

    Order order;
    private static final int REQUEST_CODE_EXTERNAL_MAP = 101;
    public static Intent orderActivity;
    private CompositeDisposable disposableContainer;

    DriverApp driverApp;
    Intent offerActivity;

    // Logging is disabled
    private void Log(String txt) {
    }

    // The offer screen cannot be left with the Back button
    @Override
    public void onBackPressed() {
    }

    /**
     * Parses the ORDER_DATA extra into order and publishes it to the application object, replacing
     * any order stored there; Gson returns null for a missing extra. offerJson is kept so it can
     * be forwarded unchanged when the offer is accepted.
     */
    public void restoreOffer(Intent intent) {
        offerJson = intent.getStringExtra(ORDER_DATA);
        order = gson.fromJson(offerJson, Order.class);
        driverApp.setOrder(order);
        sessionManager.getOfferData();
    }

    @Override
    protected void onStart() {
        Log("onStart");
        super.onStart();
        // Runs after onCreate and on every later restart, so the order is parsed again from the
        // launch intent each time the screen becomes visible.
        restoreOffer(getIntent());
    }

    @Override
    protected void onResume()     {
        super.onResume();
        unbinder = ButterKnife.bind(this);
        // Looks up the driver action for the offer id held by the application object, sets
        // offerVisible and writes it back on the io thread; toSingleDefault re-emits the action
        // once the update completes. Failures are only logged and do not affect the screen.
        disposableContainer.add(driverActionDataSourse.getDriverActionsByOfferId((((DriverApp)getApplicationContext()).getOrder()).getOrder())
                .map(driverAction -> {
                    Log.e(TAG, driverAction.toString());
                    driverAction.setOfferVisible(true);
                    return driverAction;
                })
                .flatMap(driverAction -> driverActionDataSourse.update(driverAction).toSingleDefault(driverAction))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(driverAction -> {},
                        throwable -> {
                            Log.e(TAG, throwable.getMessage(), throwable);
                        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent replaces the order and is checked for a notification action before the
        // optional "finish" extra closes the screen.
        Log("New serviceIntent");
        restoreOffer(intent);
        manageNotificationResult(intent);
        if (intent.getBooleanExtra("finish", false)){
            finish();
        }
    }

    /**
     * Builds an intent that reopens this screen with the given value under "orderData" and
     * registers it with FLAG_UPDATE_CURRENT, which replaces the extras of an existing matching
     * PendingIntent; onCreate passes the order id as the value.
     */
    public void notification(String result, String orderJsom) {
        offerActivity = new Intent(OfferActivity.this, OfferActivity.class);
        offerActivity.putExtra("orderData", result);

        PendingIntent.getActivity(
                this, 0, offerActivity, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismisses the keyguard, shows over the lock screen, turns the screen on and keeps it on
        // while the offer is pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_offer);
        unbinder = ButterKnife.bind(this);
        driverApp = (DriverApp) getApplicationContext();
        // Injection has to come before bus.register and before restoreOffer, which needs gson,
        // sessionManager and driverApp.
        DriverApp.getBaseComponent().inject(this);
        bus.register(this);
        disposableContainer = new CompositeDisposable();
        // The order already held by the application object takes precedence; the intent is parsed
        // only when there is none.
        order = driverApp.getOrder();
        if (order == null) {
            restoreOffer(getIntent());
        }
        // Also shortens the order timeout by the time already spent in the notification, so it has
        // to run before the countdown below is built.
        manageNotificationResult(getIntent());
        // The alarm plays until a decision is made (preDriverDecision) or the screen is destroyed;
        // a decision already sent from the notification leaves it silent.
        mediaPlayer = MediaPlayer.create(this, R.raw.alarm);
        if (mSetDecisionSubscription == null)
            mediaPlayer.start();
        mSwipeViewDecision.setShowRight(true);
        mSwipeViewDecision.setShowLeft(true);
        mSwipeViewDecision.setLeftText(getResources().getString(R.string.rejectButtonString));
        mSwipeViewDecision.setRightText(getResources().getString(R.string.acceptButtonText));
        mSwipeViewDecision.setOnSwipeListener(this);
        // A NullPointerException from a missing person or pickup is swallowed, leaving those two
        // fields as laid out.
        try {
            mClientName.setValue(order.getPerson());
            mPickAddress.setValue(order.getPickup().getAddress());
        } catch (NullPointerException npe) {

        }

        if((order.getPrice() != null) && (order.getPrice().isFixed())){
            mFixedPrice.setVisibility(View.VISIBLE);
            // For an estimated 12.5 and currency "EUR" this shows "12.50 EUR"; the decimal
            // separator follows the default locale.
            mFixedPrice.setValue(String.format(Locale.getDefault(),"%.2f %s", order.getPrice().getEstimated(), order.getPrice().getCurrency()));
        } else {
            mFixedPrice.setVisibility(View.GONE);
        }

        if (order.getSpecialOrder() != null) {
            // Once a special order is present, its data object is expected to be non-null.
            String pikCode = order
                    .getSpecialOrder()
                    .getSpecialOrderData()
                    .getPikCode();
            mPikNumber.setValue(pikCode);
            mPikNumber.setVisibility(View.VISIBLE);
        } else mPikNumber.setVisibility(View.GONE);

        if (order != null && order.getDestination() != null) {
            mDestinationAddress.setValue(order.getDestination().getAddress());
        } else mDestinationAddress.setValue(null);

        if (order.getComment() != null) {
            mComment.setText(getString(R.string.label_comment) + ": " + order.getComment());
            mComment.setVisibility(View.VISIBLE);

        } else mComment.setVisibility(View.GONE);

        if (order != null) {
            notification(order.getOrder(), order.toJson());
        }

        // TextUtils.isEmpty treats both null and "" as empty, so the cross-usage block is hidden
        // in either case.
        if (!TextUtils.isEmpty(order.getCrossUsage())) {
            mLlContainerCrossUsage.setVisibility(View.VISIBLE);
            mTvInfoCrossUsage.setText(order.getCrossUsage());
        } else {
            mLlContainerCrossUsage.setVisibility(View.GONE);
        }

        (order.getOrderOrigin() != null
                ? order.getSpecialOrder() != null ? new PikOrderCommand()
                : order.isTimeOrder() ? new TimeOrderCommand() : new KittyOrderCommand()
                : new ClientAppOrderCommand()).applyHeader(mRlTimeorderPikContainer, order);

        // Promise time is in seconds and is rounded up to whole minutes: 150 s gives 2.5 and then
        // 3, and the arrival time shown is now plus 3 minutes.
        int promiseTimeMin = (int) Math.ceil((order.getPromiseTime() / 60.0));
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, promiseTimeMin);

        SimpleDateFormat fmt = new SimpleDateFormat();
        if (DateFormat.is24HourFormat(this)) {
            //24 hours format: 15:00
            fmt.applyPattern("HH:mm");
        } else {
            //12 hours format: 03:00
            fmt.applyPattern("hh:mm");
        }

        //current time + promiseTime
        String arrivalTime = fmt.format(calendar.getTime());
        mTimeToClient.setValue(promiseTimeMin + " " + getString(R.string.timeValue));
        mMustBeAtClient.setValue(arrivalTime);

        // Counts down order.getTimeout() seconds, ticking once per second; each tick shows the
        // whole seconds left, so 9999 ms displays as 9. The null check covers ticks arriving after
        // ButterKnife has unbound the views. When the count reaches zero, onFinish marks the offer
        // as ignored.
        countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(order.getTimeout()), TimeUnit.SECONDS.toMillis(1)) {
            public void onTick(long millisUntilFinished) {
                if (mSwipeViewDecision != null) {
                    mSwipeViewDecision.setButtonText(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }
            }

            public void onFinish() {
                orderCancel();
            }
        };
        // Nor does such a decision count down to IGNORED.
        if (mSetDecisionSubscription == null)
            countDownTimer.start();
    }

    /**
     * Acts only on intents that carry an action. For example, a 30 s timeout with the notification
     * opened 12 s ago leaves 18 s. OPEN only adjusts the timeout, while ACCEPT and REJECT take the
     * same path as a swipe.
     */
    private void manageNotificationResult(Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // The start time is taken from the activity's launch intent, not from the intent
            // passed in.
            Long openTime = getIntent().getLongExtra(NOTIFICATION_START_TIME, 0);
            Long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            if (order == null) {
                order = driverApp.getOrder();
            }
            // With no order from either the intent or the application object, there is nothing to
            // decide on, so the screen closes.
            if (order == null) {
                finish();
                return;
            }
            int timeout = order.getTimeout() - (int)(currentTime - openTime);
            order.setTimeout(timeout);
            if (action.equals(NOTIFICATION_ACTION_OPEN)) {
                // do nothing
            } else if (action.equals(NOTIFICATION_ACTION_ACCEPT)) {
                preDriverDecision();
                performDriverDecision(true);
            } else if (action.equals(NOTIFICATION_ACTION_REJECT)) {
                preDriverDecision();
                performDriverDecision(false);
            }
        }
    }

    @Subscribe
    public void onTick(TimerTickEvent event) {
        // Writes to the same button text as the local CountDownTimer, so whichever updates last is
        // shown.
        mSwipeViewDecision.setButtonText(String.valueOf(event.seconds));
    }

    /**
     * Called when the countdown ends; the screen closes only after the IGNORED update completes,
     * and if the update fails the error is logged and the screen stays open.
     */
    public void orderCancel() {
        logDebug("Order Cancel");
        disposableContainer.add(orderRecordDS.updateMessageAtOrderRecord(order.getOrder(), OrderRecordMessage.IGNORED)
                .subscribe(() -> cancelTimerAndCloseActivity(),
                        throwable -> Log.e(TAG, "Update Record Error", throwable)));
    }

    /**
     * orderCancel subscribes without observeOn, so this can run off the main thread; the button
     * text change is therefore posted with runOnUiThread. It returns accept=false under result
     * code 120 and removes the notification with id 48793174.
     */
    private void cancelTimerAndCloseActivity() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mSwipeViewDecision != null) {
            runOnUiThread(() -> mSwipeViewDecision.setButtonText(String.valueOf(0)));
        }
        Intent result = new Intent();
        result.putExtra("accept", false);
        setResult(120, result);
        cancelNotification(this, 48793174);
        finish();
    }

    /**
     * Disposing the decision subscription drops any server reply that is still pending, and
     * clear() disposes the database writes that are still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDismiss();
        unbinder.unbind();
        bus.unregister(this);
        stopMediaPlayer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mSetDecisionSubscription != null) {
            mSetDecisionSubscription.dispose();
        }
        disposableContainer.clear();
    }

    @Override
    ActionHandler provideActionHandler() {
        return actionHandler;
    }

    @Override
    SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Must run before performDriverDecision: cancelling the timer stops onFinish from marking the
     * offer IGNORED after a decision has been made, and stopping the alarm and removing the
     * notification end the prompt.
     */
    protected void preDriverDecision() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopMediaPlayer();
        progress(R.string.processing, R.string.processing_request, false);
        cancelNotification(this, 48793174);
    }

    @Override
    public void onSwipe(SwipeView.Swipe direction) {
        // LEFT rejects and RIGHT accepts.
        preDriverDecision();
        switch (direction) {
            case LEFT: {
                performDriverDecision(false);
                break;
            }
            case RIGHT: {
                performDriverDecision(true);
                break;
            }
        }
    }

    /**
     * Runs two independent flows. The first stores "Accept" or "Reject" and the swipe time on the
     * local driver action. The second sends the decision to the server: on success, acceptance
     * opens navigation, while rejection marks the record REJECTED and closes the screen. An error
     * or a completion without a value also closes the screen.
     */
    private void performDriverDecision(boolean accepted) {
        disposableContainer.add(driverActionDataSourse.getDriverActionsByOfferId((((DriverApp)getApplicationContext()).getOrder()).getOrder())
                .map(driverAction -> {
                    Log.e(TAG, driverAction.toString());
                    driverAction.setDriverSwiped(accepted ? "Accept" : "Reject");
                    driverAction.setSwipedTime(System.currentTimeMillis());
                    return driverAction;
                })
                .flatMapCompletable(driverAction -> driverActionDataSourse.update(driverAction))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {},
                        throwable -> {
                            Log.e(TAG, throwable.getMessage(), throwable);
                        }));
        final OrderAction decision = new OrderAction();
        decision.setOffer(order.getOrder());
        decision.setAccepted(accepted);
        mSetDecisionSubscription = OrderProcessing.getInstance(this, actionHandler).setDecision(decision)
                .retryWhen(errors -> errors.zipWith(Observable.range(1, 3), (n, i) -> n).flatMap(error -> {
                    if (error instanceof HttpException) {
                            return Observable.just(error);
                    } else return Observable.error(error);
                })).subscribe(o -> {
                    progressDismiss();
                    if (accepted) {
                        orderAccepted();
                    } else {
                        disposableContainer.add(orderRecordDS.updateMessageAtOrderRecord(order.getOrder(), OrderRecordMessage.REJECTED)
                                .subscribe(() -> Log.i(TAG, "Update Record Successful"),
                                        throwable -> Log.e(TAG, "Update Record Error", throwable)));
                        finish();
                    }
                },e -> {
                    progressDismiss();
                    if (e instanceof TJKException) {
                        Codes code = (((TJKException) e).getCode());
                        // When the server reports that it is already in the requested state for an
                        // accept, this is treated as a successful acceptance.
                        if (code != null && accepted && code.equals(Codes.SYSTEM_APPLICATION_HAS_SAME_STATE)) {
                            orderAccepted();
                        } else {
                            new AlertDialog.Builder(this)
                                    .setMessage(e.getMessage())
                                    .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                                    .create().show();
                        }
                    } else {
                        finish();
                    }
                },() -> {
                    progressDismiss();
                    finish();
                });
    }

    private void orderAccepted() {
        // Sets the driver status before leaving; forced navigation sends the driver to the pickup
        // address, otherwise MapOfferActivity receives the original offer JSON.
        sessionManager.setDriverStatus(Status.UNDERWAY);
        if (sessionManager.isForceNavigationEnabled()) {
            openExternalNavigationApp(order.getPickup());
        } else {
            Intent intent = new Intent(OfferActivity.this, MapOfferActivity.class);
            intent.putExtra("orderData", offerJson);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Static so it can be called with any Context; it removes the posted notification with the
     * given id.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    /**
     * Checking isPlaying makes repeated calls from preDriverDecision and onDestroy harmless.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Subscribe
    public void disconnected(DisconnectEvent disconnectEvent) {
        // While disconnected, the swipe control shows a no-connection message in place of the
        // decision buttons; reconnected hides it again.
        mSwipeViewDecision.setNotAvailableText(getResources().getString(R.string.title_activity_no_connection));
        mSwipeViewDecision.setShoNotAvailable(true);
    }

    @Subscribe
    public void reconnected(ReconnectEvent reconnectEvent) {
        mSwipeViewDecision.setShoNotAvailable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the external navigation app opens the map screen with the same offer
        // JSON.
        if (requestCode == REQUEST_CODE_EXTERNAL_MAP) {
            Intent intent = new Intent(this, MapOfferActivity.class);
            intent.putExtra("orderData", offerJson);
            startActivity(intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openExternalNavigationApp(Address destination) {
        boolean isGoogleMap = sessionManager.getPrefNavigationApp() != 0;
        double lat = destination.getLat();
        double lng = destination.getLng();
        String key = "google.navigation:q=";
        if (!isGoogleMap) {
            key = "waze://?ll=";
        }
        String url = isGoogleMap
                ? key + "" + lat + "," + lng
                : key + "" + lat + "," + lng + "&navigate=yes";
        try {
            startActivityForResult(new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)), REQUEST_CODE_EXTERNAL_MAP);
            finish();
        } catch (ActivityNotFoundException e) {
            // if Waze isn't installed, open its Play Market page
            if (!isGoogleMap) {
                startActivityForResult(new Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze")), REQUEST_CODE_EXTERNAL_MAP);
                finish();
            }
        }
        ((DriverApp) getApplication()).setLauncherClass(MapOfferActivity.class);

    }

}
