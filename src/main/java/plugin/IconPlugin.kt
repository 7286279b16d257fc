/*
 * Re-themes image views that also listen for theme changes; plain image views are skipped, so
 * their colours stay as set.
 */
package plugin

import android.view.View
import android.widget.ImageView
import com.caldazo.walkr.theme.ThemeManager
import theming.ThemePlugin
import theming.reapply

/** Themed icons and images. */
class IconPlugin : ThemePlugin {
    override fun applyToView(view: View, theme: String) {
        if (view is ImageView && view is ThemeManager.ThemeListener) {
            view.reapply(theme)
        }
    }
}
