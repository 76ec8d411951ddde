/*
 * Fronts DriverActionDao for callers. Reads pass straight through as the DAO's Singles; inserts
 * are wrapped in a Completable subscribed on the RxJava io scheduler and do nothing until
 * subscribed; the two delete methods call the DAO directly on the caller's thread.
 */
package garratra.modera.com.driver2.database.dao;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import garratra.modera.com.driver2.database.model.DriverAction;

public class DriverActionDataSourse {
    private final DriverActionDao driverActionDao;

    public DriverActionDataSourse(DriverActionDao driverActionDao) {
        this.driverActionDao = driverActionDao;
    }

    public Single<List<DriverAction>> getAllDriverActions() {
        return driverActionDao.getAllDriverActions();
    }

    public Single<DriverAction> getDriverActionsByOfferId(final String offerId) {
        return driverActionDao.getDriverActionsByOfferId(offerId);
    }

    public Completable insert(final DriverAction driverAction){
        // Checks for disposal before the blocking insert so a cancelled subscriber causes no
        // write, and passes any DAO exception to onError.
        return Completable.create(emitter -> {
            if(!emitter.isDisposed()) {
                try {
                    driverActionDao.insert(driverAction);
                    emitter.onComplete();
                } catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same as insert: the DAO's REPLACE conflict rule overwrites the stored row that has this
     * offerId.
     */
    public Completable update(final DriverAction driverAction) {
        return insert(driverAction);
    }

    /**
     * Runs synchronously on the calling thread, unlike insert.
     */
    public void deleteRowsByOfferId(String offerId){
        driverActionDao.nukeToSpeficicDriverActionByOrder(offerId);
    }

    public void nukeTable() {
        driverActionDao.nukeTable();
    }
}
