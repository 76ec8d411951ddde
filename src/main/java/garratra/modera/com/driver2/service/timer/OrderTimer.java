package garratra.modera.com.driver2.service.timer;

import android.app.Activity;
import android.os.CountDownTimer;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.bus.event.OrderCancelEvent;
import garratra.modera.com.driver2.bus.event.TimerTickEvent;
import garratra.modera.com.driver2.network.obj.Order;

/**
 * CountDownTimer that posts a TimerTickEvent each tick and an OrderCancelEvent when the countdown runs out.
 */
public class OrderTimer extends CountDownTimer {


    @Inject
    BusProvider.AndroidBus bus;
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public OrderTimer(long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        DriverApp app = (DriverApp) activity.getApplicationContext();
        // This must precede bus.register, because bus is null until injected.
        DriverApp.getBaseComponent().inject(this);
        bus.register(this);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        bus.post(new TimerTickEvent(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        try {
            // The event carries a freshly constructed Order, not one passed in to this timer.
            bus.post(new OrderCancelEvent(new Order()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
