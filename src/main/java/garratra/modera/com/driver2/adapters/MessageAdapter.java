/*
 * Lists past order records with date, time, pickup, an optional destination, a PIT marker and a
 * coloured status text. updateDataSet swaps in a new list and redraws it. Taps on rows whose
 * record has a PIT payment go to a subject that callers observe through getItemClickObservable;
 * other taps do nothing. The Resources given to the constructor supply the status strings and
 * colours.
 */
package garratra.modera.com.driver2.adapters;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.database.converters.DateTypeConverter;
import garratra.modera.com.driver2.database.model.OrderRecord;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before any update; after updateDataSet it is the caller's
     * own list.
     */
    private List<OrderRecord> orderRecords = new ArrayList<>();
    private PublishSubject<OrderRecord> itemClickSubject = PublishSubject.create();
    private Resources resources;

    public MessageAdapter(Resources resources) {
        this.resources = resources;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_last_order, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        OrderRecord orderRecord = orderRecords.get(i);
        Log.e("MessageAdapter", orderRecord.toString());

        // Both labels come from the same record time, passed through DateTypeConverter's getDate
        // and getTime.
        viewHolder.tvInfoDate.setText(DateTypeConverter.getDate(orderRecord.getTime().getTime()));
        viewHolder.tvInfoTime.setText(DateTypeConverter.getTime(orderRecord.getTime().getTime()));

        // The PIT label shows only when both the payment and its PIT part are present; INVISIBLE
        // keeps its space in the layout.
        if (orderRecord.getRidePayment() != null && orderRecord.getRidePayment().getPitPayment() != null) {
            viewHolder.tvPitLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPitLabel.setVisibility(View.INVISIBLE);
        }

        viewHolder.tvInfoPickup.setText(orderRecord.getPickupAddress());

        // A null or empty destination hides both the value and its label with GONE. A recycled row
        // shows them again through the VISIBLE branch.
        if (!TextUtils.isEmpty(orderRecord.getDestinationAddress())) {
            viewHolder.tvInfoDestionation.setText(orderRecord.getDestinationAddress());
            viewHolder.tvInfoDestionation.setVisibility(View.VISIBLE);
            viewHolder.tvInfoDestinationLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvInfoDestionation.setVisibility(View.GONE);
            viewHolder.tvInfoDestinationLabel.setVisibility(View.GONE);
        }

        // -1 marks that no text was chosen, and colorRes starts at the done colour, which DONE,
        // NO_CLIENT, TECHNICAL_PROBLEM and UNKNOWN keep. For example, REJECTED gives the rejected
        // text and colour, and CREATED shares IGNORED's text and colour. A type that no case lists
        // leaves textRes at -1, so the status is cleared below.
        int textRes = -1;
        int colorRes = R.color.color_order_done;
        switch (orderRecord.getType()) {
            case DONE:
                textRes = R.string.messenger_action_done;
                break;
            case CREATED:
            case IGNORED:
                textRes = R.string.messenger_action_ignored;
                colorRes = R.color.color_order_rejected;
                break;
            case ORDER_CANCELED:
            case CANCELED_BY_CLIENT:
            case CANCELED_BY_DISPATCHER:
                textRes = R.string.messenger_action_canceled;
                colorRes = R.color.color_order_canceled;
                break;
            case REJECTED:
                textRes = R.string.messenger_action_rejected;
                colorRes = R.color.color_order_rejected;
                break;
            case NO_CLIENT:
                textRes = R.string.messenger_action_no_client;
                break;
            case TECHNICAL_PROBLEM:
                textRes = R.string.messenger_action_technical_problem;
                break;
            case UNKNOWN:
                textRes = R.string.messenger_action_unknown;
                break;
        }

        // The colour is set even when no text is chosen, so an unlisted type gets an empty label
        // in the done colour.
        viewHolder.tvInfoStatus.setTextColor(resources.getColor(colorRes));
        if (textRes != -1) {
            viewHolder.tvInfoStatus.setText(resources.getText(textRes));
        } else {
            viewHolder.tvInfoStatus.setText("");
        }

        // Only orders paid via PIT are clickable.
        viewHolder.container.setOnClickListener(v -> {
            // Reads the record at click time, so it follows moves after binding. The check repeats
            // the bind-time PIT test on that record. A tap before the next layout after a data
            // change has no position and is ignored.
            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            OrderRecord order = orderRecords.get(viewHolder.getAdapterPosition());
            Log.e("MessageAdapter", order.toString());
            if (order.getRidePayment() != null && order.getRidePayment().getPitPayment() != null) {
                // Emits on the thread that handles the click; subscribers that attach later do not
                // receive it.
                itemClickSubject.onNext(order);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderRecords.size();
    }

    public void updateDataSet(List<OrderRecord> data) {
        // Keeps the caller's list itself; data must be non-null, or getItemCount throws.
        orderRecords = data;
        notifyDataSetChanged();
    }

    public Observable<OrderRecord> getItemClickObservable() {
        // hide() exposes only the Observable side, so callers cannot call onNext on the subject.
        return itemClickSubject.hide();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View container;
        @BindView(R.id.tv_info_date)
        TextView tvInfoDate;
        @BindView(R.id.tv_info_time)
        TextView tvInfoTime;
        @BindView(R.id.tv_pit_label)
        TextView tvPitLabel;
        @BindView(R.id.tv_info_status)
        TextView tvInfoStatus;
        @BindView(R.id.tv_info_pickup)
        TextView tvInfoPickup;
        @BindView(R.id.tv_info_destination_label)
        TextView tvInfoDestinationLabel;
        @BindView(R.id.tv_info_destionation)
        TextView tvInfoDestionation;

        public ViewHolder(View itemView) {
            super(itemView);
            // container is the row root that gets the click listener; ButterKnife.bind fills the
            // other fields.
            container = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
