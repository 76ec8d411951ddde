/*
 * Turns keypad input into a ride payment and runs two server actions in order. State lives in
 * mSumDigits (the typed cents) and mRidePayment. mRidePayment is null until offer_collect_tolls
 * succeeds; after that it locks the sum and spinner, and confirm goes straight to completion.
 * offerAction builds both actions from the same RidePayment. Replies pass through checkResponse,
 * and failures end in onError. The PIT fragment calls confirmPitPayment to continue to the second
 * step.
 */
package garratra.modera.com.driver2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import garratra.modera.com.driver2.adapters.PaymentMethodSpinnerAdapter;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.database.model.PitPayment;
import garratra.modera.com.driver2.database.model.RidePayment;
import garratra.modera.com.driver2.fragments.PitConfirmTollsFragment;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.PaymentMethod;
import garratra.modera.com.driver2.network.obj.SpecialOrder;
import garratra.modera.com.driver2.network.obj.Toll;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.OfferCompletionAction;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Collects the payment at the end of a ride: the keypad enters the sum in cents ("1250" is 12.50),
 * the spinner picks the payment method, and confirming sends offer_collect_tolls, stores the ride
 * payment on the order record, shows a PIT order's split first, then sends offer_complete, records
 * the order DONE and hands the confirmed payment to MapOfferActivity. Opened with a stored
 * RidePayment (KEY_RIDE_PAYMENT), the tolls are already collected and confirming completes.
 */
public class CollectTollsActivity extends BaseActivity implements PitConfirmTollsFragment.OnFragmentInteractionListener {

    /**
     * Intent extra holding a previously stored RidePayment parcelable; it is read once in
     * onCreate.
     */
    public static final String KEY_RIDE_PAYMENT = "KEY_RIDE_PAYMENT";

    // 99999.99 at most
    private static final int MAX_SUM_DIGITS = 7;

    @Inject
    ActionHandler mActionHandler;

    @Inject
    SessionManager mSessionManager;

    @Inject
    OrderRecordDataSource orderRecordDS;

    @BindView(R.id.activity_collect_tolls)
    ViewGroup llContanierCollectTolls;

    @BindView(R.id.text_view_collect_tolls_sum)
    TextView mTextViewSum;

    @BindView(R.id.spinner_payment_options)
    Spinner mSpinnerPaymentOptions;

    /**
     * Shown while the payment method is locked and hidden otherwise, together with disabling the
     * spinner.
     */
    @BindView(R.id.view_spinner_blocker)
    View mSpinnerBlocker;

    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    @BindView(R.id.text_view_pit_info)
    TextView mTextViewPitInfo;

    @BindView(R.id.button_collect_tolls_confirm)
    AppCompatButton mButtonCollectTollsConfirm;

    private Unbinder unbinder;
    private CompositeDisposable disposableContainer;
    private Order order;
    private List<PaymentMethod> mPaymentMethods;
    /**
     * Digits of the sum in cents without leading zeros; empty means 0.00.
     */
    private String mSumDigits = "";
    // set once the tolls are collected
    private RidePayment mRidePayment;

    @Override
    ActionHandler provideActionHandler() {
        return mActionHandler;
    }

    @Override
    SessionManager getSessionManager() {
        return mSessionManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_tolls);
        unbinder = ButterKnife.bind(this);
        DriverApp.getBaseComponent().inject(this);
        disposableContainer = new CompositeDisposable();

        // The application must already hold the current order, since the order's methods are
        // called below without a null check.
        order = ((DriverApp) getApplication()).getOrder();
        mRidePayment = getIntent().getParcelableExtra(KEY_RIDE_PAYMENT);

        // A missing list becomes empty so the adapter and the indexOf calls below work on it.
        mPaymentMethods = order.getPaymentMethods() != null ? order.getPaymentMethods() : new ArrayList<>();
        mSpinnerPaymentOptions.setAdapter(new PaymentMethodSpinnerAdapter(this, mPaymentMethods));
        // Preferred selection is the payment the client confirmed, falling back to the order's own
        // payment method.
        PaymentMethod current = order.getConfirmedPayment() != null ? order.getConfirmedPayment() : order.getPaymentMethod();
        if (mRidePayment != null) {
            current = null;
            // With a stored payment the method is matched by id. The last match wins, and no match
            // leaves current null and the spinner at the adapter's default.
            for (PaymentMethod paymentMethod : mPaymentMethods) {
                if (paymentMethod.getId() == mRidePayment.getPaymentMethodId()) current = paymentMethod;
            }
            // The stored sum is turned back into cents, e.g. 12.5 gives Math.round(1250.0) and
            // "1250". Rounding keeps a product that lands just below a whole number from losing a
            // cent.
            mSumDigits = String.valueOf(Math.round(mRidePayment.getSum() * 100));
        }
        // indexOf relies on PaymentMethod's equals; a preferred method not in the list leaves the
        // selection unchanged.
        if (current != null && mPaymentMethods.indexOf(current) >= 0) {
            mSpinnerPaymentOptions.setSelection(mPaymentMethods.indexOf(current));
        }
        // A payment the client confirmed in the app, or one already collected, cannot be changed.
        setSpinnerBlocked(order.getConfirmedPayment() != null || mRidePayment != null);
        // Shows the sum before any key press, 0.00 for empty input, using the device locale's
        // decimal separator.
        showSum();

