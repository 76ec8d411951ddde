/*
 * Supplies the SessionManager to Dagger. get() resolves the Application provider and passes the
 * result through the static proxy to SessionManagerModule.providesSessionManager. That method
 * returns the module's stored manager, so repeated calls yield the same object.
 */
package garratra.modera.com.driver2.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import garratra.modera.com.driver2.utils.SessionManager;

public final class SessionManagerModule_ProvidesSessionManagerFactory implements Factory<SessionManager> {

    private final SessionManagerModule module;

    private final Provider<Application> applicationProvider;

    public SessionManagerModule_ProvidesSessionManagerFactory(SessionManagerModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SessionManager get() {
        // The Application is fetched on every call, even though the module ignores it once its
        // static manager exists.
        return providesSessionManager(module, this.applicationProvider.get());
    }

    public static SessionManagerModule_ProvidesSessionManagerFactory create(SessionManagerModule module, Provider<Application> applicationProvider) {
        return new SessionManagerModule_ProvidesSessionManagerFactory(module, applicationProvider);
    }

    public static SessionManager providesSessionManager(SessionManagerModule instance, Application application) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.providesSessionManager(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
