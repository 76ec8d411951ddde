/*
 * Checks the messages screen against records written straight into the app's order-record store.
 * After login the screen must show its empty view. The test then inserts three records: two for
 * the logged-in driver and one for another driver. Only the driver's own two may appear, the newer
 * one first.
 */
package garratra.modera.com.driver2;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.Date;

import garratra.modera.com.driver2.database.model.OrderRecordBuilder;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.fragments.MessageFragment;

/** The app's own database: the order records the messages screen reads back. */
public class StorageTest extends AppHost {

    @Test
    public void messagesListTheDriversOwnRecordsNewestFirst() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        View empty = messages(main).findViewById(R.id.emptyElement);
        // The test waits for the empty view before inserting, so it knows the screen has loaded
        // with no records.
        await(() -> empty.getVisibility() == View.VISIBLE);

        save(main, "LS-1", "driver1", 1000, "Harbour Terminal A");
        save(main, "LS-2", "driver1", 2000, "Airport Departures");
        // This record belongs to driver2, so it must not appear for driver1; the list is therefore
        // expected to hold 2 rows, not 3.
        save(main, "LS-3", "driver2", 3000, "Central Station");
        RecyclerView list = messages(main).findViewById(R.id.rv_order_records);
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        // Time 2000 is later than 1000, so the Airport record is at the top.
        assertEquals("Airport Departures", pickup(list, 0));
        assertEquals("Harbour Terminal A", pickup(list, 1));
    }

    private static View messages(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_messages, 0);
        idle();
        MessageFragment f = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return f.requireView();
    }

    /** A record as the app writes one for an offered order; time in seconds as the app keeps it. */
    private static void save(MainActivity main, String id, String user, long time, String pickup) {
        // blockingAwait makes each insert complete before the test goes on, so the screen reads
        // all three records.
        main.orderRecordDS.insert(new OrderRecordBuilder(id).setUserName(user).setTime(new Date(time))
                .setPickupAddress(pickup).setType(OrderRecordMessage.CREATED).build()).blockingAwait();
    }

    private static String pickup(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_info_pickup)).getText().toString();
    }
}
