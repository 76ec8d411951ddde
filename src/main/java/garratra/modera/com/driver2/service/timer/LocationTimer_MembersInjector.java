/*
 * Dagger members injector for LocationTimer. It keeps one provider per injected field, and
 * injectMembers takes an instance from each to assign the socket handler, the shared preferences
 * and the location manager. LocationTimer calls its component's inject partway through its
 * constructor and uses garratraLocationManager right afterwards. All three assignments must
 * therefore be complete before onStarted is reached.
 */
package garratra.modera.com.driver2.service.timer;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.location.GarratraLocationManager;

public final class LocationTimer_MembersInjector implements MembersInjector<LocationTimer> {
  private final Provider<SocketHandler> socketHandlerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<GarratraLocationManager> garratraLocationManagerProvider;

  public LocationTimer_MembersInjector(
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<GarratraLocationManager> garratraLocationManagerProvider) {
    this.socketHandlerProvider = socketHandlerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.garratraLocationManagerProvider = garratraLocationManagerProvider;
  }

  public static MembersInjector<LocationTimer> create(
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<GarratraLocationManager> garratraLocationManagerProvider) {
    return new LocationTimer_MembersInjector(socketHandlerProvider, mSharedPreferencesProvider, garratraLocationManagerProvider);
  }

  @Override
  public void injectMembers(LocationTimer instance) {
    injectSocketHandler(instance, socketHandlerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    // None of the three setters reads another field, so the order of assignment does not change
    // the result.
    injectGarratraLocationManager(instance, garratraLocationManagerProvider.get());
  }

  /**
   * The static setters let a component assign one field from an instance it already holds, without
   * going through a provider.
   */
  public static void injectSocketHandler(LocationTimer instance, SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }

  public static void injectMSharedPreferences(LocationTimer instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectGarratraLocationManager(LocationTimer instance,
      GarratraLocationManager garratraLocationManager) {
    instance.garratraLocationManager = garratraLocationManager;
  }
}
