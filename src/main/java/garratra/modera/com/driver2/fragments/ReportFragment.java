/*
 * Lets the driver pick a date range and fetch a report for it. onCreateView starts the range at
 * the first day of the current month and ends it today. Each end is kept as a dd.MM.yyyy string
 * for display and a yyyy-MM-dd string for sending, and the date picker listeners update both. The
 * report button sends a ReportAction through the action handler on an io thread, then fills the
 * list with a ReportAdapter on the main thread, with a progress dialog shown during the request.
 * onResume sends the driver to MapOfferActivity while the session status is WITH_CLIENT or
 * UNDERWAY.
 */
package garratra.modera.com.driver2.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.MapOfferActivity;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.ReportAdapter;
import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.ReportAction;
import garratra.modera.com.driver2.utils.SessionManager;

public class ReportFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener {

    private ListView reportListView;
    private View listHeader;
    /**
     * Null until a picker is first opened or a date is set; the start and end calendars are
     * created lazily by onTouch and the listeners.
     */
    private Calendar StartDate = null;
    private Calendar EndDate = null;
    private EditText StartDateEditText;
    private EditText EndDateEditText;

    DriverApp driverApp;
    @Inject
    BusProvider.AndroidBus bus;
    @Inject
    ActionHandler actionHandler;
    @Inject
    SessionManager mSessionManager;

    SimpleDateFormat visibleDate;
    SimpleDateFormat sdf;
    /**
     * Report bounds sent to the server as yyyy-MM-dd; set in onCreateView and overwritten whenever
     * a picker sets a date or an error dialog resets one.
     */
    String dateToSend ;
    String dateFromSend;