        SpecialOrder specialOrder = order.getSpecialOrder();
        if (specialOrder != null && specialOrder.getSpecialOrderData() != null) {
            // The PIK code goes on the first line, then the label and the remaining limit on the
            // second.
            mTextViewPitInfo.setText(String.format("%s\n%s %s",
                    specialOrder.getSpecialOrderData().getPikCode(),
                    getString(R.string.pit_remaining_limit),
                    specialOrder.getSpecialOrderData().getPikLimit()));
            mTextViewPitInfo.setVisibility(View.VISIBLE);
        } else {
            mTextViewPitInfo.setVisibility(View.GONE);
        }

        // Reopened after a PIT collection, the split fragment shows again in place of the confirm
        // button.
        if (mRidePayment != null && mRidePayment.getPitPayment() != null) {
            showPitPayment();
        } else {
            mFragmentContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.button_keyboard_0, R.id.button_keyboard_1, R.id.button_keyboard_2,
            R.id.button_keyboard_3, R.id.button_keyboard_4, R.id.button_keyboard_5,
            R.id.button_keyboard_6, R.id.button_keyboard_7, R.id.button_keyboard_8,
            R.id.button_keyboard_9})
    public void onKeyboardClick(Button button) {
        // Appends the pressed button's label, which is its digit.
        setSumDigits(mSumDigits + button.getText().toString());
    }

    @OnClick(R.id.button_keyboard_00)
    public void onDoubleZeroClick() {
        // Both zeros are appended together, so at six digits the whole press is refused rather
        // than adding one zero.
        setSumDigits(mSumDigits + "00");
    }

    @OnClick(R.id.button_keyboard_c)
    public void onDeleteClick() {
        if (!mSumDigits.isEmpty()) {
            // Drops the last digit, e.g. "1250" becomes "125", shown as 1.25.
            setSumDigits(mSumDigits.substring(0, mSumDigits.length() - 1));
        }
    }

    @OnLongClick(R.id.button_keyboard_c)
    public boolean onDeleteLongClick() {
        setSumDigits("");
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * The collected sum stays as it was; leading zeros are dropped.
     */
    private void setSumDigits(String digits) {
        // Zeros are stripped before the length check, so pressing 0 on an empty sum keeps it
        // empty. "1234567" plus "0" has 8 digits and is refused, leaving 12345.67 on screen.
        digits = digits.replaceFirst("^0+", "");
        if (mRidePayment != null || digits.length() > MAX_SUM_DIGITS) {
            return;
        }
        mSumDigits = digits;
        showSum();
    }

    private double getSum() {
        // "1250" parses to 1250 and divides to 12.5; at most 7 digits fit, so the largest value is
        // 99999.99.
        return mSumDigits.isEmpty() ? 0 : Long.parseLong(mSumDigits) / 100.0;
    }

    private void showSum() {
        mTextViewSum.setText(String.format(Locale.getDefault(), "%.2f", getSum()));
    }

    private void setSpinnerBlocked(boolean blocked) {
        mSpinnerPaymentOptions.setEnabled(!blocked);
        mSpinnerBlocker.setVisibility(blocked ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.button_collect_tolls_confirm)
    public void collectTollsClick() {
        // After collection, confirm only retries completion; the sum is not sent again.
        if (mRidePayment != null) {
            completeOffer();
            return;
        }

        PaymentMethod paymentMethod = (PaymentMethod) mSpinnerPaymentOptions.getSelectedItem();
        // A null selection or the ANY type cannot be submitted as a concrete payment.
        if (paymentMethod == null || PaymentMethod.ANY.equals(paymentMethod.getType())) {
            showError(getString(R.string.choose_payment_method));
            return;
        }
        // A zero sum passes only for methods flagged isAllowZeros; the exact comparison holds
        // because an empty entry returns 0.
        if (getSum() == 0 && !paymentMethod.isAllowZeros()) {
            showError(getString(R.string.error_field_required));
            return;
        }

        collectTolls(paymentMethod);
    }

    private void collectTolls(PaymentMethod paymentMethod) {
        // Built locally and stored in mRidePayment only on success, so a failed request leaves the
        // sum and spinner editable.
        final RidePayment ridePayment = new RidePayment();
        ridePayment.setPaymentMethodId(paymentMethod.getId());
        ridePayment.setPaymentMethodType(paymentMethod.getType());
        ridePayment.setSum(getSum());
        // Local time in a fixed pattern; Locale.US keeps the digits ASCII whatever the device
        // language.
        ridePayment.setCreated(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

        // The dialog cannot be cancelled, so no second tap can send again while the request runs.
        // It is dismissed on success, error or an empty completion.
        progress(R.string.processing, R.string.processing_request, false);
        // checkResponse turns a failed status into an error. firstElement keeps only the first
        // stored record and disposes the rest. The work runs on the io scheduler and the result is
        // handled on the main thread.
        disposableContainer.add(mActionHandler.sendActionRx(offerAction(Actions.OFFER_COLLECT_TOLLS, ridePayment))
                .flatMap(this::checkResponse)
                .flatMapSingle(actionResponse -> {
                    // For a PIT order the reply tells how the sum splits between the card and the
                    // client.
                    if (actionResponse.getData() != null && actionResponse.getData().getPaidByPit() != null) {
                        ridePayment.setPitPayment(new PitPayment(actionResponse.getData()));
                    }
                    // Saves the payment, with any PIT split, on the local order record for
                    // order.getOrder().
                    return orderRecordDS.update(order.getOrder(), ridePayment);
                })
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderRecord -> {
                    // If the stream completes without a record, only the completion callback runs,
                    // and it just dismisses the dialog.
                    progressDismiss();
                    // Assigned only after the record is saved; from here on the sum and spinner
                    // stay locked.
                    mRidePayment = ridePayment;
                    setSpinnerBlocked(true);
                    if (ridePayment.getPitPayment() != null) {
                        showPitPayment();
                    } else {
                        completeOffer();
                    }
                }, this::onError, this::progressDismiss));
    }

    private void showPitPayment() {
        // With confirm hidden, the fragment's confirmPitPayment callback is the only way forward.
        mButtonCollectTollsConfirm.setVisibility(View.GONE);
        mFragmentContainer.setVisibility(View.VISIBLE);
        // replace rather than add, so showing the split again does not stack fragments in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, PitConfirmTollsFragment.newInstance(order.getOrder(), true))
                .commit();
    }

    @Override
    public void confirmPitPayment() {
        completeOffer();
    }

    private void completeOffer() {
        progress(R.string.processing, R.string.processing_request, false);
        // Completion sends the same payment fields as the collection, under OFFER_COMPLETION.
        disposableContainer.add(mActionHandler.sendActionRx(offerAction(Actions.OFFER_COMPLETION, mRidePayment))
                .flatMap(this::checkResponse)
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionResponse -> {
                    progressDismiss();
                    // FREE is stored before MapOfferActivity opens, since that screen reads the
                    // status to decide to close.
                    mSessionManager.setDriverStatus(Status.FREE);
                    // Not kept in disposableContainer, so closing this screen does not cancel it.
                    orderRecordDS.updateMessageAtOrderRecord(order.getOrder(), OrderRecordMessage.DONE)
                            .subscribe(() -> Log.i(TAG, "Update Record Successful"),
                                    throwable -> Log.e(TAG, "Update Record Error", throwable));
                    openMapOffer();
                }, this::onError, this::progressDismiss));
    }

    /**
     * The ride is over, so MapOfferActivity takes the confirmed payment and, finding the driver
     * FREE, closes.
     */
    private void openMapOffer() {
        Intent intent = new Intent(this, MapOfferActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MapOfferActivity in the task is brought
        // forward and gets these extras in onNewIntent, and screens above it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("payment_confirmed", true);
        intent.putExtra("confirmed_payment_id", mRidePayment.getPaymentMethodId());
        intent.putExtra("confirmed_payment_type", mRidePayment.getPaymentMethodType());
        intent.putExtra("CONFIRMED_PAYMENT_SHOW_COLLECT_TOLLS", false);
        startActivity(intent);
        finish();
    }

    private Action offerAction(Actions actions, RidePayment ridePayment) {
        // The Toll copies four payment fields; the PIT split is not part of the action.
        Toll toll = new Toll();
        toll.setPaymentMethodId(ridePayment.getPaymentMethodId());
        toll.setPaymentMethodType(ridePayment.getPaymentMethodType());
        toll.setSum(ridePayment.getSum());
        toll.setCreated(ridePayment.getCreated());

        OfferCompletionAction offerCompletionAction = new OfferCompletionAction();
        offerCompletionAction.setOffer(order.getOrder());
        offerCompletionAction.setToll(toll);

        Action action = new Action();
        action.setAction(actions);
        action.setData(offerCompletionAction);
        return action;
    }

    private Observable<ActionResponse> checkResponse(ActionResponse actionResponse) {
        // A true status passes the response through unchanged. Otherwise the error carries the
        // server's data, or a generic server message when there is none.
        if (actionResponse.getStatus()) {
            return Observable.just(actionResponse);
        }
        if (actionResponse.getData() != null) {
            return Observable.error(new TJKException(actionResponse.getData()));
        }
        return Observable.error(new TJKException(getString(R.string.err_message_server)));
    }

    private void onError(Throwable throwable) {
        progressDismiss();
        // A TJKException shows its own alert, and other errors fall back to the plain dialog with
        // their message.
        if (throwable instanceof TJKException) {
            ((TJKException) throwable).alert(this);
        } else {
            showError(throwable.getMessage());
        }
    }

    private void showError(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.error))
                .setMessage(message)
                .setPositiveButton(getString(R.string.okey), (dialog, which) -> dialog.cancel())
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity's window.
        progressDismiss();
        // Disposes pending requests so their callbacks never touch a destroyed screen.
        disposableContainer.clear();
        unbinder.unbind();
    }
}
