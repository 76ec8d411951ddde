/*
 * Drives the driver app against a local dispatch server through an order's life: the server pushes
 * an order to a logged-in driver, the offer screen is swiped to accept or reject, and the ride
 * screen is swiped through arrival, client aboard and done. After that the tolls keypad takes the
 * sum and the payment is confirmed. Each test reaches its starting point through offer, push,
 * accept or rideToTolls, which set the shared fields main and id. order() and record() then read
 * the server's copy and the app's stored record of that same id, so they only work after a push.
 * Swipes and taps send real touch and click events and call idle() after each, so the screen has
 * settled before the next assertion.
 */
package garratra.modera.com.driver2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garratra.modera.com.driver2.database.model.OrderRecord;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.network.obj.PaymentMethod;
import garratra.modera.com.driver2.ui.swipe.SwipeView;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import localserver.Dispatch;

/** Orders pushed by the dispatcher: offered, accepted or not, ridden, paid, cancelled. */
public class OrderTest extends AppHost {

    /**
     * A credit_card payment method with collect_tolls and zero_allowed set; the first test pushes
     * it as the order's payment_method and expects the tolls screen to preselect it.
     */
    private static final String IN_APP = "{\"id\":3,\"type\":\"credit_card\",\"collect_tolls\":true,\"zero_allowed\":true}";

    /**
     * Set by offer() from login; push() and record() read the driver actions and records through
     * it.
     */
    private MainActivity main;
    /**
     * Id of the most recent push; a second push, as in the cancellation test, moves order() and
     * record() over to the new order.
     */
    private String id;

    @Test
    public void pushedOrderIsOfferedAcceptedRiddenAndPaid() {
        // The assertion below expects promise_time 90 to show as 2 followed by the time unit, so
        // the screen converts the value rather than showing it raw.
        OfferActivity offer = offer("{\"promise_time\":90,\"payment_method\":" + IN_APP + "}");
        // Ringing comes from the main screen's player, not the offer screen's.
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals("2 " + app.getString(R.string.timeValue), value(offer, R.id.timeToClient));
        // Waits until the stored driver action marks the offer as shown, so the countdown checked
        // below is running.
        await(() -> main.driverActionDS.getDriverActionsByOfferId(id).blockingGet().isOfferVisible());
        // The hub's OrderTimer alone counts the offer down on the swipe button.
        OfferActivity.countDownTimer.cancel();
        // Blanking the text means any text seen after idling was written by a tick, not left over
        // from before.
        offer.mSwipeViewDecision.setButtonText("");
        // Three seconds of main looper time must leave a value from 20 to 29 on the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(offer.mSwipeViewDecision.getButtonText().matches("2[0-9]"));

        MapOfferActivity map = accept(offer);
        assertEquals("ACCEPTED", order().state);
        // The toolbar opens the order detail screen, which must show the same time to client as
        // the offer did.
        map.toolbar.performClick();
        assertEquals("2 " + app.getString(R.string.timeValue), value(next(OrderDetailActivity.class), R.id.timeToClient));
        // First right swipe marks arrival; the server stores arrivedAt and the button's right
        // label turns to WITH_CLIENT.
        swipe(map.mSwipeViewDriverAction, true);
        await(() -> order().arrivedAt != null);
        assertEquals(app.getString(R.string.WITH_CLIENT), map.mSwipeViewDriverAction.getRightText());
        // Second right swipe puts the client aboard; the label then turns to Done, and the third
        // swipe ends the ride and opens the tolls screen.
        swipe(map.mSwipeViewDriverAction, true);
        await(() -> "WITH_CLIENT".equals(order().state));
        await(() -> app.getString(R.string.Done).equals(map.mSwipeViewDriverAction.getRightText()));
        swipe(map.mSwipeViewDriverAction, true);

        CollectTollsActivity tolls = next(CollectTollsActivity.class);
        assertEquals("credit_card", ((PaymentMethod) tolls.mSpinnerPaymentOptions.getSelectedItem()).getType());
        // The sum is typed in cents. The long press on C must clear the whole entry, or the 7
        // would stay and the result would read 712.05.
        tap(tolls, R.id.button_keyboard_7);
        tolls.findViewById(R.id.button_keyboard_c).performLongClick();
        // 1, 2, 00 gives 1200, C drops the last digit to 120 and 5 makes 1205, shown as 12.05.
        tap(tolls, R.id.button_keyboard_1, R.id.button_keyboard_2, R.id.button_keyboard_00, R.id.button_keyboard_c, R.id.button_keyboard_5);
        assertEquals("12.05", tolls.mTextViewSum.getText().toString());
        tap(tolls, R.id.button_collect_tolls_confirm);

        MapOfferActivity paid = next(MapOfferActivity.class);
        assertEquals(app.getString(R.string.payment_method_credit_card), paid.mTextViewConfirmedPayment.getText().toString());
        assertEquals("DONE", order().state);
        // The server must hold exactly one transaction carrying the typed amount and the card
        // type.
        assertEquals(1, order().transactions.size());
        assertEquals(12.05, order().transactions.get(0).get("amount").getAsDouble(), 0.001);
        assertEquals("credit_card", order().transactions.get(0).get("type").getAsString());
        // The app's own record reaches DONE on its own schedule, so it is awaited before its sum
        // is read.
        await(() -> record().getType() == OrderRecordMessage.DONE);
        assertEquals(12.05, record().getRidePayment().getSum(), 0.001);
    }

