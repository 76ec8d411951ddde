/*
 * Converts each GSM signal-strength update from the telephony system into dBm and passes it to the
 * single callback supplied at construction.
 */
package garratra.modera.com.driver2.utils;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class TFPhoneStateListener extends PhoneStateListener {

    public interface onSignalStrengthChange{
        void onSignalStrengthChange(int gsmSignalStrength);
    }

    private onSignalStrengthChange callbackListener;

    public TFPhoneStateListener(onSignalStrengthChange callback){
        this.callbackListener = callback;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // Readings from 0 to 31 map linearly as -113 plus twice the reading, so 0 gives -113 dBm
        // and 31 gives -51 dBm.
        int gsmDbm;
        // 99 is the unknown level; it is reported as 0, the receivers' value for no reading.
        gsmDbm = signalStrength.getGsmSignalStrength() == 99 ? 0 : -113 + 2 * signalStrength.getGsmSignalStrength();
        // Called on every update, whether or not the value has changed since the last one.
        callbackListener.onSignalStrengthChange(gsmDbm);
    }
}
