/*
 * Re-themes every themed container except cards and corner shadows, which CardPlugin handles, so
 * these two plugins never both reapply one view.
 */
package plugin

import android.view.View
import android.view.ViewGroup
import com.caldazo.walkr.theme.ThemeCardLayout
import com.caldazo.walkr.theme.ThemeCornerShadowLayout
import com.caldazo.walkr.theme.ThemeManager
import theming.ThemePlugin
import theming.reapply

/** Themed layouts other than cards: their backgrounds. */
class BackgroundPlugin : ThemePlugin {
    override fun applyToView(view: View, theme: String) {
        if (view is ViewGroup && view is ThemeManager.ThemeListener &&
            view !is ThemeCardLayout && view !is ThemeCornerShadowLayout) {
            view.reapply(theme)
        }
    }
}
