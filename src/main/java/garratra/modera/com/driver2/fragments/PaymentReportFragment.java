/*
 * Shows a payments report for a chosen date range. On every start the range resets to the first
 * day of the current month through today. Both ends are written into the two date fields as
 * dd.MM.yyyy and kept as yyyy-MM-dd strings for the request. Touching a date field opens a picker
 * seeded from StartDate or EndDate, and each picker listener updates its end of the range and
 * warns when the start falls after the end. The button sends a PAYMENTS_REPORT action with the two
 * request strings off the main thread, then fills the list and a total or shows the empty label,
 * and a tapped row is passed to the hosting activity.
 */
package garratra.modera.com.driver2.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.PaymentReportAdapter;
import garratra.modera.com.driver2.network.obj.PaymentMethodReport;
import garratra.modera.com.driver2.network.obj.PaymentReport;
import garratra.modera.com.driver2.network.obj.Transaction;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.PaymentsReportAction;

public class PaymentReportFragment extends BaseFragment {
    /**
     * Set by the injection in onCreate, so it is ready before the report button can be clicked.
     */
    @Inject
    ActionHandler actionHandler;

    /**
     * Null until a picker is opened or a date is picked, and again after initDates. Null tells the
     * listeners to fall back to the default range ends.
     */
    private Calendar StartDate = null;
    /**
     * Follows the same null rule as StartDate; a null end is treated as the current moment.
     */
    private Calendar EndDate = null;
    /**
     * Created in initDates, so the picker listeners depend on onStart having run before a date is
     * picked.
     */
    private SimpleDateFormat visibleDateFormat;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Request range ends read by loadPaymentReports, set by initDates and by each picked date; a
     * date that triggers the range alert stays here unless that alert's button restores the
     * default.
     */
    private String dateFromSend;
    private String dateToSend;
    Unbinder unbinder;
    @BindView(R.id.recycler_view_payments)
    RecyclerView mRecyclerViewPayments;
    @BindView(R.id.edit_text_start_date)
    EditText mEditTextStartDate;
    @BindView(R.id.edit_text_end_date)
    EditText mEditTextEndDate;
    @BindView(R.id.text_view_total_sum)
    TextView mTextViewTotalSum;
    @BindView(R.id.ll_container_total_sum)
    LinearLayout mLlContainerTotalSum;

    @BindView(R.id.tv_empty_list_label)
    TextView mTvEmptyListLabel;

    private OnFragmentInteractionListener mListener;

    private CompositeDisposable disposableContainer;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static PaymentReportFragment newInstance() {
        PaymentReportFragment fragment = new PaymentReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        DriverApp app = (DriverApp) getActivity().getApplicationContext();
        // Fills actionHandler from the app-wide component.
        DriverApp.getBaseComponent().inject(this);

        // Collects the report requests so onDestroyView can dispose them together.
        disposableContainer = new CompositeDisposable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so the bound date fields exist; it also means picked dates are
        // replaced by the default range whenever the fragment starts again.
        initDates();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_report, container, false);
        // The unbinder is kept for onDestroyView, which clears these bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    private void initDates() {

        String dateFrom = "";
        String dateTo = "";
        // Locale.US keeps month numbers and digits the same on every device, whatever its
        // language.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        visibleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);


        // For example, on day 17 of a month the request range is day 1 through day 17 of that
        // month.
        dateFromSend = simpleDateFormat.format(getFirstDayOfMonth().getTime());
        dateFrom = visibleDateFormat.format(getFirstDayOfMonth().getTime());
        dateToSend = simpleDateFormat.format(getCurrentDay().getTime());
        dateTo = visibleDateFormat.format(getCurrentDay().getTime());

        mEditTextStartDate.setText(dateFrom);
        mEditTextEndDate.setText(dateTo);
        // Cleared so the next picker opens at the current month's defaults rather than a date
        // picked earlier.
        StartDate = null;
        EndDate = null;

