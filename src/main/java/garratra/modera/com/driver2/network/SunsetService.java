/*
 * Retrofit contract and builder for a public sunrise and sunset lookup. getSunset sends today's
 * date with a latitude and longitude and emits the parsed SunsetResult. Creator assembles its own
 * OkHttpClient with two logging interceptors, kept apart from the driver API client.
 */
package garratra.modera.com.driver2.network;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import garratra.modera.com.driver2.network.obj.SunsetResult;

public interface SunsetService {

    /**
     * Interface fields are static final, so the property is read once, when the interface is
     * initialised.
     */
    String ENDPOINT = System.getProperty("garratra.sunset.url", "http://api.sunrise-sunset.org/");

    @GET("/json?date=today&formatted=0")
    Observable<SunsetResult> getSunset(@Query("lat") double lat, @Query("lng") double lng);

    class Creator {
        /**
         * Each call builds a new client and a new proxy.
         */
        public static SunsetService newSunsetService() {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            HttpLoggingInterceptor interceptorHeaders = new HttpLoggingInterceptor();
            interceptorHeaders.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            final OkHttpClient client = new OkHttpClient.Builder()
                    .followRedirects(true)
                    .addInterceptor(interceptor)
                    .addInterceptor(interceptorHeaders).build();

            // No timeouts are set here, so OkHttp's defaults apply.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ENDPOINT)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            return retrofit.create(SunsetService.class);
        }
    }
}
