/*
 * Dagger module that builds the app-wide objects from the one DriverApp instance it is given.
 * Every provider except the LocationRequest is @Singleton, so the component creates each of them
 * once and shares it. The application also serves as the Context for analytics, the alarm sound
 * and the vibrator service.
 */
package garratra.modera.com.driver2.modules;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.bus.BusProvider;

/**
 * Dagger module for the application-wide objects, built by DriverApp with itself.
 */
@Module
public class AppModule {

    /**
     * This is the Context passed to every provider that needs one. The module therefore lives as
     * long as the application does.
     */
    private DriverApp application;

    public AppModule(DriverApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    BusProvider.AndroidBus providesBus() {
        return new BusProvider.AndroidBus();
    }

    @Provides
    @Singleton
    FirebaseAnalytics providesFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(application);
    }

    @Provides
    @Singleton
    Gson providesGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    MediaPlayer providesMediaPlayer() {
        // The new-order sound that TaxiService starts on an OrderEvent.
        return MediaPlayer.create(application, R.raw.alarm);
    }

    @Provides
    @Singleton
    Vibrator providesVibrator() {
        return (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * This provider has no scope, so each injection gets a freshly built request.
     */
    @Provides
    LocationRequest provideLocationRequest() {
        // The request asks for high-accuracy fixes about every 5000 ms, that is, once every 5
        // seconds.
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5000);
    }
}
