/*
 * Declares Room access to the driver_actions table: an insert that replaces a conflicting row,
 * deletes by entity, by offerId or of every row, and reads returned as RxJava Singles.
 */
package garratra.modera.com.driver2.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

import garratra.modera.com.driver2.database.model.DriverAction;

@Dao
public interface DriverActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DriverAction driverAction);

    @Delete
    void delete(DriverAction driverAction);

    @Query("DELETE FROM driver_actions where offerId = :offerId")
    void nukeToSpeficicDriverActionByOrder(String offerId);

    @Query("DELETE FROM driver_actions")
    void nukeTable();

    @Query("SELECT * from driver_actions")
    Single<List<DriverAction>> getAllDriverActions();

    /**
     * Because the return type is a Single, a missing offerId makes it signal an error rather than
     * emit null.
     */
    @Query("SELECT * from driver_actions where offerId = :offerId")
    Single<DriverAction> getDriverActionsByOfferId(final String offerId);
}
