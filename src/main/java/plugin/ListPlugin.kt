/*
 * Makes each RecyclerView rebind all its rows; a list without an adapter is skipped by the null
 * check.
 */
package plugin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import theming.ThemePlugin

/** Lists rebind their rows, so rows drawn with the old colours are drawn again. */
class ListPlugin : ThemePlugin {
    override fun applyToView(view: View, theme: String) {
        if (view is RecyclerView) {
            view.adapter?.notifyDataSetChanged()
        }
    }
}
