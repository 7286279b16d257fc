/*
 * attach has an empty body and does not read the activity it receives.
 */
package hook.startup

import android.app.Activity

/**
 * Called first in the home screen's onCreate, before the theme and content are set up. The app
 * has nothing to run there yet.
 */
object StartupHook {
    fun attach(activity: Activity) {
    }
}