    @Test
    public void pitOrderShowsTheCardsShareAndIsPaidOnce() {
        // A PIK_ORDER with an mps payment method and 150.00 left on the card's limit.
        CollectTollsActivity tolls = rideToTolls("{\"payment_method\":{\"id\":4,\"type\":\"mps\",\"collect_tolls\":true,\"zero_allowed\":true},"
                + "\"special_order\":{\"type\":\"PIK_ORDER\",\"data\":{\"pik_code\":\"PIT1000001\",\"pik_limit_remaining\":\"150.00\"}}}");
        assertEquals(View.VISIBLE, tolls.mTextViewPitInfo.getVisibility());
        // 2, 00, 00 types 20000 cents, a sum of 200.00, which is more than the card's limit.
        tap(tolls, R.id.button_keyboard_2, R.id.button_keyboard_00, R.id.button_keyboard_00, R.id.button_collect_tolls_confirm);

        // The split view appears after confirming: the card pays its whole remaining 150.00, 50.00
        // is paid on site and the limit drops to 0.00.
        await(() -> tolls.findViewById(R.id.tv_pit_cost) != null);
        assertEquals("150.00", text(tolls, R.id.tv_pit_cost));
        assertEquals("50.00", text(tolls, R.id.tv_pay_on_site));
        assertEquals("0.00)", text(tolls, R.id.tv_remaining_limit));
        tap(tolls, R.id.btn_confirm);
        next(MapOfferActivity.class);
        assertEquals("DONE", order().state);
        // One transaction after confirming the split, so the ride is not paid twice.
        assertEquals(1, order().transactions.size());
    }

    @Test
    public void offerRejected() {
        OfferActivity offer = offer(null);
        // A left swipe on the offer rejects it.
        swipe(offer.mSwipeViewDecision, false);
        await(offer::isFinishing);
        assertEquals("REJECTED", order().state);
        await(() -> record().getType() == OrderRecordMessage.REJECTED);
        // The stored driver action records which way the driver swiped.
        assertEquals("Reject", main.driverActionDS.getDriverActionsByOfferId(id).blockingGet().getDriverSwiped());
    }

    @Test
    public void offerAnsweredAfterTheDispatcherWithdrewItShowsTheServersMessage() {
        OfferActivity offer = offer(null);
        // The dispatcher withdraws the order before the driver answers, so the accept swipe below
        // gets a refusal.
        server.dispatch().cancelOrder(id);
        swipe(offer.mSwipeViewDecision, true);
        // ProgressDialog extends AlertDialog, so the second check is needed to skip the progress
        // dialog that shows while the request runs.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The alert shows the server's refusal text word for word.
        assertEquals("You can't change offer status CANCELED_BY_DISPATCHER", message.getText().toString());
    }

