/*
 * Sets BanActivity's three injected fields from providers passed in at construction. injectMembers
 * pulls one value from each provider in a fixed order (socket handler, session manager, action
 * handler) and assigns it through a static helper. Each helper can also be called alone to set one
 * field. The only state kept is the providers.
 */
package garratra.modera.com.driver2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Fills the three injected fields of BanActivity, reading a value from each provider on every
 * call.
 */
public final class BanActivity_MembersInjector implements MembersInjector<BanActivity> {
  /**
   * Providers are stored, not values, so each injection asks again for a value.
   */
  private final Provider<SocketHandler> socketHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ActionHandler> mActionHandlerProvider;

  public BanActivity_MembersInjector(Provider<SocketHandler> socketHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    this.socketHandlerProvider = socketHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.mActionHandlerProvider = mActionHandlerProvider;
  }

  /**
   * Static factory that only calls the constructor with the same three providers.
   */
  public static MembersInjector<BanActivity> create(
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    return new BanActivity_MembersInjector(
        socketHandlerProvider, sessionManagerProvider, mActionHandlerProvider);
  }

  @Override
  public void injectMembers(BanActivity instance) {
    // Whether a repeated get returns the same instance depends on how each provider is scoped, not
    // on this class.
    injectSocketHandler(instance, socketHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMActionHandler(instance, mActionHandlerProvider.get());
  }

  /**
   * Assigns the field directly, so it cannot be made private.
   */
  public static void injectSocketHandler(BanActivity instance, SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }

  /**
   * Like the socket handler helper, this writes the package-visible field directly from the same
   * package.
   */
  public static void injectSessionManager(BanActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The helper name keeps the field's "m" prefix, so the field and the helper must be renamed
   * together.
   */
  public static void injectMActionHandler(BanActivity instance, ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }
}
