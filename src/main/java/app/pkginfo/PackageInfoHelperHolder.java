/*
 * Keeps one process-wide PackageInfoHelper, created lazily on the first getInstance call while
 * holding the holder's lock.
 */
package app.pkginfo;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public class PackageInfoHelperHolder {
    private static PackageInfoHelperHolder instance = new PackageInfoHelperHolder();
    private PackageInfoHelper helper = null;

    @RecentlyNonNull
    public static PackageInfoHelper getInstance(@RecentlyNonNull Context context) {
        PackageInfoHelperHolder holder = instance;
        PackageInfoHelper helper;
        synchronized (holder) {
            if (holder.helper == null) {
                // The application context is preferred so the shared helper does not keep an
                // activity alive. Later calls ignore their context argument and return the first
                // helper.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                holder.helper = new PackageInfoHelper(context);
            }
            helper = holder.helper;
        }
        return helper;
    }
}
