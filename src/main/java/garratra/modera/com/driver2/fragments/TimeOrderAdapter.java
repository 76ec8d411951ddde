/*
 * Feeds a RecyclerView with one row per TimeOrder; each row shows the order's zone and an inner
 * time-table view filled by its own TimeTableRowAdapter from the order's times. Rows alternate
 * white and light gray by position, and updateDataSet replaces the whole list and redraws every
 * row.
 */
package garratra.modera.com.driver2.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.TimeTableRowAdapter;
import garratra.modera.com.driver2.network.obj.TimeOrder;
import garratra.modera.com.driver2.ui.TimeTableRowView;

public class TimeOrderAdapter extends RecyclerView.Adapter<TimeOrderAdapter.ViewHolder> {

    /**
     * The list passed to the constructor is kept, not copied, so updateDataSet clears and refills
     * the caller's list too.
     */
    private final List<TimeOrder> mValues;
    private final Context mContext;


    public TimeOrderAdapter(Context context, List<TimeOrder> items) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_time_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.bindData(mValues.get(position));
        // Example: positions 0 and 2 get white, and 1 and 3 get light gray; the color is set on
        // every bind because holders are reused.
        int colorID = position % 2 == 0 ? R.color.white : R.color.light_gray;
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(colorID));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void updateDataSet(List<TimeOrder> orders) {
        mValues.clear();
        mValues.addAll(orders);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        @BindView(R.id.text_view_zone)
        TextView mTextViewZone;
        @BindView(R.id.recycler_view_order_times)
        TimeTableRowView mTimeTableRowView;

        public TimeOrder mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }

        public void bindData(TimeOrder order) {
            mItem = order;
            mTextViewZone.setText(order.getZone());
            // A new inner adapter is made on each bind, so a reused holder never shows the
            // previous order's times.
            mTimeTableRowView.setAdapter(new TimeTableRowAdapter(order.getTimes()));
        }
    }
}
