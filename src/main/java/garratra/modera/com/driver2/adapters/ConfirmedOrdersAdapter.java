/*
 * Lists confirmed orders, one row each, with pickup time, date and address, an optional length and
 * destination, and the client name. updateDataSet replaces all rows. A tap on a row pushes that
 * row's order to a subject, which callers observe through getItemClickObservable.
 */
package garratra.modera.com.driver2.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.ConfirmedOrder;
import garratra.modera.com.driver2.utils.DateConverter;

public class ConfirmedOrdersAdapter extends RecyclerView.Adapter<ConfirmedOrdersAdapter.ViewHolder> {

    /**
     * Pattern passed with the pick timestamp to DateConverter.convertDate for the date label.
     */
    private static String dateFormat = "EEEE dd.MM.yyyy";
    /**
     * Owned by the adapter: updateDataSet copies into it rather than keeping the caller's list.
     */
    private List<ConfirmedOrder> orderRecords = new ArrayList<>();
    /**
     * A PublishSubject sends each click only to subscribers present at that moment; earlier clicks
     * are not replayed.
     */
    private PublishSubject<ConfirmedOrder> itemClickSubject = PublishSubject.create();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_confirmed_orders, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final ConfirmedOrder confirmedOrderItem = orderRecords.get(viewHolder.getAdapterPosition());

        if (confirmedOrderItem.getPick() != null) {
            // Keeps the second space-separated part of the pick time, so "X 14:30" gives "14:30";
            // the string needs at least one space.
            String time = confirmedOrderItem.getPick().getTime().split(" ")[1];
            viewHolder.tvPickupHour.setText(time);
            viewHolder.tvDate.setText(DateConverter.convertDate(confirmedOrderItem.getPick().getTimestamp(), dateFormat));
            viewHolder.tvInfoPickupAddress.setText(confirmedOrderItem.getPick().getAddress());
        } else {
            // Clears the three pickup views so a recycled row does not keep the previous order's
            // values.
            viewHolder.tvPickupHour.setText("");
            viewHolder.tvDate.setText("");
            viewHolder.tvInfoPickupAddress.setText("");
        }

        if (confirmedOrderItem.getOrderLength() != null) {
            viewHolder.tvOrderLength.setText(confirmedOrderItem.getOrderLength());
            viewHolder.tvOrderLength.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space in the layout; the old text stays but is hidden.
            viewHolder.tvOrderLength.setVisibility(View.INVISIBLE);
        }

        // GONE, unlike the length label, removes the destination's space when there is no
        // destination.
        viewHolder.tvInfoDestionationAddress.setVisibility(confirmedOrderItem.getDest() == null ? View.GONE : View.VISIBLE);
        if (confirmedOrderItem.getDest() != null) {
            viewHolder.tvInfoDestionationAddress.setText(!TextUtils.isEmpty(confirmedOrderItem.getDest().getAddress()) ? confirmedOrderItem.getDest().getAddress() : "");
        }

        viewHolder.tvInfoClientName.setText(!TextUtils.isEmpty(confirmedOrderItem.getPerson()) ? confirmedOrderItem.getPerson() : "");
        // The lambda captures the order bound now, so a tap sends this order even if the list
        // changes before the row is rebound. The listener sits on the whole item view, not on
        // itemContainer.
        viewHolder.container.setOnClickListener(v -> itemClickSubject.onNext(confirmedOrderItem));
    }

    @Override
    public int getItemCount() {
        return orderRecords.size();
    }

    public void updateDataSet(List<ConfirmedOrder> data) {
        orderRecords.clear();
        // data must be non-null, since addAll throws on null. notifyDataSetChanged then redraws
        // every row.
        orderRecords.addAll(data);
        notifyDataSetChanged();
    }

    public Observable<ConfirmedOrder> getItemClickObservable() {
        // hide() returns a plain Observable, so callers can subscribe but cannot push items into
        // the subject.
        return itemClickSubject.hide();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View container;

        @BindView(R.id.tvDate)
        AppCompatTextView tvDate;
        @BindView(R.id.tv_pickup_hour)
        TextView tvPickupHour;
        @BindView(R.id.tv_order_length)
        TextView tvOrderLength;
        @BindView(R.id.tv_info_pickup_address)
        TextView tvInfoPickupAddress;
        @BindView(R.id.tv_info_destionation_address)
        TextView tvInfoDestionationAddress;
        @BindView(R.id.tv_info_client_name)
        TextView tvInfoClientName;
        @BindView(R.id.item_container)
        RelativeLayout itemContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
