/*
 * Gives callers access to order records through OrderRecordDao. Reads pass through as Singles,
 * inserts are Completables run on the io scheduler, and the combined methods chain a read, a
 * change and a write, some followed by a reread. Every update path ends in insert, whose REPLACE
 * rule overwrites the conflicting stored record.
 */
package garratra.modera.com.driver2.database.dao;

import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import garratra.modera.com.driver2.database.model.OrderRecord;
import garratra.modera.com.driver2.database.model.OrderRecordBuilder;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.database.model.RidePayment;

public class OrderRecordDataSource {
    private final OrderRecordDao orderRecordDao;

    public OrderRecordDataSource(OrderRecordDao orderRecordDao) {
        this.orderRecordDao = orderRecordDao;
    }

    public Single<List<OrderRecord>> getAllRecords() {
        return orderRecordDao.getAllRecords();
    }

    public Single<List<OrderRecord>> getUserRecords(String userId) {
        return orderRecordDao.getUserRecords(userId);
    }

    public Single<OrderRecord> getRecord(final String orderId) {
        return orderRecordDao.getRecord(orderId);
    }

    public Completable insert(final OrderRecord orderRecord){
        // Defers the blocking insert until subscription and reports DAO exceptions through onError
        // instead of throwing them.
        return Completable.create(emitter -> {
            if(!emitter.isDisposed()) {
                try {
                    Log.e("OrderRecordDataSource","insert ==> " + orderRecord.toString());
                    orderRecordDao.insert(orderRecord);
                    emitter.onComplete();
                } catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Completable update(final OrderRecord orderRecord) {
        // The log line runs as soon as update is called, while the insert runs only once the
        // result is subscribed.
        Log.e("OrderRecordDataSource","update ==> " + orderRecord.toString());
        return insert(orderRecord);
    }

    public Single<OrderRecord> updateAndGet(OrderRecord orderRecord) {
        Log.e("OrderRecordDataSource","updateAndGet ==> " + orderRecord.orderType.toString());
        // andThen subscribes to the reread only after the insert completes, so the emitted record
        // is the row as stored, not the object passed in.
        return insert(orderRecord)
                .andThen(getRecord(orderRecord.orderId));
    }

    public Single<OrderRecord> update(String orderId, RidePayment item) {
        // Needs an existing row: if no record has this orderId, getRecord signals an error and
        // nothing is written.
        return getRecord(orderId).flatMap(orderRecord -> {
            orderRecord.setRidePayment(item);
            return updateAndGet(orderRecord);
        });
    }

    public Single<RidePayment> getRidePaymentById(String id) {
        return getRecord(id).map(OrderRecord::getRidePayment);
    }

    public Completable updateMessageAtOrderRecord(@NonNull final String orderId, @NonNull OrderRecordMessage newMessage) {
        // Rebuilds the stored record with the new message through OrderRecordBuilder and saves it
        // with update(OrderRecord); the whole chain, including the first read, is subscribed on
        // the io scheduler.
        return getRecord(orderId)
                .map(oldRecord -> new OrderRecordBuilder(oldRecord).setType(newMessage).build())
                .flatMapCompletable(this::update)
                .subscribeOn(Schedulers.io());
    }


}
