/*
 * Checks for signs that device location may be simulated: the mock-location developer setting,
 * other installed apps that request the mock-location permission, and whether a given Location
 * came from a mock provider. The three checks are independent static methods with no shared state,
 * so callers may combine them in any order.
 */
package garratra.modera.com.driver2.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

public class GpsSpoofManager {

    public static boolean isMockSettingsON(Context context) {
        //returns true if mock location enabled, false if not enabled.
        // The setting is absent (null) on devices without it, which counts as not enabled.
        String mockLocation = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION);
        if (mockLocation == null || mockLocation.equals("0"))
            return false;
        else
            return true;
    }

    /**
     * Scans the requested permissions of every installed package, skipping this app's own package.
     * Returns true if at least one other package asks for the mock-location permission. It queries
     * the package manager once per installed app, so its cost grows with the number of apps.
     */
    public static boolean areThereMockPermissionApps(Context context) {
        int count = 0;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        if (requestedPermissions[i]
                                .equals("android.permission.ACCESS_MOCK_LOCATION")

                                && !applicationInfo.packageName.equals(context.getPackageName())) {
                            count++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be looked up is logged and skipped, and the scan
                // continues.
                Log.e("Got exception ", e.getMessage());
            }
        }

        if (count > 0)
            return true;
        return false;
    }

    /**
     * From API 18 the Location itself records whether a mock provider produced it. On older
     * versions only the global setting can be read, and any value other than "0" counts as mock.
     */
    public static boolean isfromMockProvider(Context context, Location location) {
        boolean isMockLocation;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            isMockLocation = location.isFromMockProvider();
        } else {
            String mockLocation = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ALLOW_MOCK_LOCATION);
            isMockLocation = !mockLocation.equals("0");
        }
        return isMockLocation;
    }
}
