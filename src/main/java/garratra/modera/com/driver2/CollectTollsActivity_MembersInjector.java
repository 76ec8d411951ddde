/*
 * Sets CollectTollsActivity's three injected fields from providers handed over when it is created.
 * injectMembers takes one value from each provider in a fixed order (action handler, session
 * manager, order record data source) and writes it through a static helper. The helpers also work
 * alone to set a single field. Only the three providers are kept between calls.
 */
package garratra.modera.com.driver2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Fills the three injected fields of CollectTollsActivity, reading a value from each provider on
 * every call.
 */
public final class CollectTollsActivity_MembersInjector implements MembersInjector<CollectTollsActivity> {
  /**
   * Each provider is kept rather than a value, so every injection asks for a value again.
   */
  private final Provider<ActionHandler> mActionHandlerProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<OrderRecordDataSource> orderRecordDSProvider;

  public CollectTollsActivity_MembersInjector(Provider<ActionHandler> mActionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    this.mActionHandlerProvider = mActionHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.orderRecordDSProvider = orderRecordDSProvider;
  }

  /**
   * Factory method equivalent to calling the constructor with the same providers.
   */
  public static MembersInjector<CollectTollsActivity> create(
      Provider<ActionHandler> mActionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    return new CollectTollsActivity_MembersInjector(
        mActionHandlerProvider, mSessionManagerProvider, orderRecordDSProvider);
  }

  @Override
  public void injectMembers(CollectTollsActivity instance) {
    // Provider scope decides whether two injections receive the same action handler instance.
    injectMActionHandler(instance, mActionHandlerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectOrderRecordDS(instance, orderRecordDSProvider.get());
  }

  /**
   * Assigns the field directly, so it cannot be made private.
   */
  public static void injectMActionHandler(CollectTollsActivity instance,
      ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }

  /**
   * Writes the package-visible field directly, which works only because both classes share the
   * package.
   */
  public static void injectMSessionManager(CollectTollsActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  /**
   * The data source field is assigned as given, and no value is checked before the write.
   */
  public static void injectOrderRecordDS(CollectTollsActivity instance,
      OrderRecordDataSource orderRecordDS) {
    instance.orderRecordDS = orderRecordDS;
  }
}
