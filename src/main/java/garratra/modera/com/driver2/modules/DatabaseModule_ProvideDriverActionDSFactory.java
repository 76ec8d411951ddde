/*
 * Dagger factory for DriverActionDataSourse. Each get() takes a DatabaseManager from its provider,
 * hands it to DatabaseModule.provideDriverActionDS and checks that the result is not null.
 */
package garratra.modera.com.driver2.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.DatabaseManager;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;

public final class DatabaseModule_ProvideDriverActionDSFactory implements Factory<DriverActionDataSourse> {
  private final DatabaseModule module;

  /**
   * Supplies the manager whose DAO the data source wraps. It is read once per get() call, not at
   * construction.
   */
  private final Provider<DatabaseManager> managerProvider;

  public DatabaseModule_ProvideDriverActionDSFactory(
      DatabaseModule module, Provider<DatabaseManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public DriverActionDataSourse get() {
    return provideDriverActionDS(module, managerProvider.get());
  }

  public static DatabaseModule_ProvideDriverActionDSFactory create(
      DatabaseModule module, Provider<DatabaseManager> managerProvider) {
    return new DatabaseModule_ProvideDriverActionDSFactory(module, managerProvider);
  }

  public static DriverActionDataSourse provideDriverActionDS(
      DatabaseModule instance, DatabaseManager databaseManager) {
    // Throws a NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideDriverActionDS(databaseManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
