/*
 * Builds a Context whose resources use a given locale and ignore the user's font-size setting. The
 * font scale is pinned to 1 and the display's scaled density is reset to match. The locale is then
 * applied through whichever API the running Android version offers.
 */
package garratra.modera.com.driver2.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    /**
     * Returns a new wrapper around the reconfigured context and leaves this wrapper unchanged. On
     * N and later it also sets the default LocaleList for the whole process.
     */
    public ContextWrapper wrap(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        //Size scaling
        configuration.fontScale = 1f;
        DisplayMetrics dm = resources.getDisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Text sized in sp is drawn with scaledDensity, so density times 1 makes 1sp equal 1dp.
        // For example, density 2.0 gives scaledDensity 2.0 whatever the system font scale is.
        dm.scaledDensity = configuration.fontScale * dm.density;

        //Language (and rest of other configs if needed)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);

        } else {
            // Before API 17 there is no createConfigurationContext, so the shared Resources are
            // updated in place and the returned wrapper holds the original context.
            configuration.locale = locale;
            resources.updateConfiguration(configuration, dm);
        }

        return new ContextWrapper(context);
    }
}
