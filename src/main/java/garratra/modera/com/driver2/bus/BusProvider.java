package garratra.modera.com.driver2.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Home of the app's event bus type. AppModule makes the one AndroidBus of the component.
 */
public final class BusProvider {

    private BusProvider() {
    }

    /**
     * An Otto bus whose subscribers are always called on the main thread: a post from another
     * thread is handed to the main Looper and delivered there.
     */
    public static class AndroidBus extends Bus {

        private final Handler mainThread = new Handler(Looper.getMainLooper());

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mainThread.post(() -> super.post(event));
            }
        }
    }
}
