/*
 * Checks orders a driver creates from a PIT card: the drawer's PIT card screen validates a card
 * number against the local dispatch server, the client screen's swipe starts the order, and the
 * ride screen leads to the address search and the navigation app. Payment methods the server
 * pushes in the middle of a ride are also checked on the app's order. startPitOrder chains
 * openPitCard, type and swipeRight into the ride screen that most tests start from. RealFilter is
 * registered through @Config, so Filter runs its own code instead of Robolectric's shadow.
 */
package garratra.modera.com.driver2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.navigation.NavigationView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;

import garratra.modera.com.driver2.adapters.PlacesAutoCompleteAdapter;
import garratra.modera.com.driver2.fragments.PitCardValidateFragment;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.PaymentMethod;
import localserver.Dispatch;

/** PIT card orders, the address search for navigation and payment methods pushed during a ride. */
@Config(shadows = PitOrderAndNavigationTest.RealFilter.class)
public class PitOrderAndNavigationTest extends AppHost {

    /** Runs Filter as a device does (performFiltering on its worker thread), not Robolectric's inline one. */
    @Implements(Filter.class)
    public static class RealFilter {
    }

    /**
     * A PIT order starts with the client already aboard: the server holds it as WITH_CLIENT for
     * driver1.
     */
    @Test
    public void pitCardOrderStartsTheRide() {
        MapOfferActivity ride = startPitOrder();
        Order order = ((DriverApp) app).getOrder();
        Dispatch.Order recorded = server.orders().get(order.getOrder());
        assertEquals("WITH_CLIENT", recorded.state);
        assertEquals("driver1", recorded.driver);
        // The ride screen gets the order data in its intent's orderData extra, which includes the
        // order id.
        assertTrue(ride.getIntent().getStringExtra("orderData").contains(order.getOrder()));
        assertEquals("Kalle Kuusk", ((TextView) ride.findViewById(R.id.clientName)).getText().toString());
    }

    @Test
    public void pitOrderRefusedOrFailingAtTheServerStaysOnTheClientScreen() throws Exception {
        // Only pit_order_initialize is intercepted: the first call gets a refusal with a code, and
        // every later call throws.
        AtomicInteger calls = new AtomicInteger();
        server.use(new Dispatch(serverData()) {
            @Override
            public synchronized JsonObject handle(String header, JsonObject request) {
                if (!"pit_order_initialize".equals(request.get("action").getAsString())) return super.handle(header, request);
                if (calls.incrementAndGet() == 1) return JsonParser.parseString("{\"status\":false,\"data\":{\"code\":\"SYSTEM_012\",\"message\":\"Another order is active\"}}").getAsJsonObject();
                throw new IllegalStateException("internal error");
            }
        });
        PitCardValidateFragment fragment = openPitCard(login("driver1", "secret1", "123ABC"));
        type(fragment, "PIT1000001");
        DriverCreateOrderActivity client = next(DriverCreateOrderActivity.class);
        swipeRight(client.findViewById(R.id.swipe_view_decision));
        // After the refusal the progress dialog closes and the app sets no current order.
        await(() -> calls.get() == 1 && !client.mDialog.isShowing());
        assertNull(((DriverApp) app).getOrder());
        // The latest dialog is still the progress dialog, so the refusal opened no alert.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        // The second swipe meets the server error, which must end in an alert while the client
        // screen stays open.
        swipeRight(client.findViewById(R.id.swipe_view_decision));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(client.mDialog.isShowing());
        assertFalse(client.isFinishing());
    }

    @Test
    public void expiredPitCardShowsTheServersMessages() {
        PitCardValidateFragment fragment = openPitCard(login("driver1", "secret1", "123ABC"));
        // The server holds card PIT1000002 as expired; its messages are joined with a newline in a
        // single alert.
        type(fragment, "PIT1000002");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The card expired on 2020-12-31\nThe limit expired on 2020-12-31",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // An expired card starts no screen and creates no order on the server.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(server.orders().isEmpty());
    }

