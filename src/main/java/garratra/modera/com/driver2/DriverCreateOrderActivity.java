/*
 * Shows the card details of the client passed in the launching intent and lets the driver swipe
 * right to start an order for that card or left to leave the screen. A right swipe sends a
 * PIT_ORDER_INITIALIZE action through the injected ActionHandler on an IO thread while a
 * non-cancellable progress dialog is shown. The order in the response is stored on the
 * application, logged as a DriverAction and saved as an OrderRecord. Once the record is saved, the
 * map screen opens with the order as JSON. The request and the record insert share one
 * CompositeDisposable that onCreate creates and onDestroy clears, so onCreate must finish before
 * any swipe is handled.
 */
package garratra.modera.com.driver2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import garratra.modera.com.driver2.database.converters.DateTypeConverter;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.database.model.DriverAction;
import garratra.modera.com.driver2.database.model.DriverActionBuilder;
import garratra.modera.com.driver2.database.model.OrderRecord;
import garratra.modera.com.driver2.database.model.OrderRecordBuilder;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.database.model.OrderType;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.PitClientInfo;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.Data;
import garratra.modera.com.driver2.service.handler.action.PitOrderInitializeAction;
import garratra.modera.com.driver2.ui.MultilineSummaryItemView;
import garratra.modera.com.driver2.ui.swipe.SwipeView;
import garratra.modera.com.driver2.utils.DateConverter;
import garratra.modera.com.driver2.utils.SessionManager;

public class DriverCreateOrderActivity extends BaseActivity implements SwipeView.OnSwipeListener {

    /**
     * Intent extra key; newIntent stores the PitClientInfo under it and onCreate reads it back.
     */
    public static final String PIT_CLIENT_INFO = "pit_client_info";

    @BindView(R.id.swipe_view_decision)
    SwipeView mSwipeViewDecision;

    @BindView(R.id.clientName)
    MultilineSummaryItemView clientName;

    @BindView(R.id.clientId)
    MultilineSummaryItemView clientId;

    @BindView(R.id.card)
    MultilineSummaryItemView card;

    @BindView(R.id.valid_to)
    MultilineSummaryItemView validTo;

    @BindView(R.id.limit_remaining)
    MultilineSummaryItemView limitRemaining;

    @Inject
    SessionManager sessionManager;
    @Inject
    ActionHandler actionHandler;
    @Inject
    SocketHandler socketHandler;
    @Inject
    OrderRecordDataSource orderRecordDataSource;
    @Inject
    DriverActionDataSourse driverActionDataSourse;

    /**
     * Holds the action request and the record-insert subscriptions so that onDestroy can dispose
     * any that are still running.
     */
    private CompositeDisposable disposableContainer;
    /**
     * Read from the intent in onCreate and dereferenced by showPitClientInfo and createOrder, so
     * the screen must be launched with the extra set, as newIntent does.
     */
    private PitClientInfo pitClientInfo;