    @Test
    public void offerAcceptedFromTheNotificationNeitherRingsNorTimesOut() {
        // Same setup as offer(), but the offer screen is not taken through next(); its start
        // intent is captured instead and sent again as an accept from the notification.
        main = login("driver1", "secret1", "123ABC");
        await(() -> server.sockets("driver1") > 0);
        id = server.pushOrder("driver1", null);
        Intent shown = started(OfferActivity.class).get(OfferActivity.class);
        await(() -> main.driverActionDS.getAllDriverActions().blockingGet().stream().anyMatch(a -> a.getOfferId().equals(id)));
        server.dispatch().cancelOrder(id);   // the refusal keeps the screen up behind its message
        // The start time is in epoch seconds, as an accept tapped in a notification would carry.
        shown.setAction(OfferActivity.NOTIFICATION_ACTION_ACCEPT)
                .putExtra(OfferActivity.NOTIFICATION_START_TIME, System.currentTimeMillis() / 1000);
        OfferActivity offer = launch(OfferActivity.class, shown);
        awaitAlert("You can't change offer status CANCELED_BY_DISPATCHER");
        // An offer answered from the notification must not ring.
        assertFalse(offer.mediaPlayer.isPlaying());
        // 31 seconds is past the time after which an unanswered offer closes as IGNORED in
        // offerLeftToTimeOutIsMarkedIgnored; here the screen must stay and the record must not
        // turn IGNORED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(offer.isFinishing());
        assertNotEquals(OrderRecordMessage.IGNORED, record().getType());
    }

    @Test
    public void offerAnswerFailingAtTheServerClosesTheOffer() throws Exception {
        // offer_response is named in failing, so the answer is expected to fail at the server.
        failing.add("offer_response");
        OfferActivity offer = offer(null);
        swipe(offer.mSwipeViewDecision, true);
        await(offer::isFinishing);
        // The progress dialog must close even though the request failed, and the server keeps the
        // order as OFFERED.
        assertFalse(offer.mDialog.isShowing());
        assertEquals("OFFERED", order().state);
    }

    @Test
    public void offerLeftToTimeOutIsMarkedIgnored() {
        OfferActivity offer = offer(null);
        // No answer for 31 seconds of main looper time closes the offer and marks the record
        // IGNORED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        await(offer::isFinishing);
        await(() -> record().getType() == OrderRecordMessage.IGNORED);
    }

    @Test
    public void orderCancelledByTheServerClosesTheOfferAndTheNextOfferRingsAgain() throws Exception {
        OfferActivity offer = offer(null);
        // With ASSERT, the shadow player throws on any call made in a state that does not allow
        // it, so a wrong stop or restart shows up as a failure.
        shadowOf(main.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Pausing the main screen must not silence an offer that is ringing.
        controller(main).pause();
        assertTrue(main.mediaPlayer.isPlaying());

        server.pushOrderCanceled(id);
        // The cancel push starts both a new intent for the offer screen and the cancellation
        // notice; both are awaited.
        Map<Class<?>, Intent> started = started(OfferActivity.class, OrderCanceledNotification.class);
        OrderCanceledNotification alert = launch(OrderCanceledNotification.class, started.get(OrderCanceledNotification.class));
        // Showing the notice stops the main screen's ringing.
        assertFalse(main.mediaPlayer.isPlaying());
        alert.findViewById(R.id.confirmButton).performClick();
        // Tearing the notice down must leave its own player released, in the END state.
        controller(alert).pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alert.mediaPlayer).getState());
        // The new intent delivered to the open offer screen closes it.
        controller(offer).newIntent(started.get(OfferActivity.class));
        assertTrue(offer.isFinishing());
        await(() -> record().getType() == OrderRecordMessage.ORDER_CANCELED);

