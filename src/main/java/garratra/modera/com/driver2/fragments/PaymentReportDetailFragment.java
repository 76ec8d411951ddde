/*
 * Shows one payment report: its date and a single list of all transactions across its payment
 * methods. newInstance places the report in the arguments as a Parcelable, and onCreate reads it
 * back. onCreateView flattens the report into Transaction rows, each tagged with its method's
 * type, and hands them to TransactionsAdapter. Without a report the views stay empty.
 */
package garratra.modera.com.driver2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.TransactionsAdapter;
import garratra.modera.com.driver2.network.obj.PaymentMethodReport;
import garratra.modera.com.driver2.network.obj.PaymentReport;
import garratra.modera.com.driver2.network.obj.Transaction;

public class PaymentReportDetailFragment extends Fragment {

    /**
     * The Bundle key under which newInstance stores the whole report and onCreate reads it back.
     */
    private static final String ARG_PAYMENT_METHOD = "arg_payment_method";

    private PaymentReport mPaymentReport;

    @BindView(R.id.text_view_date)
    TextView mTextViewDate;

    @BindView(R.id.recycler_view_transactions)
    RecyclerView mRecyclerViewTransactions;

    Unbinder unbinder;

    public PaymentReportDetailFragment() {
        // Required empty public constructor
    }


    /**
     * Keeping the report in the arguments lets it survive when the system recreates the fragment.
     */
    public static PaymentReportDetailFragment newInstance(PaymentReport paymentReport) {
        PaymentReportDetailFragment fragment = new PaymentReportDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAYMENT_METHOD, paymentReport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, so mPaymentReport stays
        // null.
        if (getArguments() != null) {
            mPaymentReport = getArguments().getParcelable(ARG_PAYMENT_METHOD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_method_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (mPaymentReport != null) {
            // The pattern gives a two-digit day and month and a four-digit year separated by dots,
            // using the default locale and time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
            mTextViewDate.setText(dateFormat.format(mPaymentReport.getDate()));
            List<Transaction> transactionList = new ArrayList<>();
            // Flattens the report in method order, then transaction order. For example, two
            // methods with 2 and 3 transactions give 5 rows.
            for (PaymentMethodReport paymentMethod : mPaymentReport.getPaymentMethods()) {
                for (Transaction transaction : paymentMethod.getTransactions()) {
                    // Each row is rebuilt with its enclosing method's type, so the adapter can
                    // tell which method a row belongs to without the method list.
                    transactionList.add(new Transaction(transaction.getAmount(), transaction.getCurrency(),
                            transaction.getDate(), paymentMethod.getType()));
                }
            }
            TransactionsAdapter transactionsAdapter = new TransactionsAdapter(transactionList, getContext());
            mRecyclerViewTransactions.setAdapter(transactionsAdapter);
            // This block runs once per created view, so the divider is added only once per view.
            mRecyclerViewTransactions.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            mRecyclerViewTransactions.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
