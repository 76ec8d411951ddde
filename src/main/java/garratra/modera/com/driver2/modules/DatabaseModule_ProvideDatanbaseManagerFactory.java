/*
 * Dagger factory for the database manager. On each get() it reads the Application from its
 * provider, passes it to DatabaseModule.provideDatanbaseManager and rejects a null result.
 */
package garratra.modera.com.driver2.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.DatabaseManager;

public final class DatabaseModule_ProvideDatanbaseManagerFactory implements Factory<DatabaseManager> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideDatanbaseManagerFactory(
      DatabaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseManager get() {
    // The provider is read inside get(), not in the constructor, so the Application is resolved
    // only when a manager is actually requested.
    return provideDatanbaseManager(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvideDatanbaseManagerFactory create(
      DatabaseModule module, Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideDatanbaseManagerFactory(module, applicationProvider);
  }

  public static DatabaseManager provideDatanbaseManager(
      DatabaseModule instance, Application application) {
    // A null manager from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideDatanbaseManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
