package garratra.modera.com.driver2.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import garratra.modera.com.driver2.database.converters.DateTypeConverter;
import garratra.modera.com.driver2.database.dao.DriverActionDao;
import garratra.modera.com.driver2.database.dao.OrderRecordDao;
import garratra.modera.com.driver2.database.model.DriverAction;
import garratra.modera.com.driver2.database.model.OrderRecord;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.database.model.OrderType;

/**
 * The app's Room database: order records and driver actions. Its implementation is
 * DatabaseManager_Impl, which Room finds by name.
 */
@Database(entities = {OrderRecord.class, DriverAction.class}, version = 1, exportSchema = false)
@TypeConverters({DateTypeConverter.class, OrderType.class, OrderRecordMessage.class})
public abstract class DatabaseManager extends RoomDatabase {

    private static final String DATABASE_NAME = "driver_database";

    private static volatile DatabaseManager sInstance;

    public abstract OrderRecordDao orderRecordDao();

    public abstract DriverActionDao driverActionDao();

    /**
     * Opens the database on the first call; later calls return the same instance. Main-thread
     * queries are allowed because DriverMapFragment and PitConfirmTollsFragment read a record with
     * blockingGet() on the main thread.
     */
    public static DatabaseManager getDatabaseManager(Context context) {
        if (sInstance == null) {
            synchronized (DatabaseManager.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            DatabaseManager.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
