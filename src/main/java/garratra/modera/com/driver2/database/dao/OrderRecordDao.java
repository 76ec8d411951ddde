/*
 * Declares Room access to the order_record table: an insert that replaces a conflicting row,
 * entity delete, deletion of every row, and reads by orderId, by userId or of every record as
 * RxJava Singles.
 */
package garratra.modera.com.driver2.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

import garratra.modera.com.driver2.database.model.OrderRecord;

@Dao
public interface OrderRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OrderRecord orderRecord);

    @Delete
    void delete(OrderRecord orderRecord);

    @Query("DELETE FROM order_record")
    void nukeTable();

    /**
     * Signals an error rather than emitting null when no record has the orderId; the list queries
     * emit an empty list instead.
     */
    @Query("SELECT * from order_record WHERE orderId = :orderId")
    Single<OrderRecord> getRecord(final String orderId);

    @Query("SELECT * from order_record")
    Single<List<OrderRecord>> getAllRecords();

    @Query("SELECT * from order_record WHERE userId = :userId")
    Single<List<OrderRecord>> getUserRecords(String userId);
}
