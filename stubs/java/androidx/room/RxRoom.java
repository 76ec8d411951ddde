/*
 * Stand-in for androidx.room.RxRoom of room-rxjava2 (not served at Room 2.2.x): only
 * createSingle, as the DAO _Impl files call it.
 */
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    /**
     * The query runs on each subscribe; an EmptyResultSetException thrown by the callable (or any
     * other error) ends the Single in onError.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }
}
