/*
 * Declares the one call a bound client can make to pass a location on.
 */
package garratra.modera.com.driver2.service;

import garratra.modera.com.driver2.service.handler.action.LocationAction;

public interface TaxiFunctions {

    void sendLocationToSocket(LocationAction locationData);
}
