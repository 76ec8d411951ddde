/*
 * Builds the GarratraDriverApi client: an OkHttpClient with 30-second timeouts, connection retries
 * and two interceptors, wrapped by Retrofit with RxJava2 call adaptation and lenient Gson
 * conversion. Each call to create returns a new client and proxy.
 */
package garratra.modera.com.driver2.network;

import android.content.Context;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import garratra.modera.com.driver2.network.interceptors.LoggingInterceptor;
import garratra.modera.com.driver2.network.interceptors.NetworkErrorInterceptor;
import garratra.modera.com.driver2.service.rx.NetworkEvent;

public class RestApiService {

    /**
     * Read once when the class loads, from a system property with a fixed fallback, so setting the
     * property later has no effect.
     */
    private static final String API_URL = System.getProperty("garratra.api.url", "https://driver-api.example");

    public static GarratraDriverApi create(Context context, NetworkEvent networkEvent) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .followRedirects(true);

        // Interceptors run in the order added, so the logging interceptor's timing covers the
        // connectivity check as well as the network call.
        builder.addInterceptor(new LoggingInterceptor(true));
        builder.addInterceptor(new NetworkErrorInterceptor(context, networkEvent));


        OkHttpClient client = builder.build();

        // Lenient parsing lets Gson accept responses that are not strictly valid JSON.
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder()
                .setLenient()
                .create());

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(client)
                .baseUrl(API_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory);

        return retrofitBuilder.build().create(GarratraDriverApi.class);
    }
}
