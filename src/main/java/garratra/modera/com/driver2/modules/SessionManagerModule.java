/*
 * Dagger module that hands out one SessionManager built from the Application.
 */
package garratra.modera.com.driver2.modules;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Dagger module that constructs the {@link SessionManager}
 */
@dagger.Module
public class SessionManagerModule {

    public static SessionManager sessionManager;

    @Provides
    @Singleton
    public SessionManager providesSessionManager(Application application) {
        // Only the first call builds the manager; later calls return the stored instance even if a
        // different Application is passed.
        if(sessionManager == null) sessionManager = new SessionManager(application);
        return sessionManager;
    }
}
