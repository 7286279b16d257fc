/*
 * Switches the navigation bar buttons between dark and light by setting or clearing one system UI
 * flag on the activity's decor view; before API 26, both methods leave the window unchanged.
 */
package app.util2;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Navigation bar icon style.
 */
public class WindowUtils {

    /**
     * Dark buttons on a light navigation bar; false where the system has no light navigation bar.
     */
    public static boolean setLightNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // The OR adds the flag and keeps every other visibility flag that is already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        return true;
    }

    /**
     * Light buttons on a dark navigation bar.
     */
    public static void setDarkNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // AND with the complement clears this flag alone.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
