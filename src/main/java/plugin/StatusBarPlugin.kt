/*
 * Runs once per dispatch at the root, and does nothing when the root's context is not a
 * ThemeActivity.
 */
package plugin

import android.view.View
import com.caldazo.walkr.base.ThemeActivity
import theming.ThemePlugin

/** Colours the status and navigation bars of the activity that holds the tree. */
class StatusBarPlugin : ThemePlugin {
    override fun applyToRoot(root: View, theme: String) {
        (root.context as? ThemeActivity)?.applyThemeToWindow()
    }
}
