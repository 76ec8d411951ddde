/*
 * Dagger members injector that assigns the service's SharedPreferences field from a provider.
 * injectMembers fetches one instance per call and passes it to the static setter. That setter
 * writes the package-visible field directly, which is why this class shares the service's package.
 */
package garratra.modera.com.driver2.service.activityrecognition;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectedActivitiesIntentService_MembersInjector implements MembersInjector<DetectedActivitiesIntentService> {
    private final Provider<SharedPreferences> mSharedPreferencesProvider;

    public DetectedActivitiesIntentService_MembersInjector(Provider<SharedPreferences> mSharedPreferencesProvider) {
        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    }

    public static MembersInjector<DetectedActivitiesIntentService> create(Provider<SharedPreferences> mSharedPreferencesProvider) {
        return new DetectedActivitiesIntentService_MembersInjector(mSharedPreferencesProvider);
    }

    @Override
    public void injectMembers(DetectedActivitiesIntentService instance) {
        injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    }

    public static void injectMSharedPreferences(DetectedActivitiesIntentService instance, SharedPreferences mSharedPreferences) {
        instance.mSharedPreferences = mSharedPreferences;
    }
}
