/*
 * Sets the header_footer view's width to model.data as Int pixels, or to the divider_height
 * dimension when data is null.
 */
package app.settings

import android.view.View
import card.BaseCard
import com.caldazo.walkr.R
import model.ListItem

class HeaderFooterBinder : BaseCard() {
    override fun bind(model: ListItem) {
        val header = view.findViewById<View>(R.id.header_footer)

        if (model.data != null) {
            header.layoutParams.width = model.data as Int
        } else {
            header.layoutParams.width = header.context.resources
                .getDimensionPixelOffset(R.dimen.divider_height)
        }
    }
}
