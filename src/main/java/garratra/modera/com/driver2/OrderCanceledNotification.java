/*
 * Full-screen alert shown when an order is canceled: it wakes the device, appears over the lock
 * screen, plays a sound and closes when the confirm button is pressed. onCreate injects its
 * services, stops the injected player if it is playing, then replaces the field with a fresh
 * player for this screen. onStop silences that player and onDestroy releases it. The static
 * isActive flag is true from onCreate until onStop.
 */
package garratra.modera.com.driver2;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import javax.inject.Inject;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public class OrderCanceledNotification extends BaseActivity {

    /**
     * Static so that it can be checked without a reference to the activity; it only tracks this
     * screen between onCreate and onStop.
     */
    public static boolean isActive;

    @Inject
    MediaPlayer mediaPlayer;

    @Inject
    SessionManager mSessionManager;

    @Inject
    ActionHandler mActionHandler;

    @Override
    public void onAttachedToWindow() {
        // These window flags let the alert light the screen and show over the lock screen even
        // when the phone is locked or asleep, and keep the screen on while it is shown.
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        setContentView(R.layout.activity_order_canceled_notification);

        DriverApp driverApp = (DriverApp) getApplication();
        // Injection must happen before stopMediaPlayer, which dereferences the injected player.
        DriverApp.getBaseComponent().inject(this);

        stopMediaPlayer();
        // This overwrites the injected reference, so the later stop and release calls act on this
        // new player.
        mediaPlayer = MediaPlayer.create(this, R.raw.fail_trombone);
        mediaPlayer.start();


        Button confirmButton = (Button) findViewById(R.id.confirmButton);
        if (confirmButton != null) {
            // Closing the screen leads to onStop, which stops the sound.
            confirmButton.setOnClickListener(view -> finish());
        }
    }

    private void stopMediaPlayer() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        stopMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's own player is released; the injected one is shared.
        mediaPlayer.release();
    }

    @Override
    ActionHandler provideActionHandler() {
        return mActionHandler;
    }

    @Override
    SessionManager getSessionManager() {
        return mSessionManager;
    }
}