        // A fresh order must ring again on the main player, so stopping it for the cancellation
        // left it able to start.
        push(null);
        assertTrue(main.mediaPlayer.isPlaying());
    }

    @Test
    public void clientWhoDidNotShowCancelsTheRide() {
        MapOfferActivity map = accept(offer(null));
        // A left swipe before the client is aboard asks whether the client failed to show; the
        // dialog's left button confirms.
        swipe(map.mSwipeViewDriverAction, false);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left_button).performClick();
        await(map::isFinishing);
        assertEquals("CLIENT_DID_NOT_SHOWN", order().state);
        // After a no-show the server frees the driver and the app's record turns NO_CLIENT.
        assertEquals("AVAILABLE", server.driverStatus("driver1"));
        await(() -> record().getType() == OrderRecordMessage.NO_CLIENT);
    }

    @Test
    public void fixedPriceEndedWithTheClientAboard() {
        // A fixed price of 12.5 EUR, which the ride screen shows with two decimals as 12.50 EUR.
        MapOfferActivity map = accept(offer("{\"price\":{\"estimated\":12.5,\"fixed\":true,\"currency\":\"EUR\"}}"));
        swipe(map.mSwipeViewDriverAction, true);
        await(() -> order().arrivedAt != null);
        swipe(map.mSwipeViewDriverAction, true);
        await(() -> app.getString(R.string.Done).equals(map.mSwipeViewDriverAction.getRightText()));
        assertEquals(app.getString(R.string.promised_fixed_price) + " 12.50 EUR", map.mTextViewFixedPrice.getText().toString());
        // With the client aboard, a left swipe offers to drop the fixed price; the dialog's right
        // button confirms it.
        swipe(map.mSwipeViewDriverAction, false);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right_button).performClick();
        // Dropping the fixed price hides its label, clears fixed on the server, disables the left
        // swipe and leaves the app's order with no price.
        await(() -> map.mTextViewFixedPrice.getVisibility() == View.GONE);
        assertFalse(order().body.getAsJsonObject("price").get("fixed").getAsBoolean());
        assertFalse(map.mSwipeViewDriverAction.isShowLeft());
        assertNull(((DriverApp) app).getOrder().getPrice());
    }

    @Test
    public void rideStepsRefusedOrFailingAtTheServerCloseTheirProgress() {
        MapOfferActivity map = accept(offer("{\"price\":{\"estimated\":12.5,\"fixed\":true,\"currency\":\"EUR\"}}"));
        // Setting the server's order state directly makes the next status request below meet a
        // refusal.
        order().state = "CANCELED_BY_DISPATCHER";
        swipe(map.mSwipeViewDriverAction, false);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left_button).performClick();
        awaitAlert("You can't change offer status CANCELED_BY_DISPATCHER");
        // The progress dialog must be closed once the refusal alert shows.
        assertFalse(map.mDialog.isShowing());

        // Back to ACCEPTED so the arrival swipe succeeds.
        order().state = "ACCEPTED";
        swipe(map.mSwipeViewDriverAction, true);
        await(() -> order().arrivedAt != null);
        // The server holds the client aboard already, and the status check that follows fails once.
        order().state = "WITH_CLIENT";
        server.dispatch().driver("driver1").status = "WITH_CLIENT";
        failing.add("check_session");
        // OnErrorNotImplementedException is what RxJava raises when an error reaches a
        // subscription that has no error handler.
        List<Throwable> crashes = new ArrayList<>();   // a device ends the app on such an error
        // The handler is global to RxJava, so the finally block resets it and later tests are not
        // affected.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof OnErrorNotImplementedException) crashes.add(e);
        });
        try {
            swipe(map.mSwipeViewDriverAction, true);
            // Waits for the single failure that the check_session entry causes; clearing failing
            // lets the second swipe succeed.
            await(() -> failed.get() == 1);
            failing.clear();
            swipe(map.mSwipeViewDriverAction, true);
            await(() -> app.getString(R.string.Done).equals(map.mSwipeViewDriverAction.getRightText()));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // The failed step must have been handled inside its subscription, leaving no crash behind.
        assertEquals(Collections.emptyList(), crashes);

        // Refused again, this time on the end-ride path through the dialog's right button.
        order().state = "CANCELED_BY_DISPATCHER";
        swipe(map.mSwipeViewDriverAction, false);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right_button).performClick();
        awaitAlert("You can't change offer status CANCELED_BY_DISPATCHER");
        assertFalse(map.mDialog.isShowing());
    }

    @Test
    public void orderDetailWithoutAnOrderCloses() {
        // With no current order in the app, the detail screen finishes as soon as it starts.
        assertTrue(launch(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)).isFinishing());
    }

    @Test
    public void callButtonDialsTheClient() {
        MapOfferActivity map = accept(offer(null));
        // The SIM must be ready, as the test expects, for the call button to start a dial intent.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        map.callToClient.performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the phone number from the server's order body.
        assertEquals("tel:" + order().body.get("phone").getAsString(), dial.getDataString());
    }

    @Test
    public void orderCancelledByTheServerClosesTheRide() {
        MapOfferActivity map = accept(offer(null));
        server.pushOrderCanceled(id);
        // While riding, a cancel push starts the ride screen with finish set to true, alongside
        // the cancellation notice.
        Intent finish = started(MapOfferActivity.class, OrderCanceledNotification.class).get(MapOfferActivity.class);
        assertTrue(finish.getBooleanExtra("finish", false));
        controller(map).newIntent(finish);
        assertTrue(map.isFinishing());
        // After the cancellation the server has freed the driver and the app's record turns
        // ORDER_CANCELED.
        assertEquals("AVAILABLE", server.driverStatus("driver1"));
        await(() -> record().getType() == OrderRecordMessage.ORDER_CANCELED);
    }

    // ---- the driver's moves ----

    private OfferActivity offer(String extra) {
        // Waiting for the driver's socket makes sure the push that follows reaches the app.
        main = login("driver1", "secret1", "123ABC");
        await(() -> server.sockets("driver1") > 0);
        // The extra fields are JSON text parsed into an object; null sends none.
        return push(extra == null ? null : JsonParser.parseString(extra).getAsJsonObject());
    }

    /** The screen shows once the app has stored the offer (a device takes that long to show it). */
    private OfferActivity push(JsonObject extra) {
        id = server.pushOrder("driver1", extra);
        // Matches the stored driver action by offer id, since earlier actions may already be
        // stored.
        await(() -> main.driverActionDS.getAllDriverActions().blockingGet().stream().anyMatch(a -> a.getOfferId().equals(id)));
        return next(OfferActivity.class);
    }

    private MapOfferActivity accept(OfferActivity offer) {
        swipe(offer.mSwipeViewDecision, true);
        return next(MapOfferActivity.class);
    }

    /**
     * Accepts, arrives, takes the client aboard and finishes, the same three swipes as the first
     * test, ending on the tolls screen.
     */
    private CollectTollsActivity rideToTolls(String extra) {
        MapOfferActivity map = accept(offer(extra));
        swipe(map.mSwipeViewDriverAction, true);
        await(() -> order().arrivedAt != null);
        swipe(map.mSwipeViewDriverAction, true);
        await(() -> "WITH_CLIENT".equals(order().state));
        await(() -> app.getString(R.string.Done).equals(map.mSwipeViewDriverAction.getRightText()));
        swipe(map.mSwipeViewDriverAction, true);
        return next(CollectTollsActivity.class);
    }

    /** A finger drags the swipe button from its centre to one end. */
    private static void swipe(SwipeView view, boolean right) {
        // For a width of 1000 the finger goes down at 500 and moves to 800 on a right swipe or 200
        // on a left one, at half the height.
        int w = view.getWidth(), y = view.getHeight() / 2, x = (int) (w * (right ? 0.8 : 0.2));
        // All three events share one timestamp and are dispatched straight to the view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps as a finger does, one after another (ButterKnife lets one click through per frame). */
    private static void tap(Activity a, int... ids) {
        // Each tap is followed by idle() so that the next click lands in a later frame.
        for (int id : ids) {
            a.findViewById(id).performClick();
            idle();
        }
    }

    // ---- what the app and the server hold ----

    private Dispatch.Order order() {
        // The server's copy of the current order, with its state, times, body and transactions.
        return server.orders().get(id);
    }

    private OrderRecord record() {
        // The app's stored record for the current order, read with blockingGet.
        return main.orderRecordDS.getRecord(id).blockingGet();
    }

    /**
     * The id names a row view; the value is the text of its inner text_view_value.
     */
    private static String value(Activity a, int id) {
        return text(a.findViewById(id), R.id.text_view_value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for an alert with this message over the progress dialog. */
    private static void awaitAlert(String message) {
        await(() -> {
            // Reading the message only when the latest dialog is not the progress dialog; true
            // only on an exact match.
            TextView shown = ShadowDialog.getLatestDialog() instanceof ProgressDialog ? null
                    : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return shown != null && message.equals(shown.getText().toString());
        });
    }

    /** Waits until the app has started these activities and returns their intents. */
    private Map<Class<?>, Intent> started(Class<?>... types) {
        // Each check drains every activity started so far and keeps the last intent for each
        // wanted class, dropping any intent of another class. It is done once all the types have
        // been found.
        Map<Class<?>, Intent> found = new HashMap<>();
        await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                for (Class<?> t : types) if (i.getComponent().getClassName().equals(t.getName())) found.put(t, i);
            }
            return found.size() == types.length;
        });
        return found;
    }
}
