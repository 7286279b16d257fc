/*
 * Thin wrapper over a Context's PackageManager and AppOpsManager for looking up installed packages
 * by name and for checking whether a package name belongs to a uid. Each lookup asks the Context
 * for its PackageManager again and lets NameNotFoundException reach the caller.
 */
package app.pkginfo;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RecentlyNonNull;

public class PackageInfoHelper {
    private final Context context;

    public PackageInfoHelper(@RecentlyNonNull Context context) {
        this.context = context;
    }

    @RecentlyNonNull
    public ApplicationInfo getApplicationInfo(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @RecentlyNonNull
    public CharSequence getApplicationLabel(@RecentlyNonNull String packageName) throws PackageManager.NameNotFoundException {
        // The label lookup first fetches ApplicationInfo with flags 0, so an unknown package
        // throws before any label is read.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    @TargetApi(19)
    public final boolean isPackageAllowed(int uid, @RecentlyNonNull String packageName) {
        try {
            // "appops" is the service name behind Context.APP_OPS_SERVICE. checkPackage throws
            // SecurityException when the package does not belong to the uid, and the catch turns
            // that into false.
            AppOpsManager appOperationsManager = (AppOpsManager) this.context.getSystemService("appops");
            if (appOperationsManager != null) {
                appOperationsManager.checkPackage(uid, packageName);
                return true;
            }
            // A missing AppOpsManager is not reported as false: the NullPointerException escapes,
            // because only SecurityException is caught.
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException e) {
            return false;
        }
    }
}
