/*
 * Collects the user name, password and vehicle number, checks them locally and logs the driver in.
 * After READ_PHONE_STATE is granted, Authorization.login is called with the device's ANDROID_ID,
 * and a response whose status is false is turned into a TJKException. On success, the hash and the
 * car and driver ids are saved in SessionManager, a LocationStartEvent is posted on the bus, and
 * MainActivity replaces this screen. Errors are shown in dialogs chosen by exception type. While
 * registered on the bus, a successful SessionEvent also opens MainActivity.
 */
package garratra.modera.com.driver2;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.bus.event.LocationStartEvent;
import garratra.modera.com.driver2.bus.event.session.SessionEvent;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.network.obj.LoginData;
import garratra.modera.com.driver2.service.Exception.OutdatedAppException;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.Exception.UserAuthorizationException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.rx.Authorization;
import garratra.modera.com.driver2.ui.InstantAutoComplete;
import garratra.modera.com.driver2.utils.KeyboardUtils;
import garratra.modera.com.driver2.utils.ConnectionManager;
import garratra.modera.com.driver2.utils.SessionManager;

public class LoginActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.username)
    public InstantAutoComplete mUserNameView;

    @BindView(R.id.password)
    public EditText mPasswordView;

    @BindView(R.id.vehicle)
    public EditText mCarNumberView;

    @BindView(R.id.login_progress)
    public View mProgressView;

    @Inject
    BusProvider.AndroidBus bus;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    SessionManager mSessionManager;

    @Inject
    ActionHandler actionHandler;

    @Inject
    OrderRecordDataSource orderRecordDS;


    private static TelephonyManager telephonyManager;
    /**
     * Created by progress and closed by progressDissmiss; null until a login attempt first passes
     * validation and permission.
     */
    protected ProgressDialog mDialog;
    DriverApp driverApp;

    @OnClick(R.id.email_sign_in_button)
    void login() {
        attemptLogin();
    }

    /**
     * Needs at least 3 characters, e.g. "ab" fails and "abc" passes; the caller passes trimmed
     * text.
     */
    private boolean isUserNameValid(String userName) {
        return userName.length() >= 3;
    }

    private boolean isPasswordValid(String password) {
        return password.length() >= 3;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A successful login has unregistered already.
        try {
            // Otto throws IllegalArgumentException when unregistering an object that is not
            // registered; the catch ignores it.
            bus.unregister(this);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        driverApp = (DriverApp) getApplicationContext();
        ((DriverApp) getApplication()).getBaseComponent().inject(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);


        toolbar.setTitle(R.string.title_activity_login);

        // Saved entries from SessionManager feed the drop-down list of the user name field.
        ArrayList<String> userNames = new ArrayList<>(mSessionManager.getUserNames());
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, userNames);

        mUserNameView.setFocusable(false);
        mUserNameView.setFocusableInTouchMode(true);
        mCarNumberView.setFocusable(false);
        mCarNumberView.setFocusableInTouchMode(true);
        mPasswordView.setFocusable(false);
        mPasswordView.setFocusableInTouchMode(true);
        mUserNameView.setAdapter(adapter);
        // Picking a saved entry splits it on '#', e.g. "driver1 # AB123" fills in user name
        // driver1 and vehicle AB123. An entry without '#' sets only the user name, then the index
        // 1 lookup throws and the exception is ignored.
        mUserNameView.setOnItemClickListener((parent, view, position, id) -> {
            mPasswordView.requestFocus();
            try {
                // Saved entries have the form "userName#carNumber"
                String[] userNamePlusCarNumber = ((String) adapter.getItem(position)).split("#");
                mUserNameView.setText(userNamePlusCarNumber[0].trim());
                mCarNumberView.setText(userNamePlusCarNumber[1].trim());
                mPasswordView.requestFocus();
                KeyboardUtils.showKeyboard(getApplicationContext());
            } catch (Exception e) {
            }

        });

        // A hardware Enter key arrives as IME_NULL, so Enter in the password field submits the
        // form; other actions fall through to default handling.
        mPasswordView.setOnEditorActionListener((v, id, event) -> {
            if (id == EditorInfo.IME_NULL) {
                attemptLogin();
                return true;
            }
            return false;
        });

        // Registration lets checkSession receive SessionEvent while this screen exists. A
        // successful login or onDestroy unregisters it.
        try {
            bus.register(this);

        } catch (IllegalArgumentException e) {
        }

    }


    /**
     * Validates the trimmed inputs in the order user name, password, vehicle number and stops at
     * the first failure, putting the error and focus on that field. The user name and vehicle
     * number are saved to SessionManager before validation, so they are stored even when the
     * attempt is rejected.
     */
    public void attemptLogin() {


        mUserNameView.setError(null);
        mPasswordView.setError(null);
        mCarNumberView.setError(null);
        String userName = mUserNameView.getText().toString().trim();
        String password = mPasswordView.getText().toString().trim();
        String carnumber = mCarNumberView.getText().toString().trim();


        boolean cancel = false;
        View mFocusView = null;

        mSessionManager.setPrefSecuredUsername(userName);
        mSessionManager.setPrefSecuredCarnumber(carnumber);

        if (TextUtils.isEmpty(userName) || !isUserNameValid(userName)) {
            mUserNameView.setError(getString(R.string.error_field_required));
            mFocusView = mUserNameView;
            cancel = true;
        } else if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            mFocusView = mPasswordView;
            cancel = true;
        } else if (TextUtils.isEmpty(carnumber)) {
            mCarNumberView.setError(getString(R.string.error_field_required));
            mFocusView = mCarNumberView;
            cancel = true;
        }

        if (cancel) {
            mFocusView.requestFocus();
        } else {
            // The permission request, the login call and the response check form one Observable,
            // so a denied permission becomes a TJKException that the same error callback handles.
            new RxPermissions(this)
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .flatMap(granted -> {
                        if (granted) {
                            // The progress dialog appears only once the permission has been
                            // granted.
                            progress(R.string.processing, R.string.processing_request, false);
                            telephonyManager = (TelephonyManager) getSystemService(
                                    Context.TELEPHONY_SERVICE);
                            String deviceId = Settings.Secure
                                    .getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            return Authorization.getInstance(this, actionHandler)
                                    .login(userName, password, carnumber, deviceId);
                        } else {
                            return Observable.error(new TJKException(
                                    getString(R.string.phone_state_permission_not_granted)));
                        }
                    })
                    .flatMap(response -> {
                        // A false status becomes an error; the server code is included in the
                        // TJKException when the response carries one.
                        if (response.getStatus())
                            return Observable.just(response);
                        else {
                            if (response.getData().getCode() != null)
                                return Observable.error(
                                        new TJKException(response.getData().getCode().toString(),
                                                response.getData().getMessage()));
                            else
                                return Observable.error(
                                        new TJKException(response.getData().getMessage()));
                        }
                    })
                    .subscribe(actionResponse -> {
                        // UID is set to null, the car and driver ids come from the response, and
                        // the hash is stored both with the user data and as the user hash.
                        String hash = actionResponse.getHash();
                        LoginData userdata = new LoginData();
                        userdata.setCAR_ID(actionResponse.getData().getCarId());
                        userdata.setDRIVER_ID(actionResponse.getData().getDriverId());
                        userdata.setUID(null);

                        mSessionManager.saveUserData(userdata, hash);
                        mSessionManager.setPrefUserHash(hash);


                        mFirebaseAnalytics.setUserId(String.valueOf((userdata.getDRIVER_ID())));
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null);

                        // The bus registration ends here, before navigation, which is why
                        // onDestroy has to tolerate a second unregister.
                        bus.post(new LocationStartEvent());
                        bus.unregister(LoginActivity.this);
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }, throwable -> {
                        Log.e("LoginActivity", throwable.getMessage(), throwable);
                        progressDissmiss();

                        // For TJKException errors, bad credentials show a fixed message, an
                        // outdated app shows the update dialog, and any other case lets the
                        // exception show its own alert.
                        if (throwable instanceof TJKException) {
                            if (throwable instanceof UserAuthorizationException) {
                                new AlertDialog.Builder(LoginActivity.this)
                                        .setTitle(getString(R.string.error))
                                        .setMessage(getString(R.string.login_invalid_credentials))
                                        .setPositiveButton(getString(R.string.okey),
                                                (dialog, which) -> dialog.cancel())
                                        .create()
                                        .show();
                            } else if (throwable instanceof OutdatedAppException) {
                                showUpdateAppDialog();
                            } else
                                ((TJKException) throwable).alert(this);
                        } else {
                            // Other errors show no-connection text when the device is offline and
                            // a generic server error otherwise.
                            String title = getString(R.string.error);
                            String message = "";
                            if (!ConnectionManager.hasConnection(getApplicationContext())) {
                                message = getString(R.string.no_connection);
                            } else {
                                Log.e("LoginActivity", throwable.getLocalizedMessage(), throwable);
                                message = getString(R.string.err_message_server);
                            }

                            new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setPositiveButton(getString(R.string.okey),
                                            (dialog, which) -> dialog.cancel())
                                    .create()
                                    .show();
                        }

                    }, this::progressDissmiss);
        }
    }


    /**
     * The dialog cannot be dismissed by tapping outside it; the driver must choose between
     * updating and quitting.
     */
    protected void showUpdateAppDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_update_app);
        builder.setMessage(R.string.msg_update_app);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.action_update, (dialogInterface, i) -> {
            // The .debug suffix is dropped so that the store page of the release package opens; if
            // no app handles market: links, the web store page opens instead.
            final String appName = getPackageName().replace(".debug", "");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (ActivityNotFoundException anfe) {
                // No store app installed, fall back to the browser
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
            }
        });
        builder.setNegativeButton(R.string.action_quit, (dialogInterface, i) -> finish());
        builder.show();
    }

    /**
     * Receives bus events while registered. A session event with status true skips the login and
     * brings MainActivity forward, reusing an existing instance in the task through
     * FLAG_ACTIVITY_REORDER_TO_FRONT.
     */
    @Subscribe
    public void checkSession(SessionEvent event) {
        if (event.actionResponse.getStatus() == true) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of closing the login screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when no dialog has been created or it is already hidden; exceptions from
     * dismiss are ignored.
     */
    public void progressDissmiss() {
        try {
            if (mDialog != null)
                if (mDialog.isShowing())
                    mDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * ProgressDialog.show already displays the dialog, and cencel sets whether the user may cancel
     * it. Each call replaces the stored reference, so progressDissmiss closes only the latest
     * dialog.
     */
    public void progress(int title, int message, boolean cencel) {
        mDialog = ProgressDialog
                .show(this, getString(title), getString(message), true, cencel);
        mDialog.show();
    }

}
