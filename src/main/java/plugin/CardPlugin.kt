/*
 * Re-applies the theme colours and the current day or night mode to card and corner-shadow
 * layouts, the two kinds BackgroundPlugin skips.
 */
package plugin

import android.view.View
import com.caldazo.walkr.theme.ThemeCardLayout
import com.caldazo.walkr.theme.ThemeCornerShadowLayout
import theming.ThemePlugin
import theming.reapply

/** Cards and their shadows. */
class CardPlugin : ThemePlugin {
    override fun applyToView(view: View, theme: String) {
        if (view is ThemeCardLayout) {
            view.reapply(theme)
        } else if (view is ThemeCornerShadowLayout) {
            view.reapply(theme)
        }
    }
}
