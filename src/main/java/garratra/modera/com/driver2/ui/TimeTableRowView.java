/*
 * Row view that inflates a layout holding a RecyclerView, lays it out horizontally, and lets
 * callers supply the TimeTableRowAdapter that fills it.
 */
package garratra.modera.com.driver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.TimeTableRowAdapter;

public class TimeTableRowView extends FrameLayout {

    private RecyclerView mRecyclerView;

    public TimeTableRowView(Context context) {
        super(context);
        initializeView(context);
    }

    public TimeTableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    /**
     * Both constructors run this; the layout must contain recyclerViewHorizontal, or the lookup
     * yields null and setLayoutManager throws.
     */
    private void initializeView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.timetable_single_row, this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewHorizontal);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(horizontalLayoutManagaer);
    }

    /**
     * Replaces any earlier adapter; items are then laid out horizontally in adapter order.
     */
    public void setAdapter(TimeTableRowAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }
}
