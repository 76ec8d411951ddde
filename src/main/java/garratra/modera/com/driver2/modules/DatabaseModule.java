/*
 * Dagger module that builds the database manager from the application context and wraps its two
 * DAOs in data-source objects. It includes AppModule in its bindings.
 */
package garratra.modera.com.driver2.modules;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import garratra.modera.com.driver2.database.DatabaseManager;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;

@Module(includes = AppModule.class)
public class DatabaseModule {

    /**
     * Singleton scope gives one manager per component, and both data sources below receive that
     * same instance.
     */
    @Provides
    @Singleton
    public DatabaseManager provideDatanbaseManager(Application application){
        return DatabaseManager.getDatabaseManager(application.getApplicationContext());
    }

    @Provides
    @Singleton
    public OrderRecordDataSource provideOrderRecordDS(DatabaseManager databaseManager){
        // The data source wraps only the order-record DAO taken from the shared manager.
        return new OrderRecordDataSource(databaseManager.orderRecordDao());
    }

    @Provides
    @Singleton
    public DriverActionDataSourse provideDriverActionDS(DatabaseManager databaseManager){
        return new DriverActionDataSourse(databaseManager.driverActionDao());
    }

}
