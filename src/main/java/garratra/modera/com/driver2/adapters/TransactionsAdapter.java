/*
 * Shows transactions in a RecyclerView, ordered by time, one row each. Each row shows a clock
 * time, a type label, and the amount with its currency. The constructor sorts the list once, and
 * ViewHolder.bindData formats each item as it is bound, using mContext to look up the type labels.
 */
package garratra.modera.com.driver2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.Transaction;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {

    List<Transaction> mItems;
    Context mContext;

    public TransactionsAdapter(List<Transaction> items, Context context) {
        mItems = items;
        mContext = context;

        // Sorts the caller's list in place, oldest getDate first. The list is not copied, so the
        // caller sees the new order too. The comparator returns -1, 0 or 1 without subtracting
        // values.
        Collections.sort(mItems, (lhs, rhs) -> lhs.getDate() < rhs.getDate() ? -1 : (lhs.getDate() == rhs.getDate() ? 0 : 1));
    }

    @Override
    public TransactionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_transaction, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TransactionsAdapter.ViewHolder holder, int position) {
        holder.bindData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_date)
        TextView mTextViewDate;

        @BindView(R.id.text_view_type)
        TextView mTextViewType;

        @BindView(R.id.text_view_sum)
        TextView mTextViewSum;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindData(Transaction transaction) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // getDate is taken as seconds since the epoch, so 90 becomes 90000 ms. The 1000L keeps
            // the multiplication in long arithmetic. HH:mm then prints the 24-hour time in the
            // device's time zone.
            Date date = new Date(transaction.getDate() * 1000L);
            mTextViewDate.setText(format.format(date));

            mTextViewType.setText(typeString(transaction.getType()));
            // Two decimals in the default locale, e.g. 7.5 with "EUR" shows "7.50 EUR".
            mTextViewSum.setText(String.format("%.2f %s",
                    transaction.getAmount(), transaction.getCurrency()));
        }

        /**
         * "credit_card" shows the in-app title and "mps" shows the contracts title. Other codes
         * are shown as they are, and a null type throws NullPointerException in the switch.
         */
        private String typeString(String type) {
            switch (type) {
                case "credit_card":
                    return mContext.getResources().getString(R.string.title_in_app);

                case "mps":
                    return mContext.getResources().getString(R.string.title_contracts);

                default:
                    return type;
            }
        }

    }
}
