package garratra.modera.com.driver2;

import android.app.ProgressDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Base for the app's screens: a shared progress dialog, the visibility flag DriverApp keeps, and
 * the session manager and action handler each screen is injected with.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();

    protected ProgressDialog mDialog;

    abstract SessionManager getSessionManager();

    abstract ActionHandler provideActionHandler();

    @Override
    protected void onResume() {
        super.onResume();
        DriverApp.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DriverApp.activityPaused();
    }

    /**
     * Title and message are string resource ids. The dialog is indeterminate and cancelable only
     * when asked.
     */
    public void progress(int title, int message, boolean cancelable) {
        mDialog = ProgressDialog.show(this, getString(title), getString(message), true, cancelable);
        mDialog.show();
    }

    public void progressDismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void logDebug(String message) {
        Log.d(TAG, message);
    }

    /**
     * True when the device has a SIM ready to place calls.
     */
    public boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null
                && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
