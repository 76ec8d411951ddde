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
        int gsmDbm;
        gsmDbm = -113 + 2 * signalStrength.getGsmSignalStrength();
        callbackListener.onSignalStrengthChange(gsmDbm);
    }
}
