/*
 * Robolectric tests that log a driver in against a local server, open each drawer section through
 * the navigation menu, and check what its lists and detail screens render from the server's
 * replies or from records written to the app's store. Every test uses the inherited login, await,
 * server and answers, where an answers entry rewrites or replaces the server's reply for one
 * action and is put in place before the driver logs in. The helpers at the end open sections,
 * force list layout, rebind rows as scrolling would, read shown texts, and drive orders straight
 * through the server's dispatch without the app's UI.
 */
package garratra.modera.com.driver2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;

import garratra.modera.com.driver2.database.converters.DateTypeConverter;
import garratra.modera.com.driver2.database.model.OrderRecordBuilder;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.database.model.OrderType;
import garratra.modera.com.driver2.database.model.PitPayment;
import garratra.modera.com.driver2.database.model.RidePayment;
import garratra.modera.com.driver2.fragments.ConfirmedOrdersFragment;
import garratra.modera.com.driver2.fragments.DriverInfoFragment;
import garratra.modera.com.driver2.fragments.FreeCarsFragment;
import garratra.modera.com.driver2.fragments.MessageFragment;
import garratra.modera.com.driver2.fragments.PaymentReportDetailFragment;
import garratra.modera.com.driver2.fragments.PaymentReportFragment;
import garratra.modera.com.driver2.fragments.PitConfirmTollsFragment;
import garratra.modera.com.driver2.fragments.ReportFragment;
import garratra.modera.com.driver2.fragments.TimeOrdersFragment;
import garratra.modera.com.driver2.fragments.ZonesFragment;

/** The drawer's sections, each opened as a driver does and showing what the server computed. */
public class SectionsTest extends AppHost {

