/*
 * Dagger module that exposes the default SharedPreferences of the DriverApp given to its
 * constructor as a graph singleton.
 */
package garratra.modera.com.driver2.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

import garratra.modera.com.driver2.DriverApp;

@dagger.Module
public class SharedPreferencesModule {

    private DriverApp application;

    public SharedPreferencesModule(DriverApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(){
        // Uses the app's default preferences file, the same one any other PreferenceManager
        // default lookup reads.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
