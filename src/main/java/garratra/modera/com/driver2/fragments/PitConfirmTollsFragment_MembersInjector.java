/*
 * Dagger members injector that sets PitConfirmTollsFragment's orderRecordDS field. injectMembers
 * takes a value from the provider on each call and passes it to the static injectOrderRecordDS,
 * which only assigns the field. Code that already holds a data source can call that static method
 * directly.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;

public final class PitConfirmTollsFragment_MembersInjector
    implements MembersInjector<PitConfirmTollsFragment> {
  private final Provider<OrderRecordDataSource> orderRecordDSProvider;

  public PitConfirmTollsFragment_MembersInjector(
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    this.orderRecordDSProvider = orderRecordDSProvider;
  }

  public static MembersInjector<PitConfirmTollsFragment> create(
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    return new PitConfirmTollsFragment_MembersInjector(orderRecordDSProvider);
  }

  @Override
  public void injectMembers(PitConfirmTollsFragment instance) {
    injectOrderRecordDS(instance, orderRecordDSProvider.get());
  }

  public static void injectOrderRecordDS(PitConfirmTollsFragment instance,
      OrderRecordDataSource orderRecordDS) {
    instance.orderRecordDS = orderRecordDS;
  }
}
