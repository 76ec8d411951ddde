/*
 * Fills MessageFragment's two injected fields, the session manager and the order record data
 * source, from their providers, with the session manager set first. The static inject methods
 * write the package-visible fields directly, so either dependency can also be set on its own.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.utils.SessionManager;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<OrderRecordDataSource> orderRecordDSProvider;

  public MessageFragment_MembersInjector(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.orderRecordDSProvider = orderRecordDSProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    return new MessageFragment_MembersInjector(mSessionManagerProvider, orderRecordDSProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // Each get call fetches an instance at injection time; whether repeated injections share one
    // object depends on the provider's scope.
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectOrderRecordDS(instance, orderRecordDSProvider.get());
  }

  public static void injectMSessionManager(
      MessageFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectOrderRecordDS(
      MessageFragment instance, OrderRecordDataSource orderRecordDS) {
    instance.orderRecordDS = orderRecordDS;
  }
}
