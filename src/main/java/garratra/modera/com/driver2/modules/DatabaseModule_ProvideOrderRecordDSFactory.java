/*
 * Dagger factory for OrderRecordDataSource. Each get() takes a DatabaseManager from its provider,
 * passes it to DatabaseModule.provideOrderRecordDS and checks that the result is not null.
 */
package garratra.modera.com.driver2.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.DatabaseManager;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;

public final class DatabaseModule_ProvideOrderRecordDSFactory implements Factory<OrderRecordDataSource> {
  private final DatabaseModule module;

  /**
   * Supplies the manager whose order-record DAO the data source wraps. It is read once per get()
   * call.
   */
  private final Provider<DatabaseManager> managerProvider;

  public DatabaseModule_ProvideOrderRecordDSFactory(
      DatabaseModule module, Provider<DatabaseManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public OrderRecordDataSource get() {
    return provideOrderRecordDS(module, managerProvider.get());
  }

  public static DatabaseModule_ProvideOrderRecordDSFactory create(
      DatabaseModule module, Provider<DatabaseManager> managerProvider) {
    return new DatabaseModule_ProvideOrderRecordDSFactory(module, managerProvider);
  }

  public static OrderRecordDataSource provideOrderRecordDS(
      DatabaseModule instance, DatabaseManager databaseManager) {
    // Throws a NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideOrderRecordDS(databaseManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
