/*
 * Base Android service that receives its shared dependencies by injection in onCreate and offers
 * helpers that build bus events and post connection changes. Subclasses use the injected fields,
 * the shared Timer and the driver state kept here.
 */
package garratra.modera.com.driver2.service;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.gson.Gson;

import java.util.Timer;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.bus.event.OrderCancelEvent;
import garratra.modera.com.driver2.bus.event.OrderEvent;
import garratra.modera.com.driver2.bus.event.ServiceConnectedEvent;
import garratra.modera.com.driver2.bus.event.ServiceDisconnectEvent;
import garratra.modera.com.driver2.bus.event.driver.Status;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.timer.LocationSendTimer;
import garratra.modera.com.driver2.utils.SessionManager;

public abstract class BaseService extends Service {

    /**
     * Package-private so the members injector in this package can assign them; all stay null until
     * onCreate has run the injection.
     */
    @Inject BusProvider.AndroidBus bus;
    @Inject ActionHandler actionHandler;
    @Inject SocketHandler socketHandler;
    @Inject SessionManager sessionManager;
    @Inject MediaPlayer mediaPlayer;
    @Inject Gson gson;

    @Inject
    Vibrator vib;

    public Timer timer;
    public LocationSendTimer locationSendTimer;


    /**
     * Starts as the server-side IDLE status string.
     */
    public String driverState = DriverState.DRIVER_STATUS_IDLE;
    public Status.Statuses currentStatus;


    public DriverApp app;
    @Override
    public void onCreate() {

        // super.onCreate runs first, then the component fills the fields, so nothing in this class
        // may touch them before this point.
        super.onCreate();
        app = (DriverApp) getApplication();
        DriverApp.getBaseComponent().inject(this);
    }

    public OrderEvent order(Order order){
        return new OrderEvent(order);
    }

    public OrderCancelEvent orderCancel(Order order){return new OrderCancelEvent(order);}

    public ServiceDisconnectEvent disconnected(){
        return new ServiceDisconnectEvent();
    }

    public ServiceConnectedEvent connected(){
        return new ServiceConnectedEvent();
    }

    /**
     * Posts a fresh disconnect event on the injected bus; connect does the same with a connected
     * event.
     */
    public void disconnect(){
        bus.post(disconnected());
    }

    public void connect(){
        bus.post(connected());
    }

    public void Log(String tag, String msg) {
    }

    public static void LogWS( String msg) {
    }

    public void Log(String tag) {
    }
}
