/*
 * Both hooks do nothing by default, so a plugin overrides only the one it needs. The shared
 * reapply sets the theme colours first and then passes the manager's current night-mode flag, so
 * each themed view gets both.
 */
package theming

import android.view.View
import com.caldazo.walkr.theme.ThemeManager

/**
 * One kind of view that ThemeDispatcher re-themes. The dispatcher hands each plugin the root once
 * and then every view of the tree.
 */
interface ThemePlugin {
    fun applyToRoot(root: View, theme: String) {}

    fun applyToView(view: View, theme: String) {}
}

/**
 * A themed view takes the colours of the given theme and of the current day/night mode.
 */
fun ThemeManager.ThemeListener.reapply(theme: String) {
    onThemeColorChanged(theme)
    onNightModeChanged(ThemeManager.getInstance().isNightMode)
}
