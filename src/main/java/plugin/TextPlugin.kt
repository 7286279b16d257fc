/*
 * Re-themes text views that listen for theme changes, passing both the theme name and the current
 * night mode.
 */
package plugin

import android.view.View
import android.widget.TextView
import com.caldazo.walkr.theme.ThemeManager
import theming.ThemePlugin
import theming.reapply

/** Themed texts. */
class TextPlugin : ThemePlugin {
    override fun applyToView(view: View, theme: String) {
        if (view is TextView && view is ThemeManager.ThemeListener) {
            view.reapply(theme)
        }
    }
}
