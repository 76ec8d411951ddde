/*
 * Unchecked application error (it extends Error) carrying a string error code and an optional
 * Codes value, with a helper that shows its message in a dialog.
 */
package garratra.modera.com.driver2.service.Exception;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.action.Data;

public class TJKException extends Error {

    public String errorCode;
    public Codes code;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Codes getCode() {
        return code;
    }

    public void setCode(Codes code) {
        this.code = code;
    }

    /**
     * A message-only error gets the fixed code APP_ERROR and leaves code null.
     */
    public TJKException(String message) {
        super(message);
        this.errorCode = "APP_ERROR";
    }

    /**
     * Takes the server's message and Codes value; errorCode is left null here.
     */
    public TJKException(Data data) {
        super(data.getMessage());
        if (data.getCode() != null) {
            this.code = data.getCode();
        }
    }

    public TJKException(String errorCode, String message) {
        super(message);
        this.setErrorCode(errorCode);
    }

    /**
     * Shows a cancelable error dialog with the message; OK only dismisses it.
     */
    public void alert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.error))
                .setMessage(getMessage())
                .setCancelable(true)
                .setPositiveButton(activity.getString(R.string.okey), (dialog, i) -> dialog.cancel())
                .create()
                .show();
    }
}
