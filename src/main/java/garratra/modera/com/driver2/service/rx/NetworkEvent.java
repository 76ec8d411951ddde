package garratra.modera.com.driver2.service.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import garratra.modera.com.driver2.bus.event.NetworkState;

/**
 * App-wide stream of network failures. Listeners get only the states published after they
 * subscribe, on the thread that publishes them.
 */
public class NetworkEvent {

    private static NetworkEvent sInstance;

    private final Subject<NetworkState> subject = PublishSubject.<NetworkState>create().toSerialized();

    public static synchronized NetworkEvent getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkEvent();
        }
        return sInstance;
    }

    public void publish(NetworkState state) {
        subject.onNext(state);
    }

    public Observable<NetworkState> getNetworkEvents() {
        return subject.hide();
    }
}
