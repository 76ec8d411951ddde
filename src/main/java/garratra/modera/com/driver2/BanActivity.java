/*
 * Shows a countdown that blocks the driver for the length of a ban. The remaining time comes from
 * the intent extra in onCreate and in each onNewIntent. A single CountDownTimer updates the label
 * once a second and finishes the screen. A SharedPreferences listener can finish it earlier, and
 * it is registered in onCreate and removed in onDestroy, where the timer is also cancelled.
 */
package garratra.modera.com.driver2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Ban screen: counts down the "ban_seconds" it is started with and closes one second after it
 * shows 0 (so DriverMapFragment then finds the ban over), at once when it is started again with no
 * time left, or when the ban SessionManager keeps (start + duration, as DriverMapFragment reads it)
 * is over, which an unban makes so. Back does nothing.
 */
public class BanActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String EXTRA_BAN_SECONDS = "ban_seconds";

    @Inject
    SocketHandler socketHandler;

    @Inject
    SessionManager sessionManager;

    @Inject
    ActionHandler mActionHandler;

    private TextView tvBanTimeLeft;
    private CountDownTimer banTimer;

    @Override
    ActionHandler provideActionHandler() {
        return mActionHandler;
    }

    @Override
    SessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban);
        DriverApp.getBaseComponent().inject(this);

        tvBanTimeLeft = (TextView) findViewById(R.id.tv_ban_time_left);
        sessionManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        startCountDown(getIntent().getIntExtra(EXTRA_BAN_SECONDS, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest extra, so later reads see the new ban length.
        setIntent(intent);
        int seconds = intent.getIntExtra(EXTRA_BAN_SECONDS, 0);
        if (seconds <= 0) {
            finish();
        } else {
            startCountDown(seconds);
        }
    }

    private void startCountDown(int seconds) {
        // The previous timer is cancelled first, so an older timer can neither keep writing the
        // label nor finish the screen while a newer ban runs.
        if (banTimer != null) {
            banTimer.cancel();
        }
        // Negative seconds clamp to 0, so a zero-length start still shows 00:00 and closes after
        // the one extra second.
        showTimeLeft(Math.max(seconds, 0));
        // The timer runs one second longer than the ban, e.g. 11000 ms for 10 seconds, so the
        // truncated tick values can reach 0 before onFinish closes the screen.
        banTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(Math.max(seconds, 0) + 1), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so a tick with 900 ms left shows 00:00.
                showTimeLeft(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    private void showTimeLeft(long seconds) {
        tvBanTimeLeft.setText(DateUtils.formatElapsedTime(seconds));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The ban start is stored in epoch seconds, so now is taken in the same unit.
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // Any preference key triggers this check, not only the ban keys. With start 1000 and
        // duration 60 the screen closes on the first change at or after 1060; a duration set to 0
        // closes it on that write.
        if (sessionManager.getDriverBanStartTime() + sessionManager.getDriverBanDuration() <= now) {
            finish();
        }
    }

    /**
     * The empty body swallows Back, so the driver cannot leave the ban screen by hand.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops preference changes from reaching this activity after it is
        // destroyed.
        sessionManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        if (banTimer != null) {
            banTimer.cancel();
        }
    }
}
