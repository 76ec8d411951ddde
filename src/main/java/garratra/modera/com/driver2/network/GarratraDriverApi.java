/*
 * Retrofit contract for the driver backend: one POST to the base path that sends an Action as the
 * body and an ActionHeader in the x-garratra header, and emits the ActionResponse.
 */
package garratra.modera.com.driver2.network;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import garratra.modera.com.driver2.service.ActionHeader;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.handler.action.Action;

public interface GarratraDriverApi {

    @POST("/")
    Observable<ActionResponse> sendAction(@Body Action action, @Header("x-garratra") ActionHeader header);
}