    /**
     * Formatted once when the class loads, in the dd.MM.yyyy form the screens use for dates of
     * records made during the run.
     */
    private static final String TODAY = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());

    @Test
    public void historyListsTheRecordsAndOpensAPitRow() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        // Waits for the driver's socket so the pushed order has a connection to arrive on.
        await(() -> server.sockets("driver1") > 0);
        server.pushOrder("driver1", null);
        // The pushed order becomes one stored record for the driver before a second one is
        // inserted by hand.
        await(() -> main.orderRecordDS.getUserRecords("driver1").blockingGet().size() == 1);
        RidePayment paid = new RidePayment();
        // A sum of 12.5 is later shown as "12.50"; the pit amounts are strings and are shown
        // exactly as given.
        paid.setSum(12.5);
        paid.mPitPayment = new PitPayment();
        paid.mPitPayment.paidByPit = "10.00";
        paid.mPitPayment.remainAmount = "2.50";
        // The record's time lies 60 seconds after now (seconds passed to the converter), and the
        // list shows it in row 0 above the pushed order.
        main.orderRecordDS.insert(new OrderRecordBuilder("PIT-1").setOrderType(OrderType.PIT).setType(OrderRecordMessage.DONE)
                .setTime(DateTypeConverter.toDate(System.currentTimeMillis() / 1000 + 60)).setUserName("driver1").setPickupAddress("Central Station")
                .setRidePayment(paid).build()).blockingAwait();
        MessageFragment history = open(main, R.id.nav_messages, MessageFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.rv_order_records);
        // Two rows: the inserted PIT record and the pushed order.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Central Station", text(row(list, 0), R.id.tv_info_pickup));
        assertEquals(TODAY, text(row(list, 0), R.id.tv_info_date));
        // The pushed order was never answered, so its row shows the ignored status.
        assertEquals(app.getString(R.string.messenger_action_ignored), text(row(list, 1), R.id.tv_info_status));
        // Back on the screen the records load again; a tap before the list's next frame is ignored.
        View pitRow = row(list, 0);
        // With frames paused, the reloaded data is not laid out, so the old row stays on screen
        // while its holder loses its adapter position.
        ShadowChoreographer.setPaused(true);
        controller(main).pause().resume();
        // Waits until the reload has invalidated the row: its holder then reports NO_POSITION.
        await(() -> list.getChildViewHolder(pitRow).getAdapterPosition() == RecyclerView.NO_POSITION);
        // A click on the stale row must open nothing; otherwise the screen taken by next() below
        // could come from this click.
        pitRow.performClick();
        ShadowChoreographer.setPaused(false);
        // row() lays the list out again, so this is a fresh holder bound to the PIT record.
        row(list, 0).performClick();
        PitLastOrderActivity pitScreen = next(PitLastOrderActivity.class);
        idle();
        // A PIT order's row opens the pit screen with the tolls fragment in its container.
        assertTrue(pitScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PitConfirmTollsFragment);
        View tolls = pitScreen.findViewById(R.id.fragment_container);
        assertEquals("10.00", text(tolls, R.id.tv_pit_cost));
        assertEquals("2.50", text(tolls, R.id.tv_pay_on_site));
        // The ride sum 12.5 shown with two decimals.
        assertEquals("12.50", text(tolls, R.id.text_view_ride_cost_sum));
        // Made again from its saved state (as when turned), the screen keeps its one fragment.
        Bundle saved = new Bundle();
        // The bundle carries the fragment manager's state into the rebuilt activity.
        controller(pitScreen).saveInstanceState(saved);
        // A new activity with the same intent goes through the full restore path; only one
        // fragment afterwards means the restored fragment is not joined by a second one added on
        // create.
        PitLastOrderActivity turned = Robolectric.buildActivity(PitLastOrderActivity.class, pitScreen.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().get();
        idle();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void historyWithoutRecordsShowsTheEmptyText() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        MessageFragment history = open(main, R.id.nav_messages, MessageFragment.class);
        // With no records the empty text shows, and the list itself is hidden.
        await(() -> history.getView().findViewById(R.id.emptyElement).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.getView().findViewById(R.id.rv_order_records).getVisibility());
    }

    @Test
    public void reportCountsTheDriversOrdersOfTheRange() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        // One order accepted and completed; the next lines add one offered and rejected.
        rideToDone("driver1");
        String rejected = server.dispatch().newOrder("driver1", null).get("order").getAsString();
        // Sent straight to the server's dispatch, so the app's UI plays no part in the rejection.
        act("driver1", "offer_response", "{\"offer\":\"" + rejected + "\",\"accepted\":false}");
        ReportFragment report = open(main, R.id.nav_report, ReportFragment.class);
        // The report is asked for with the fields' default range.
        report.getView().findViewById(R.id.getReportButton).performClick();
        ListView list = report.getView().findViewById(R.id.reports);
        await(() -> list.getAdapter() != null);
        // One row, for this driver.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1", text(row, R.id.accepted));
        assertEquals("1", text(row, R.id.rejected));
        assertEquals("2", text(row, R.id.canceled));
    }

    @Test
    public void reportRefusesAnEndBeforeTheStart() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        ReportFragment report = open(main, R.id.nav_report, ReportFragment.class);
        TextView end = report.getView().findViewById(R.id.endDateEditText);
        // A single ACTION_DOWN on the end field is enough to open the date picker.
        end.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        // One month back lies before the range's start, which the fragment refuses.
        picker.updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), before.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal comes as an alert with the end-date error message.
        assertEquals(app.getString(R.string.endDate_error_message), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the alert is closed the end field still holds today's date; the refused choice is
        // not kept.
        assertEquals(TODAY, end.getText().toString());
    }

    @Test
    public void paymentReportTotalsTheDayAndOpensItsTransactions() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        // A 12.50 EUR fare and a 2.00 cash toll, both today.
        rideToDone("driver1");
        PaymentReportFragment payments = open(main, R.id.nav_payment_report, PaymentReportFragment.class);
        payments.getView().findViewById(R.id.button_get_payments_report).performClick();
        RecyclerView days = payments.getView().findViewById(R.id.recycler_view_payments);
        await(() -> days.getAdapter() != null);
        // 12.50 fare + 2.00 toll = 14.50 EUR.
        assertEquals("14.50 EUR", text(payments.getView(), R.id.text_view_total_sum));
        // Both payments fall on today, so a single day row.
        assertEquals(1, days.getAdapter().getItemCount());
        // A day paid in cash alone shows neither the contracts nor the in-app row.
        assertEquals(View.GONE, row(days, 0).findViewById(R.id.fl_container_contract_row).getVisibility());
        assertEquals(View.GONE, row(days, 0).findViewById(R.id.fl_container_in_app_row).getVisibility());
        row(days, 0).performClick();
        idle();
        // Tapping a day replaces the main content with the day's detail.
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(detail instanceof PaymentReportDetailFragment);
        assertEquals(TODAY, text(detail.getView(), R.id.text_view_date));
        RecyclerView transactions = detail.getView().findViewById(R.id.recycler_view_transactions);
        // Two transactions: the fare and the toll.
        assertEquals(2, transactions.getAdapter().getItemCount());
    }

    @Test
    public void paymentReportCardReusedForACashDayHidesTheInAppRow() throws Exception {
        // Two days: the first paid only by credit card (12.5), the second only in cash (2.0).
        JsonObject twoDays = JsonParser.parseString("{\"status\":true,\"data\":{\"payments_report\":["
                + "{\"date\":\"2025-03-03\",\"payment_methods\":[{\"type\":\"credit_card\",\"transactions\":[{\"amount\":12.5,\"currency\":\"EUR\",\"date\":1741000000,\"type\":\"credit_card\"}]}]},"
                + "{\"date\":\"2025-03-04\",\"payment_methods\":[{\"type\":\"cash\",\"transactions\":[{\"amount\":2.0,\"currency\":\"EUR\",\"date\":1741090000,\"type\":\"cash\"}]}]}]}}").getAsJsonObject();
        // The reply for payments_report is replaced with this fixed object whatever the server
        // computed.
        answers.put("payments_report", answer -> twoDays);
        MainActivity main = login("driver1", "secret1", "123ABC");
        PaymentReportFragment payments = open(main, R.id.nav_payment_report, PaymentReportFragment.class);
        payments.getView().findViewById(R.id.button_get_payments_report).performClick();
        RecyclerView days = payments.getView().findViewById(R.id.recycler_view_payments);
        await(() -> days.getAdapter() != null);
        View card = row(days, 0);
        // The card-paid day shows the in-app row.
        assertEquals(View.VISIBLE, card.findViewById(R.id.fl_container_in_app_row).getVisibility());
        // Binding row 0's holder to the cash day must also reset visibility; a bind that set only
        // the sum would leave the in-app row VISIBLE.
        reuse(days, card, 1);
        // The cash amount 2.0 shown as "2.00 EUR".
        assertEquals("2.00 EUR", text(card, R.id.text_view_sum));
        assertEquals(View.GONE, card.findViewById(R.id.fl_container_in_app_row).getVisibility());
    }

    @Test
    public void paymentReportWithoutPaymentsShowsTheEmptyLabel() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        PaymentReportFragment payments = open(main, R.id.nav_payment_report, PaymentReportFragment.class);
        payments.getView().findViewById(R.id.button_get_payments_report).performClick();
        // No payments: the empty label shows and the total's container is hidden.
        await(() -> payments.getView().findViewById(R.id.tv_empty_list_label).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, payments.getView().findViewById(R.id.ll_container_total_sum).getVisibility());
    }

    @Test
    public void zonesCountFreeAndBusyCarsOfEachTrademark() throws Exception {
        // The server has no CITY count for the airport.
        answers.put("zones_trademarks_info", answer -> {
            // The answer object is changed in place and returned; index 2 of the first trademark's
            // zones_info is removed.
            answer.getAsJsonObject("data").getAsJsonArray("trademarks").get(0).getAsJsonObject().getAsJsonArray("zones_info").remove(2);
            return answer;
        });
        MainActivity main = login("driver1", "secret1", "123ABC");
        // A second driver logs in and becomes available through the dispatch alone, so the counts
        // include a car not run by this app.
        act("driver2", "login", "{\"username\":\"driver2\",\"password\":\"secret2\",\"car_number\":\"789GHI\",\"hash\":\"h2\"}");
        act("driver2", "status", "{\"status\":\"AVAILABLE\"}");
        ZonesFragment zones = open(main, R.id.nav_zones, ZonesFragment.class);
        ListView list = zones.getView().findViewById(R.id.zones);
        // Four rows: a header followed by the three zones.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View header = list.getAdapter().getView(0, null, list);
        // The header names the trademarks heading each count column.
        assertEquals("CITY", text(header, R.id.textView1));
        assertEquals("STAR", text(header, R.id.textView2));
        View oldTown = list.getAdapter().getView(1, null, list), airport = list.getAdapter().getView(3, null, list);
        assertEquals("Old Town", text(oldTown, R.id.name));
        assertEquals("0/1", text(oldTown, R.id.textViewZones1));
        assertEquals("1/0", text(airport, R.id.textViewZones2));
        // The old town's row reused for the airport shows no CITY count.
        airport = list.getAdapter().getView(3, oldTown, list);
        assertEquals(View.GONE, airport.findViewById(R.id.textViewZones1).getVisibility());
        assertEquals("1/0", text(airport, R.id.textViewZones2));
        // Recreated (as on rotation), the screen resumes before its window is attached.
        MainActivity again = (MainActivity) controller(main).recreate().get();
        ListView restored = again.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.zones);
        // The restored list must load its four rows again.
        await(() -> restored.getAdapter() != null && restored.getAdapter().getCount() == 4);
    }

    @Test
    public void freeCarsListsTheAvailableCarsByZone() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        // Making the app's own driver available puts its car among the free cars.
        act("driver1", "status", "{\"status\":\"AVAILABLE\"}");
        FreeCarsFragment free = open(main, R.id.nav_free_cars, FreeCarsFragment.class);
        RecyclerView areas = free.getView().findViewById(R.id.recycler_view_areas);
        await(() -> areas.getAdapter() != null);
        // Three areas, each with its own inner list of cars.
        assertEquals(3, areas.getAdapter().getItemCount());
        View oldTown = row(areas, 0);
        assertEquals("Old Town", text(oldTown, R.id.textview_area_name));
        RecyclerView cars = oldTown.findViewById(R.id.recycler_view_free_cars);
        // The driver's car 123ABC is listed under Old Town.
        assertEquals("123ABC", text(row(cars, 0), R.id.text_view_car_num));
        // An area without free cars is still shown, with an empty inner list.
        assertEquals(0, ((RecyclerView) row(areas, 1).findViewById(R.id.recycler_view_free_cars)).getAdapter().getItemCount());
    }

    @Test
    public void timedOrdersShowTheServersTimedOrdersByZone() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        JsonObject timed = new JsonObject();
        timed.addProperty("is_time_order", true);
        // The timed order is for driver2, yet it appears in driver1's list; the pick timestamp is
        // in seconds.
        long pickAt = server.dispatch().newOrder("driver2", timed).getAsJsonObject("pick").get("timestamp").getAsLong();
        TimeOrdersFragment orders = open(main, R.id.nav_time_orders, TimeOrdersFragment.class);
        RecyclerView list = orders.getView().findViewById(R.id.recycler_view_time_orders);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        View harbour = row(list, 0);
        assertEquals("Harbour", text(harbour, R.id.text_view_zone));
        RecyclerView times = harbour.findViewById(R.id.recyclerViewHorizontal);
        // The pick time shown as HH:mm in the default time zone; the horizontal list's rows are
        // bare TextViews.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.US).format(new Date(pickAt * 1000)), ((TextView) row(times, 0)).getText().toString());
    }

    @Test
    public void timedOrdersRefusedShowTheServersMessage() throws Exception {
        // A refusal: status false with a code and a message.
        JsonObject refusal = JsonParser.parseString("{\"status\":false,\"data\":{\"code\":\"SYSTEM_004\",\"message\":\"Timed orders are closed\"}}").getAsJsonObject();
        answers.put("timed_orders", answer -> refusal);
        MainActivity main = login("driver1", "secret1", "123ABC");
        open(main, R.id.nav_time_orders, TimeOrdersFragment.class);
        // The server's message is shown verbatim in a toast.
        await(() -> "Timed orders are closed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void confirmedPitOrdersOpenTheirDetail() throws Exception {
        // The second order comes without a pickup.
        answers.put("pit_scheduled_orders", answer -> {
            // The second order's pick object is removed from the reply.
            answer.getAsJsonObject("data").getAsJsonArray("orders").get(1).getAsJsonObject().remove("pick");
            return answer;
        });
        MainActivity main = login("driver1", "secret1", "123ABC");
        ConfirmedOrdersFragment confirmed = open(main, R.id.nav_confirmed_orders, ConfirmedOrdersFragment.class);
        RecyclerView list = confirmed.getView().findViewById(R.id.rvConfirmedOrders);
        // Both orders are listed, including the one without a pickup.
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("Kalle Kuusk", text(first, R.id.tv_info_client_name));
        assertEquals("Town Hall Square 1", text(first, R.id.tv_info_pickup_address));
        first.performClick();
        ConfirmedOrderDetailActivity detail = next(ConfirmedOrderDetailActivity.class);
        // value() reads the text a SummaryItemView shows.
        assertEquals("PIT1000001", value(detail.findViewById(R.id.pik_number)));
        assertEquals("Kalle Kuusk", value(detail.findViewById(R.id.clientName)));
        // Searching from android.R.id.content covers the whole layout; the cost shows two decimals
        // followed by €.
        assertEquals("150.00 €", text(detail.findViewById(android.R.id.content), R.id.tv_pit_cost));
        // The first row reused for the order without a pickup shows none.
        reuse(list, first, 1);
        // The bind clears the pickup fields instead of keeping the first order's values.
        assertEquals("", text(first, R.id.tv_info_pickup_address));
        assertEquals("", text(first, R.id.tv_pickup_hour));
    }

    @Test
    public void driverInfoShowsTheDriverAndExpandsItsCompanies() throws Exception {
        // The server's date form; available_since is set to today at 15:30:00.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        answers.put("driver", answer -> {
            answer.getAsJsonObject("data").getAsJsonObject("driver").addProperty("available_since", today + " 15:30:00");
            return answer;
        });
        MainActivity main = login("driver1", "secret1", "123ABC");
        act("driver1", "status", "{\"status\":\"AVAILABLE\"}");
        DriverInfoFragment info = open(main, R.id.nav_driver_info, DriverInfoFragment.class);
        RecyclerView companies = info.getView().findViewById(R.id.recycler_view_companies);
        await(() -> companies.getAdapter() != null);
        assertEquals("Toomas Tamm", value(info.getView().findViewById(R.id.text_view_name)));
        assertEquals("01.01.1980", value(info.getView().findViewById(R.id.text_view_date_of_birth)));
        // The app shows the time first, then the date in dd.MM.yyyy.
        assertEquals("15:30:00 " + TODAY, value(info.getView().findViewById(R.id.text_view_available_since)));
        // One company row before expanding.
        assertEquals(1, companies.getAdapter().getItemCount());
        assertEquals("City Cabs / Taxi Association", text(row(companies, 0), R.id.text_view_name));
        row(companies, 0).performClick();
        // Tapping the company inserts its child rows into the same adapter, taking the count from
        // 1 to 3.
        assertEquals(3, companies.getAdapter().getItemCount());
        assertEquals("456DEF", value(row(companies, 2).findViewById(R.id.text_view_registration_number)));
    }

    @Test
    public void answersArrivingWhileTheScreenIsOnTheBackStackWaitForItsReturn() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        // An error that no subscriber takes crashes the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        // Collected here instead of reaching the default handler; the list must stay empty at the
        // end.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            FragmentManager screens = main.getSupportFragmentManager();
            // Each screen's request is still out when the next screen puts it on the back stack.
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_confirmed_orders, 0);
            screens.executePendingTransactions();
            for (Fragment next : new Fragment[]{new MessageFragment(), new ZonesFragment()}) {
                // Each replace runs at once through executePendingTransactions, so each screen is
                // covered while its own request is still out.
                screens.beginTransaction().replace(R.id.content_frame, next).addToBackStack(null).commit();
                screens.executePendingTransactions();
            }
            // The answers come in while both screens wait on the back stack.
            long answered = System.currentTimeMillis() + 1000;
            // Used as a one-second wall-clock wait so the replies arrive while both screens sit on
            // the back stack.
            await(() -> System.currentTimeMillis() > answered);
            // Back on the history screen: its empty text shows only if the answer that arrived
            // while it was hidden is applied on its return.
            screens.popBackStack();
            await(() -> screens.findFragmentById(R.id.content_frame) instanceof MessageFragment
                    && screens.findFragmentById(R.id.content_frame).getView().findViewById(R.id.emptyElement).getVisibility() == View.VISIBLE);
            screens.popBackStack();
            // Likewise the confirmed orders must show the two orders that arrived while the screen
            // was stacked.
            await(() -> screens.findFragmentById(R.id.content_frame) instanceof ConfirmedOrdersFragment
                    && ((RecyclerView) screens.findFragmentById(R.id.content_frame).getView().findViewById(R.id.rvConfirmedOrders)).getAdapter().getItemCount() == 2);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Restores the default error handler for the following tests.
            RxJavaPlugins.reset();
        }
    }

    // ---- helpers ----

    /** Selects a drawer item as the driver does and waits for its screen. */
    static <T extends Fragment> T open(MainActivity main, int item, Class<T> type) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The menu action may commit the fragment later, so the test waits until the content frame
        // holds the wanted type.
        await(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    /** Lays the list out and returns the row shown at that position. */
    static View row(RecyclerView list, int position) {
        // The list has no window here, so it is measured and laid out by hand at a fixed 1080×4000
        // size; a position outside the laid-out rows has no holder, and the line below then throws
        // a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds a shown row to another position, as the list does when a scroll reuses the row. */
    @SuppressWarnings("unchecked")
    static void reuse(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
    }

    /**
     * The view with that id must be a TextView, or the cast throws.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The value a SummaryItemView shows. */
    static String value(View item) {
        // Reads the value field inside the given item.
        return text(item, R.id.text_view_value);
    }

    /** An action as the driver's app sends it, answered by the server's Dispatch. */
    static JsonObject act(String user, String action, String data) {
        // Built by string concatenation, so data must already be valid JSON text.
        JsonObject request = JsonParser.parseString("{\"action\":\"" + action + "\",\"data\":" + data + "}").getAsJsonObject();
        // The Hash header takes the hash the dispatch holds for the user, as the app's own
        // requests carry it.
        return server.dispatch().handle("Hash=\"" + server.dispatch().driver(user).hash + "\"", request);
    }

    /** An order of 12.50 EUR offered, accepted, ridden and completed at the server, with a toll of 2.00 collected. */
    static void rideToDone(String user) {
        // An estimated, not fixed, price of 12.5 EUR.
        JsonObject extra = JsonParser.parseString("{\"price\":{\"estimated\":12.5,\"fixed\":false,\"currency\":\"EUR\"}}").getAsJsonObject();
        String id = server.dispatch().newOrder(user, extra).get("order").getAsString();
        // Accepted, then with client, then a 2.00 cash toll, then completed; completion goes last.
        act(user, "offer_response", "{\"offer\":\"" + id + "\",\"accepted\":true}");
        act(user, "status", "{\"status\":\"WITH_CLIENT\",\"offer\":\"" + id + "\"}");
        act(user, "offer_collect_tolls", "{\"offer\":\"" + id + "\",\"toll\":{\"sum\":2.0,\"payment_type\":\"cash\"}}");
        // A completion reply with status false fails the calling test.
        assertTrue(act(user, "offer_complete", "{\"offer\":\"" + id + "\"}").get("status").getAsBoolean());
    }
}
