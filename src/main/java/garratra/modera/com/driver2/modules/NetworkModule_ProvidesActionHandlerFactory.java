/*
 * Dagger factory for ActionHandler. get() calls NetworkModule.providesActionHandler, which returns
 * the handler kept in a static field, so repeated calls yield the same object.
 */
package garratra.modera.com.driver2.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import garratra.modera.com.driver2.service.handler.ActionHandler;

public final class NetworkModule_ProvidesActionHandlerFactory implements Factory<ActionHandler> {
  private final NetworkModule module;

  public NetworkModule_ProvidesActionHandlerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ActionHandler get() {
    return providesActionHandler(module);
  }

  public static NetworkModule_ProvidesActionHandlerFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesActionHandlerFactory(module);
  }

  /**
   * Throws a NullPointerException with this message if the module returns null.
   */
  public static ActionHandler providesActionHandler(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.providesActionHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