    /**
     * Used by daysDiff to turn epoch milliseconds into whole days; DAY_MILLIS works out to
     * 86,400,000.
     */
    public static final long SECOND_MILLIS = 1000;
    public static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        driverApp = (DriverApp) getActivity().getApplicationContext();
        // Injection must come before register, because bus is an injected field.
        DriverApp.getBaseComponent().inject(this);
        // Stays registered for the fragment's whole life, until onDestroy unregisters it.
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Also closes a progress dialog still open if the fragment is destroyed during a report
        // request.
        progressDismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // пока аставим настройки на английский язык
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Locale.US keeps the digits ASCII, so the sent dates keep the yyyy-MM-dd shape whatever
        // the device language.
        visibleDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report, container, false);

        //кнопка получить отчет
        Button getReportButton = (Button)view.findViewById(R.id.getReportButton);
        getReportButton.setOnClickListener(this);


        // стартовая дата
        StartDateEditText = (EditText)view.findViewById(R.id.startDateEditText);
        StartDateEditText.setOnTouchListener(this);
        // The display and send strings are built from the same day, so in mid-month the field
        // shows the 1st as 01.MM.yyyy and the request carries yyyy-MM-01.
        dateFromSend = sdf.format(getFirstDayOfMonth().getTime());
        String tempDate = visibleDate.format(getFirstDayOfMonth().getTime());
        StartDateEditText.setText(tempDate);

        // конечная дата
        EndDateEditText = (EditText)view.findViewById(R.id.endDateEditText);
        EndDateEditText.setOnTouchListener(this);
        // The end starts at today in both forms.
        dateToSend = sdf.format(getCurrentDay().getTime());
        String tempDate2 = visibleDate.format(getCurrentDay().getTime());
        EndDateEditText.setText(tempDate2);

        reportListView = (ListView) view.findViewById(R.id.reports);
        listHeader = view.findViewById(R.id.list_header);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // стоит проверить текущий статус, чтоб не показывать если что-то в работе
        if (mSessionManager.getDriverStatus().equals(Status.WITH_CLIENT)
                || mSessionManager.getDriverStatus().equals(Status.UNDERWAY)) {
            // Runs on every resume, so returning here while the status is still active opens the
            // map screen again.
            startActivity(new Intent(getActivity(), MapOfferActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getReportButton:
                // Closed by the error callback and the third subscribe callback below.
                progress(R.string.processing, R.string.processing_request, false);

                ReportAction reportAction = new ReportAction();
                // Sends the current strings, which the pickers or error dialogs may have changed
                // since onCreateView.
                reportAction.setDateFrom(dateFromSend);
                reportAction.setDateTo(dateToSend);

                final Action action = new Action();
                action.setAction(Actions.ACTION_REPORT);
                action.setData(reportAction);

                // The request runs on an io thread and the callbacks run on the main thread, where
                // the list and header may be touched.
                addDisposible(
                        actionHandler
                                .sendActionRx(action)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                    ReportAdapter adapter = new ReportAdapter(getActivity(), response.getData().getReport());
                                    // Detaching the old adapter before setting the new one
                                    // replaces any earlier report; the header appears only once a
                                    // report has arrived.
                                    reportListView.setAdapter(null);
                                    listHeader.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                    reportListView.setAdapter(adapter);
                                } , ex -> {
                                    progressDismiss();
                                    // Only TJKException errors are shown to the user; any other
                                    // error just closes the progress dialog.
                                    if (ex  instanceof  TJKException) {
                                        ((TJKException) ex).alert(getActivity());
                                    }
                                }, this::progressDismiss));
        }
    }

    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        // Reacts only to ACTION_DOWN, so one tap opens one dialog rather than one per move or up
        // event.
        if (v.getId() == R.id.startDateEditText && event.getAction() == MotionEvent.ACTION_DOWN) {
            // при первом нажатии
            if(StartDate==null)
            {
                StartDate = Calendar.getInstance();
                // On first open the start picker shows the 1st of the current month, matching the
                // text seeded in onCreateView.
                StartDate.set(Calendar.DAY_OF_MONTH,1);
            }
            // вызываем диалог
            new DatePickerDialog(getActivity(),new DateStartSelectListener(),StartDate.get(Calendar.YEAR), StartDate.get(Calendar.MONTH),StartDate.get(Calendar.DAY_OF_MONTH)).show();
        }
        if (v.getId() == R.id.endDateEditText && event.getAction() ==MotionEvent.ACTION_DOWN) {
            // при первом нажатии
            if(EndDate==null)
            {
                EndDate = Calendar.getInstance();
                // The get call only reads a field, so the end picker opens at today.
                EndDate.get(Calendar.DAY_OF_MONTH);
            }
            // вызываем диалог
            new DatePickerDialog(getActivity(),new DateEndSelectListener(),EndDate.get(Calendar.YEAR), EndDate.get(Calendar.MONTH),EndDate.get(Calendar.DAY_OF_MONTH)).show();
        }
        // Returning false leaves the touch unconsumed, so the EditText's normal handling
        // continues.
        return false;
    }

    // диалог выбора даты начала
    class DateStartSelectListener implements DatePickerDialog.OnDateSetListener {

        /**
         * DatePicker months are zero-based like Calendar's, so they pass straight to set.
         * getInstance keeps the current time of day on the chosen date, and daysDiff later drops
         * it.
         */
        public void onDateSet(DatePicker view, int year,  int monthOfYear,  int dayOfMonth) {
            Calendar tempCal;
            tempCal = Calendar.getInstance();
            tempCal.set(year, monthOfYear, dayOfMonth);
            StartDate = tempCal;
            String tempDate = visibleDate.format(tempCal.getTime());
            dateFromSend = sdf.format(tempCal.getTime());
            // если не поставили дату конца, даты конца инициализируем
            if(EndDate==null)
            {
                // The end defaults to now when only the start has been chosen.
                EndDate = Calendar.getInstance();
                EndDate.get(Calendar.DAY_OF_MONTH);
            }
            // Negative only when the start falls on a later whole day than the end; the same day
            // gives 0 and is accepted.
            long diff = daysDiff(StartDate.getTime(),EndDate.getTime());
            if (diff<0)
            {
                // The dialog does not wait, so the chosen date is still written to the field below
                // and kept in dateFromSend. Only pressing the button resets the start to the first
                // of the month in the field, the send string and StartDate.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.startDateError)
                        .setMessage(R.string.startDate_error_message)
                        .setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String tempDate3 = visibleDate.format(getFirstDayOfMonth().getTime());
                                StartDateEditText.setText (tempDate3);
                                dateFromSend = sdf.format(getFirstDayOfMonth().getTime());
                                StartDate = getFirstDayOfMonth();
                            }
                        })
                        .show();
            }
            // Runs before the user answers any error dialog shown above.
            StartDateEditText.setText(tempDate);
        }
    }

    // диалог выбора даты конца
    class DateEndSelectListener implements DatePickerDialog.OnDateSetListener {

        public void onDateSet(DatePicker view, int year,  int monthOfYear,  int dayOfMonth) {
            Calendar tempCal;
            tempCal = Calendar.getInstance();
            tempCal.set(year, monthOfYear, dayOfMonth);
            EndDate=tempCal;
            String tempDate = visibleDate.format(tempCal.getTime());
            dateToSend = sdf.format(tempCal.getTime());

            // если не поставили дату начала, даты начала  инициализируем
            if(StartDate==null)
            {
                // The start defaults to the 1st of the current month when only the end has been
                // chosen.
                StartDate = Calendar.getInstance();
                StartDate.set(Calendar.DAY_OF_MONTH,1);
            }

            // Same rule as for the start: a negative day count means the end is before the start.
            long diff = daysDiff(StartDate.getTime(),EndDate.getTime());
            if (diff<0)
            {
                // провека на то, что начало больше конца
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.endDateError)
                        .setMessage(R.string.endDate_error_message)
                        .setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Pressing the button resets the end to today in the field, the
                                // send string and EndDate; until then the rejected date stays in
                                // dateToSend.
                                String tempDate3 = visibleDate.format(getCurrentDay().getTime());
                                EndDateEditText.setText (tempDate3);
                                dateToSend = sdf.format(getCurrentDay().getTime());
                                EndDate = getCurrentDay();
                            }
                        })
                        .show();
            }

            EndDateEditText.setText(tempDate);
        }
    }

    private static Calendar getFirstDayOfMonth() {
        // Now, with the day of month set to 1; the time of day stays as it is.
        Calendar FirsDay = Calendar.getInstance();
        FirsDay.set(Calendar.DAY_OF_MONTH,1);
        return FirsDay;
    }

    private static Calendar getCurrentDay() {
        Calendar CurrentDay = Calendar.getInstance();
        // Only reads a field, so the result is the current moment.
        CurrentDay.get(Calendar.DAY_OF_MONTH);
        return CurrentDay;
    }

    // хитровумная фунция проверки разницы дат
    public static int daysDiff(Date fromDate, Date toDate) {
        // A null on either side counts as zero days apart.
        if(fromDate==null||toDate==null) return 0;
        // Integer division turns each timestamp into a whole-day count since the epoch before
        // subtracting, so the time of day drops out. For example, 1,500,000,000,000 ms is day
        // 17361 and 1,500,086,400,000 ms is day 17362, giving 1. Day boundaries fall at UTC
        // midnight, not local midnight.
        return (int)( (toDate.getTime()/DAY_MILLIS - fromDate.getTime()/DAY_MILLIS));
    }

}
