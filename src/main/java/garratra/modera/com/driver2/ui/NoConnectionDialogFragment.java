/*
 * Shows a non-cancelable no-connection dialog that counts down in mm:ss from a seconds argument.
 * onCreateView binds the views and reads the duration. onResume starts an Rx timer whose values
 * reach updateCountdownMessage on the main thread. At zero, that method notifies the hosting
 * context if the context implements the listener interface.
 */
package garratra.modera.com.driver2.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import garratra.modera.com.driver2.R;

public class NoConnectionDialogFragment extends DialogFragment {
    public static final String ARG_COUNTDOWN_SECONDS = "ARG_COUNTDOWN_SECONDS";

    /**
     * Implemented by the hosting context to learn that the countdown reached zero; onAttach keeps
     * it only if the context implements it.
     */
    public interface NoConnectionCountdownListener {
        void countDownFinish();
    }

    @BindView(R.id.tv_dialog_header)
    TextView tvDialogHeader;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_dialog_countdown)
    TextView tvDialogCountDown;

    Unbinder unbinder;

    private int countDownSeconds;

    private NoConnectionCountdownListener listener;

    private CompositeDisposable disposableContainer;

    /**
     * Stores the duration in the arguments bundle, so it is kept when the fragment is recreated;
     * onCreateView reads it back and needs those arguments to exist.
     */
    public static NoConnectionDialogFragment newInstance(int countDownSeconds) {
        NoConnectionDialogFragment fragment = new NoConnectionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNTDOWN_SECONDS, countDownSeconds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.no_connection_dialog_layout, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The back button cannot dismiss the dialog.
        setCancelable(false);
        disposableContainer = new CompositeDisposable();
        // Falls back to 60 seconds only when the key is absent from the bundle.
        countDownSeconds = getArguments().getInt(ARG_COUNTDOWN_SECONDS, 60);
        tvDialogHeader.setText(getString(R.string.no_connection));
        tvDialogCountDown.setText(convertSecondToMMSSString(countDownSeconds));

        getDialog()
            .getWindow()
            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof NoConnectionCountdownListener) {
            listener = (NoConnectionCountdownListener) context;
        }
    }

    @Override
    public void onResume() {
        // With countDownSeconds = 3, rangeLong yields 1, 2, 3, each paired with one interval tick,
        // and the map turns them into 2, 1, 0. These arrive one per second after the 3 set in
        // onCreateView, and every resume restarts from the full value.
        super.onResume();
        // A resume after leaving the screen drops the earlier countdown before starting anew.
        disposableContainer.clear();
        // Emits the remaining seconds once per second until zero
        disposableContainer.add(
                Observable.zip(
                        Observable.rangeLong(1, countDownSeconds),
                        Observable.interval(1, TimeUnit.SECONDS),
                        (aLong, aLong2) -> aLong
                ).map(aLong -> countDownSeconds - aLong)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateCountdownMessage)
        );
    }

    /**
     * The listener fires once, on the emission of 0, which is the last value the range produces.
     */
    private void updateCountdownMessage(long aLong) {
        tvDialogCountDown.setText(convertSecondToMMSSString(aLong));
        if(aLong == 0 && listener != null) {
            listener.countDownFinish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        listener = null;
        // Disposing the timer stops later ticks from reaching the unbound text view or the
        // released listener.
        disposableContainer.clear();
        disposableContainer = null;
    }

    /**
     * Treats the seconds as milliseconds since the epoch and prints minutes and seconds in UTC, so
     * no local offset shifts them: 90 gives 01:30, while 3600 wraps to 00:00 because hours are not
     * printed.
     */
    private String convertSecondToMMSSString(long secondTime) {
        TimeZone utcZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(utcZone);

        return sdf.format(new Date(secondTime * 1000));
    }

}
