/*
 * Checks a typed card number and asks the server for the client info that belongs to it. A click
 * with an empty number, or one outside 5 to 20 characters, only marks the field with an error.
 * Otherwise a PIT_CLIENT_INFO action is sent off the main thread, and a response carrying a code
 * is turned into a TJKException. A result that lists error messages shows them in a dialog;
 * otherwise DriverCreateOrderActivity opens with the returned info.
 */
package garratra.modera.com.driver2.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.DriverCreateOrderActivity;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.PitClientInfo;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.PitClientInfoAction;

public class PitCardValidateFragment extends BaseFragment {
    @Inject
    ActionHandler actionHandler;

    Unbinder unbinder;
    @BindView(R.id.et_pit_card_number)
    AppCompatEditText etPitCardNumber;
    @BindView(R.id.btn_validate)
    AppCompatButton btnValidate;

    private CompositeDisposable disposableContainer;

    public static PitCardValidateFragment newInstance() {
        PitCardValidateFragment fragment = new PitCardValidateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DriverApp app = (DriverApp) getActivity().getApplication();
        // Fills actionHandler before any validation request can be sent.
        DriverApp.getBaseComponent().inject(this);

        // Collects the requests so onDestroyView can dispose them.
        disposableContainer = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain et_pit_card_number and btn_validate, or binding fails.
        View view = inflater.inflate(R.layout.fragment_driver_order, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.btn_validate)
    public void validateClick() {
        String cardNumber = etPitCardNumber.getText().toString();
        if (TextUtils.isEmpty(cardNumber)) {
            etPitCardNumber.setError(getActivity().getString(R.string.err_pit_num_empty));
            return;
        }

        // Limits are inclusive and count characters of any kind: 4 characters are rejected, while
        // 5 and 20 are accepted.
        if (cardNumber.length() < 5 || cardNumber.length() > 20) {
            etPitCardNumber.setError(getActivity().getString(R.string.err_pit_num_wrong_length));
            return;
        }

        validateCard(cardNumber);
    }

    /**
     * Being public, it can be called with a number that skipped the checks in validateClick.
     */
    public void validateCard(String cardNumber) {
        progress(R.string.processing, R.string.processing_request, false);

        PitClientInfoAction clientInfoAction = new PitClientInfoAction(cardNumber);
        Action sendAction = new Action();
        sendAction.setAction(Actions.PIT_CLIENT_INFO);
        sendAction.setData(clientInfoAction);

        disposableContainer.add(actionHandler
                .sendActionRx(sendAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((ActionResponse response) -> {
                    Codes code = response.getData().getCode();
                    String codeMessage = response.getData().getMessage();
                    if (code != null) {
                        return Observable.error(new TJKException(code.toString(), codeMessage));
                    }
                    return Observable.just(response);
                })
                .subscribe(clientInfoResponse -> {
                    progressDismiss();

                    // Without client info, the request ends after the progress closes, and nothing
                    // is shown.
                    if (clientInfoResponse.getData() == null
                            || clientInfoResponse.getData().getPitClientInfo() == null) {
                        return;
                    }
                    PitClientInfo pitClientInfo = clientInfoResponse.getData().getPitClientInfo();
                    // Joins every message with newlines, e.g. A, B and C become "A\nB\nC"; the
                    // activity is not opened.
                    if (pitClientInfo.getErrorMessages() != null
                            && pitClientInfo.getErrorMessages().size() > 0) {
                        StringBuilder errorMessage  = new StringBuilder(pitClientInfo.getErrorMessages().get(0));
                        for (int i = 1; i < pitClientInfo.getErrorMessages().size(); i++) {
                            errorMessage.append("\n").append(pitClientInfo.getErrorMessages().get(i));
                        }
                        showError(errorMessage.toString());
                        return;
                    }
                    // Only info without error messages reaches this line.
                    startActivity(DriverCreateOrderActivity.newIntent(getContext(), pitClientInfo));

                }, error -> {
                    // TJKExceptions, including those built in flatMap, show an alert; other errors
                    // only close the progress.
                    progressDismiss();
                    if (error instanceof TJKException) {
                        TJKException exception = (TJKException) error;
                        exception.alert(getActivity());
                    }
                }));
    }

    /**
     * A dialog whose OK button just dismisses it.
     */
    public void showError(String errorMessage) {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.error))
                .setMessage(errorMessage)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing the pending request stops its callbacks from using views that unbind has just
        // cleared.
        disposableContainer.clear();
    }
}
