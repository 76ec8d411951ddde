/*
 * Shows a fixed no-connection message on a blue background, keeps the screen awake, ignores the
 * back button and closes itself when a ReconnectEvent arrives on the event bus.
 */
package garratra.modera.com.driver2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.bus.event.ReconnectEvent;
import garratra.modera.com.driver2.service.handler.SocketHandler;

public class NoConnectionActivity extends AppCompatActivity {

    @Inject
    SocketHandler socketHandler;


    @Inject
    BusProvider.AndroidBus bus;

    public TextView textView;
    public static DriverApp application;




    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_no_connection);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.textView = (TextView) findViewById(R.id.textView);
        // blue background
        this.textView.setBackgroundColor(Color.BLUE);
        this.textView.setText("No connection with service");
        application = (DriverApp) getApplicationContext();
        // Injection must come before register, because bus stays null until the component fills
        // it.
        DriverApp.getBaseComponent().inject(this);
        bus.register(this);

    }

    @Subscribe
    public void reconnectEvent(ReconnectEvent reconnectEvent) {
        // This is how the activity ends itself, since onBackPressed below does nothing.
        finish();
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister matches the register in onCreate, so the bus keeps no reference to a
        // destroyed activity.
        bus.unregister(this);
    }

    public void onBackPressed() {
    }
}