    @Test
    public void addressChosenForNavigationStartsTheNavigationApp() {
        MapOfferActivity ride = startPitOrder();
        ride.findViewById(R.id.fab_order_activity_navigate).performClick();
        AddressSearchActivity search = next(AddressSearchActivity.class);
        ListView list = search.findViewById(R.id.lv_address_list);
        PlacesAutoCompleteAdapter adapter = (PlacesAutoCompleteAdapter) list.getAdapter();

        // An empty query gives no look-up: the filter ends without an exception and shows no rows.
        boolean[] filtered = new boolean[1];
        // The callback sets the flag when filtering completes.
        adapter.getFilter().filter("", count -> filtered[0] = true);
        await(() -> filtered[0]);
        assertEquals(0, adapter.getCount());
        // Filter logs exceptions thrown by performFiltering under the tag Filter, so an empty log
        // shows the empty query threw nothing.
        assertTrue(ShadowLog.getLogsForTag("Filter").isEmpty());

        ((SearchView) search.findViewById(R.id.sv_address)).setQuery("Raekoja Tallinn", false);
        await(() -> adapter.getCount() > 0);
        // The query must match exactly one address.
        assertEquals(1, adapter.getCount());
        list.performItemClick(adapter.getView(0, null, list), 0, 0);
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The navigation intent opens a waze URI with the encoded address and navigate=yes, and
        // the search screen closes.
        assertEquals("waze://?q=" + Uri.encode("Raekoja plats 1, Vanalinn, Tallinn, Estonia") + "&navigate=yes",
                navigation.getDataString());
        assertTrue(search.isFinishing());
    }

    @Test
    public void paymentMethodsPushedDuringTheRideReachTheOrder() {
        startPitOrder();
        // A PIT order starts with a single payment method.
        assertEquals(1, ((DriverApp) app).getOrder().getPaymentMethods().size());
        // The server reports 1 for this push to driver1; the order then holds three methods, the
        // third of them the card.
        assertEquals(1, server.pushPaymentMethodsUpdated("driver1"));
        await(() -> ((DriverApp) app).getOrder().getPaymentMethods().size() == 3);
        PaymentMethod inApp = ((DriverApp) app).getOrder().getPaymentMethods().get(2);
        assertEquals("credit_card", inApp.getType());
    }

    /** Logs in, checks card PIT1000001 from the drawer's PIT card screen and swipes the order on. */
    private MapOfferActivity startPitOrder() {
        PitCardValidateFragment fragment = openPitCard(login("driver1", "secret1", "123ABC"));
        type(fragment, "PIT1000001");
        DriverCreateOrderActivity client = next(DriverCreateOrderActivity.class);
        assertEquals("Kalle Kuusk", ((TextView) client.findViewById(R.id.clientName).findViewById(R.id.text_view_value)).getText().toString());
        swipeRight(client.findViewById(R.id.swipe_view_decision));
        return next(MapOfferActivity.class);
    }

    private PitCardValidateFragment openPitCard(MainActivity main) {
        // Waits until the main screen has put a fragment in content_frame before switching it.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_pit_card, 0);
        // idle() lets the fragment switch complete before the new fragment is looked up.
        idle();
        return (PitCardValidateFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void type(PitCardValidateFragment fragment, String card) {
        ((TextView) fragment.getView().findViewById(R.id.et_pit_card_number)).setText(card);
        fragment.getView().findViewById(R.id.btn_validate).performClick();
    }

    private static void swipeRight(View v) {
        // The finger stops short of the right end by half the height plus 2: a 600 by 100 view
        // goes down at 300 and ends at 548.
        float y = v.getHeight() / 2f, end = v.getWidth() - y - 2;
        long t = SystemClock.uptimeMillis();
        // No idle() follows here; callers wait through next() or await instead.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, end, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, end, y, 0));
    }
}
