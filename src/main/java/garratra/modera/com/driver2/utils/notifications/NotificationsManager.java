package garratra.modera.com.driver2.utils.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import garratra.modera.com.driver2.R;

/**
 * The app's one notification channel (Android 8 and newer), used by the foreground service and
 * the new-order notifications.
 */
public class NotificationsManager {

    public static final String CHANNEL_ID = "driver_notifications";

    /**
     * Creates the channel if it does not exist yet and returns its id for NotificationCompat.Builder.
     */
    public static String createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            getManager(context).createNotificationChannel(channel);
        }
        return CHANNEL_ID;
    }

    /**
     * Deletes every channel of this app other than CHANNEL_ID, such as those left by older versions.
     */
    public static void removeOldNotificationsChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getManager(context);
            for (NotificationChannel channel : manager.getNotificationChannels()) {
                if (!CHANNEL_ID.equals(channel.getId())) {
                    manager.deleteNotificationChannel(channel.getId());
                }
            }
        }
    }

    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
