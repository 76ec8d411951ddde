/*
 * Shows one card per daily payment report in a RecyclerView and turns a tap on a card into an
 * emission of that card's report. onCreateViewHolder inflates the card. onBindViewHolder fills it
 * through ViewHolder.bindData and sets a click listener that pushes the item into onClickSubject,
 * and callers receive those items from getPositionClicks. bindData adds up each payment method's
 * transactions, shows the "mps" and "credit_card" sums in their own rows and writes the grand
 * total.
 */
package garratra.modera.com.driver2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.PaymentMethodReport;
import garratra.modera.com.driver2.network.obj.PaymentReport;
import garratra.modera.com.driver2.network.obj.Transaction;

public class PaymentReportAdapter extends RecyclerView.Adapter<PaymentReportAdapter.ViewHolder> {

    private final List<PaymentReport> mItems;

    public PaymentReportAdapter(List<PaymentReport> items) {
        mItems = items;
    }

    @Override
    public PaymentReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_report, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(PaymentReportAdapter.ViewHolder holder, final int position) {
        holder.bindData(mItems.get(position));

        // The listener is replaced on every bind, so a recycled holder sends the report at the
        // position it was last bound to.
        holder.itemView.setOnClickListener(v -> onClickSubject.onNext(mItems.get(position)));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_date)
        TextView mTextViewDate;

        @BindView(R.id.text_view_mps)
        TextView mTextViewMps;

        @BindView(R.id.text_view_mps_sum)
        TextView mTextViewMpsSum;

        @BindView(R.id.text_view_in_app)
        TextView mTextViewInApp;

        @BindView(R.id.text_view_in_app_sum)
        TextView mTextViewInAppSum;

        @BindView(R.id.text_view_sum)
        TextView mTextViewSum;

        @BindView(R.id.card_view)
        CardView mCardView;

        @BindView(R.id.fl_container_contract_row)
        FrameLayout mFlContainerContractPayment;

        @BindView(R.id.fl_container_in_app_row)
        FrameLayout mFlContainerInAppPayment;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindData(PaymentReport report) {
            // Formats the report date as two-digit day and month and four-digit year, separated by
            // dots.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            mTextViewDate.setText(format.format(report.getDate()));

            double totalSum = 0;
            String currency = "";
            // A reused card starts with both rows hidden, as a new one does.
            mFlContainerContractPayment.setVisibility(View.GONE);
            mFlContainerInAppPayment.setVisibility(View.GONE);

            // Worked example: an "mps" method with transactions of 10.5 and 4.25 EUR shows "14.75
            // EUR", and a "credit_card" method with 20 EUR shows "20.00 EUR". currency is left
            // holding the currency of the last transaction read, and the total row uses it. With
            // no transactions it stays "", which gives "0.00 ".
            for (PaymentMethodReport paymentMethodReport : report.getPaymentMethods()) {
                // Lowercased first, so "MPS" or "Credit_Card" still match the checks below.
                String type = paymentMethodReport.getType().toLowerCase();
                double sum = 0;
                for (Transaction transaction : paymentMethodReport.getTransactions()) {
                    sum += transaction.getAmount();
                    currency = transaction.getCurrency();
                }

                if (type.equals("mps")) {
                    mTextViewMpsSum.setText(String.format("%.2f %s",
                            sum, currency));

                    mFlContainerContractPayment.setVisibility(View.VISIBLE);
                    mFlContainerInAppPayment.setVisibility(View.GONE);
                } else if (type.equals("credit_card")) {
                    mTextViewInAppSum.setText(String.format("%.2f %s",
                            sum, currency));

                    mFlContainerInAppPayment.setVisibility(View.VISIBLE);
                    mFlContainerContractPayment.setVisibility(View.GONE);

                }
                
                // Every method adds to the total, including types that have no row of their own.
                totalSum += sum;
            }

            // String.format uses the default locale, so the decimal separator may be a comma.
            mTextViewSum.setText(String.format("%.2f %s",
                    totalSum, currency));
        }

    }

    /**
     * A PublishSubject only delivers clicks to subscribers that are present when the tap happens.
     * hide() gives callers an Observable that cannot be cast back to push items.
     */
    private final PublishSubject<PaymentReport> onClickSubject = PublishSubject.create();
    public Observable<PaymentReport> getPositionClicks(){
        return onClickSubject.hide();
    }
}
