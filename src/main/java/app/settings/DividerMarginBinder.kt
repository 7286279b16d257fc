/*
 * Sets the divider's left and right margins from model.data and model.extra, which must be Int
 * pixel values; a null value resets that margin to 0.
 */
package app.settings

import android.view.View
import android.widget.RelativeLayout
import card.BaseCard
import com.caldazo.walkr.R
import model.ListItem

class DividerMarginBinder : BaseCard() {

    override fun bind(model: ListItem) {
        val line = view.findViewById<View>(R.id.divider)
        val params = line.layoutParams as RelativeLayout.LayoutParams
        if (model.data != null) {
            params.leftMargin = model.data as Int
        } else {
            params.leftMargin = 0
        }
        if (model.extra != null) {
            params.rightMargin = model.extra as Int
        } else {
            params.rightMargin = 0
        }
        // Assigning layoutParams back makes the view request a new layout with the changed
        // margins.
        line.layoutParams = params
    }
}