        Log.e(TAG, "initDates");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails at attach time
        // rather than on a later row click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, row clicks are dropped by the null check in loadPaymentReports.
        mListener = null;
    }

    //unbind views
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing the pending request stops its callbacks from touching views that unbind has
        // just nulled.
        disposableContainer.clear();
    }

    @OnClick(R.id.button_get_payments_report)
    public void onGetPaymentsButtonClick() {
        loadPaymentReports();

    }

    /**
     * Opens a picker only on ACTION_DOWN, so one tap opens one dialog. Returning false leaves the
     * touch unconsumed, so the EditText still handles it.
     */
    @OnTouch({R.id.edit_text_start_date, R.id.edit_text_end_date})
    public boolean onDateTouch(EditText view, MotionEvent e) {
        // MotionEvent object holds X-Y values
        if (view.getId() == R.id.edit_text_start_date && e.getAction() == MotionEvent.ACTION_DOWN) {

            // The first open after initDates starts the picker on day 1 of the current month,
            // matching the text initDates wrote.
            if (StartDate == null) {
                StartDate = Calendar.getInstance();
                StartDate.set(Calendar.DAY_OF_MONTH, 1);
            }

            DateStartSelectListener listener = new DateStartSelectListener();
            new DatePickerDialog(getActivity(), listener,
                    StartDate.get(Calendar.YEAR),
                    StartDate.get(Calendar.MONTH),
                    StartDate.get(Calendar.DAY_OF_MONTH))
                    .show();
        }

        if (view.getId() == R.id.edit_text_end_date && e.getAction() == MotionEvent.ACTION_DOWN) {

            // A never-picked end opens the picker on today.
            if (EndDate == null) {
                EndDate = Calendar.getInstance();
                EndDate.get(Calendar.DAY_OF_MONTH);
            }

            DateEndSelectListener listener = new DateEndSelectListener();
            new DatePickerDialog(getActivity(), listener,
                    EndDate.get(Calendar.YEAR),
                    EndDate.get(Calendar.MONTH),
                    EndDate.get(Calendar.DAY_OF_MONTH))
                    .show();
        }

        return false;
    }

    /**
     * Only the day changes; the time of day is kept from the current moment.
     */
    private Calendar getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * Returns the current moment, with its time of day.
     */
    private Calendar getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.DAY_OF_MONTH);
        return calendar;
    }

    /**
     * Stores a picked start in StartDate and dateFromSend, then checks it against the end.
     */
    class DateStartSelectListener implements DatePickerDialog.OnDateSetListener {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            String dateFrom = "";

            Calendar calendar = Calendar.getInstance();
            // DatePicker months are zero-based like Calendar.MONTH, so they pass through
            // unchanged; the hour and minute stay those of the current moment.
            calendar.set(year, monthOfYear, dayOfMonth);
            StartDate = calendar;
            dateFrom = visibleDateFormat.format(calendar.getTime());
            dateFromSend = simpleDateFormat.format(calendar.getTime());

            // An end that was never picked counts as the current moment for the check.
            if (EndDate == null) {
                EndDate = Calendar.getInstance();
                EndDate.get(Calendar.DAY_OF_MONTH);
            }

            // A negative difference means the end lies on an earlier UTC day. For example, a start
            // on day 18 and an end on day 17 give -1 and the alert, while the same day gives 0 and
            // passes.
            if (daysDiff(StartDate.getTime(), EndDate.getTime()) < 0) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.startDateError)
                        .setMessage(R.string.startDate_error_message)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                            // Confirming resets the start to day 1 of the current month in the
                            // field, the request string and StartDate.
                            String dateDefault = "";
                            dateDefault = visibleDateFormat.format(getFirstDayOfMonth().getTime());

                            mEditTextStartDate.setText(dateDefault);
                            dateFromSend = simpleDateFormat.format(getFirstDayOfMonth().getTime());
                            StartDate = getFirstDayOfMonth();
                        }).show();
            }

            // The picked date is shown at once, even when the alert is up; the alert's button
            // writes over it later.
            mEditTextStartDate.setText(dateFrom);
        }
    }

    /**
     * Mirror of the start listener: it stores a picked end, and an invalid range falls back to
     * today.
     */
    class DateEndSelectListener implements DatePickerDialog.OnDateSetListener {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            String dateTo = "";

            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            EndDate = calendar;
            dateTo = visibleDateFormat.format(calendar.getTime());
            dateToSend = simpleDateFormat.format(calendar.getTime());

            // A start that was never picked counts as day 1 of the current month, as initDates
            // shows.
            if (StartDate == null) {
                StartDate = Calendar.getInstance();
                StartDate.set(Calendar.DAY_OF_MONTH, 1);
            }

            if (daysDiff(StartDate.getTime(), EndDate.getTime()) < 0) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.endDateError)
                        .setMessage(R.string.endDate_error_message)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                            // Confirming resets the end to today in the field, the request string
                            // and EndDate.
                            String dateDefault = "";
                            dateDefault = visibleDateFormat.format(getCurrentDay().getTime());

                            mEditTextEndDate.setText(dateDefault);
                            dateToSend = simpleDateFormat.format(getCurrentDay().getTime());
                            EndDate = getCurrentDay();

                        })
                        .show();
            }
            mEditTextEndDate.setText(dateTo);
        }
    }

    /**
     * Divides each epoch millisecond value by 86,400,000 before subtracting, so it counts UTC day
     * boundaries crossed, not elapsed 24-hour spans: 86,399,999 ms and 86,400,000 ms are 1 ms
     * apart but give 1. If either date is null, the result is 0.
     */
    private int daysDiff(Date startDate, Date endDate) {

        int daysdiff = 0;
        long diff;

        if (startDate != null && endDate != null) {
            diff = endDate.getTime() / (24 * 60 * 60 * 1000)
                    - startDate.getTime() / (24 * 60 * 60 * 1000);
            daysdiff = (int) diff;
        }
        return daysdiff;
    }

    /**
     * Shows progress, which the error callback or the completion callback (progressDismiss)
     * closes. It sends whatever dateFromSend and dateToSend hold at click time.
     */
    protected void loadPaymentReports() {
        progress(R.string.processing, R.string.processing_request, false);

        PaymentsReportAction action = new PaymentsReportAction(dateFromSend, dateToSend);
        Action sendAction = new Action();
        sendAction.setAction(Actions.PAYMENTS_REPORT);
        sendAction.setData(action);

        // The request runs on the io scheduler, and the results come back on the main thread
        // because the callbacks change views.
        disposableContainer.add(actionHandler
                .sendActionRx(sendAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<PaymentReport> reports = response.getData().getPaymentReport();

                    // A null or empty list shows the empty label and hides the list and the total.
                    if (reports != null && reports.size() > 0) {
                        String currency = "";
                        double totalSum = 0;

                        //calculate total sum
                        for (PaymentReport paymentReport : reports) {
                            for (PaymentMethodReport paymentMethodReport : paymentReport.getPaymentMethods()) {
                                for (Transaction transaction : paymentMethodReport.getTransactions()) {
                                    totalSum += transaction.getAmount();
                                    currency = transaction.getCurrency();
                                }
                            }
                        }


                        mTvEmptyListLabel.setVisibility(View.GONE);
                        // Two decimals, using the device's default locale for the decimal
                        // separator.
                        mTextViewTotalSum.setText(String.format("%.2f %s", totalSum, currency));
                        mLlContainerTotalSum.setVisibility(View.VISIBLE);

                        // A new adapter on every load replaces the previous list.
                        PaymentReportAdapter paymentReportAdapter = new PaymentReportAdapter(reports);
                        mRecyclerViewPayments.setAdapter(paymentReportAdapter);
                        mRecyclerViewPayments.setLayoutManager(new LinearLayoutManager(getContext()));

                        //handle click

                        paymentReportAdapter.getPositionClicks().subscribe(o -> {
                            // Each clicked row's PaymentReport goes to the host. The null check
                            // covers clicks that arrive after onDetach.
                            if (mListener != null) {
                                mListener.onDaySelected(o);
                            }
                        });

                        mRecyclerViewPayments.setVisibility(View.VISIBLE);
                    } else {
                        mTvEmptyListLabel.setVisibility(View.VISIBLE);
                        mRecyclerViewPayments.setVisibility(View.GONE);
                        mLlContainerTotalSum.setVisibility(View.GONE);

                    }
                }, error -> {
                    // Only TJKException shows an alert; any other error just closes the progress.
                    progressDismiss();
                    if (error instanceof TJKException) {
                        TJKException exception = (TJKException) error;
                        exception.alert(getActivity());
                    }
                }, this::progressDismiss));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the PaymentReport of the row the user tapped.
         */
        void onDaySelected(PaymentReport paymentReport);
    }
}
