/*
 * Shows a short toast saying whether the device is connected each time this receiver is triggered.
 * The device counts as online when either the mobile or the Wi-Fi network reports connected.
 */
package garratra.modera.com.driver2.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo dataNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Either network alone is enough. A null NetworkInfo, as on a device without that radio,
        // counts as not connected.
        if ((dataNetworkInfo != null && dataNetworkInfo.isConnected()) || (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())) {
            Toast.makeText(context, "Connected", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(context, "No connection", Toast.LENGTH_SHORT).show();

        }
    }
}