    /**
     * Builds the launch intent, with the client info as a Parcelable extra under PIT_CLIENT_INFO.
     */
    public static Intent newIntent(Context context, PitClientInfo pitClientInfo) {
        Intent intent = new Intent(context, DriverCreateOrderActivity.class);
        intent.putExtra(PIT_CLIENT_INFO, pitClientInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While this window is shown, these flags turn the screen on, show it over the lock
        // screen, keep it lit and dismiss a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_driver_create_order);
        // Binding looks the annotated views up in the inflated layout, so it must come after
        // setContentView.
        ButterKnife.bind(this);

        ((DriverApp) getApplication()).getBaseComponent().inject(this);

        disposableContainer = new CompositeDisposable();

        pitClientInfo = getIntent().getParcelableExtra(PIT_CLIENT_INFO);

        // Both sides are enabled: left is labelled cancel and right is labelled create, matching
        // the two cases handled in onSwipe.
        mSwipeViewDecision.setShowRight(true);
        mSwipeViewDecision.setShowLeft(true);
        mSwipeViewDecision.setLogoShow(true);
        mSwipeViewDecision.setLeftText(getResources().getString(R.string.cancel_offer));
        mSwipeViewDecision.setRightText(getResources().getString(R.string.create_offer));
        mSwipeViewDecision.setOnSwipeListener(this);

        showPitClientInfo(pitClientInfo);
    }

    @Override
    public void onSwipe(SwipeView.Swipe swipe) {
        // Right starts the order request and left only closes the screen; any other Swipe value is
        // ignored.
        switch (swipe) {
            case RIGHT:
                createOrder();
                break;
            case LEFT:
                showValidateScreen();
        }
    }

    /**
     * Sends a PIT_ORDER_INITIALIZE action whose data is only the client's card number. The request
     * runs on an IO thread and its result is handled on the main thread. Success passes the
     * response data to openWithClient. An error dismisses the progress dialog and shows the
     * throwable's message in an alert.
     */
    private void createOrder() {
        PitOrderInitializeAction pitOrderInitializeAction = new PitOrderInitializeAction(pitClientInfo.getCardNumber());

        Action action = new Action();
        action.setData(pitOrderInitializeAction);
        action.setAction(Actions.PIT_ORDER_INITIALIZE);

        // The dialog cannot be cancelled by the user; the completion and error callbacks passed to
        // subscribe dismiss it.
        progress(R.string.processing, R.string.processing_request, false);
        // Adding the subscription to the container lets onDestroy dispose a request that is still
        // in flight.
        disposableContainer.add(actionHandler.sendActionRx(action)//
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionResponse -> {
                    openWithClient(actionResponse.getData());
                }, throwable -> {
                    Log.e(TAG, throwable.getMessage(), throwable);
                    progressDismiss();
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.error))
                            .setMessage(throwable.getMessage())
                            .setPositiveButton(getString(R.string.okey), (dialog, which) -> dialog.cancel())
                            .create()
                            .show();
                }, this::progressDismiss));
    }

    /**
     * Supplies the injected instances to BaseActivity.
     */
    @Override
    SessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    ActionHandler provideActionHandler() {
        return actionHandler;
    }

    /**
     * Runs on the main thread with the server response. It stores the order on the application,
     * fills in a missing payment method, writes a DriverAction and then an OrderRecord. Only after
     * the record insert and a read-back of all records succeed does it set the driver status to
     * WITH_CLIENT and open MapOfferActivity.
     */
    public void openWithClient(Data mData) {
        final Order order = mData.getOrder();
        // A refused request carries no order, and nothing is opened.
        if (order == null)
            return;
        ((DriverApp) getApplication()).setOrder(order);

        try {
            // When paymentMethod is null and confirmedPayment is set, the confirmed value is
            // copied into paymentMethod; any exception here is ignored and the flow continues.
            if (!(order.getPaymentMethod() != null))
                if (order.getConfirmedPayment() != null)
                    order.setPaymentMethod(order.getConfirmedPayment());
        } catch (Exception e) {
        }

        // The action is stamped with the current epoch milliseconds and with whether the app is
        // visible; the driver is recorded as not swiping and the offer as not shown.
        DriverAction driverAction = new DriverActionBuilder(order.getOrder())
                .setForeground(DriverApp.isActivityVisible())
                .setScreenLocked(false)
                .setDriverSwiped("")
                .setOfferVisible(false)
                .setReceivedTime(System.currentTimeMillis())
                .build();
        // This insert is subscribed on its own and is not added to the container, so its outcome
        // does not gate the record insert or the navigation below.
        driverActionDataSourse.insert(driverAction).subscribe();

        // Pickup, destination and currency are null when that part of the order is absent. The
        // time is passed in seconds, e.g. 12345 ms divided by 1000 gives 12, before
        // DateTypeConverter.toDate.
        OrderRecord orderRecord = new OrderRecordBuilder(order.getOrder())
                .setMessage(SocketHandler.convertToMessage(order))
                .setOrderType(OrderType.DRIVER_ORDER)
                .setPickupAddress(order.getPickup() != null ? order.getPickup().getAddress() : null)
                .setDestinationAddress(order.getDestination() != null ? order.getDestination().getAddress() : null)
                .setAmount(null)
                .setType(OrderRecordMessage.CREATED)
                .setCurrency(order.getPrice() != null ? order.getPrice().getCurrency() : null)
                .setTime(DateTypeConverter.toDate(System.currentTimeMillis() / 1000))
                .setUserName(sessionManager.getPrefSecuredUsername())
                .build();

        // After the insert completes, every stored record is read back, logged one by one and
        // collected into a list. Navigation happens only in the success callback, so a failed
        // insert or read leaves the driver on this screen with just a log entry.
        disposableContainer.add(orderRecordDataSource.insert(orderRecord)//
                .andThen(orderRecordDataSource.getAllRecords())//
                .flatMapObservable(orderRecords -> Observable.fromIterable(orderRecords))//
                .doOnNext(orderRecord1 -> {
                    Log.e(TAG, orderRecord1.toString());
                })//
                .toList()//
                .subscribe(orderRecords -> {
                    // The driver status changes only after the record has been saved.
                    sessionManager.setDriverStatus(Status.WITH_CLIENT);
                    String orderJson = mData.getOrder().toJson();
                    ((DriverApp) getApplication()).setOrder(order);
                    // MapOfferActivity receives the order as JSON under the orderData extra, and
                    // this screen finishes so that Back does not return to it.
                    Intent i = new Intent(DriverCreateOrderActivity.this, MapOfferActivity.class);
                    i.putExtra("orderData", orderJson);
                    startActivity(i);
                    finish();
                }, throwable -> {
                    Log.e(TAG, throwable.getMessage(), throwable);
                }));
    }

    /**
     * Fills the five summary rows from the client info; the validity date is reformatted by
     * DateConverter before it is shown.
     */
    public void showPitClientInfo(PitClientInfo pitClientInfo) {
        clientName.setValue(pitClientInfo.getClientName());
        clientId.setValue(pitClientInfo.getPersonalCode());
        card.setValue(pitClientInfo.getCardNumber());
        validTo.setValue(DateConverter.convertDateAnotherFormat(pitClientInfo.getCardValidTo()));
        limitRemaining.setValue(pitClientInfo.getRemainingLimit());
    }

    /**
     * Left-swipe handler: closes the screen without sending anything.
     */
    public void showValidateScreen() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposableContainer.clear();
    }
}
