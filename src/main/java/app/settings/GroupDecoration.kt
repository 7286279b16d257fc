/*
 * Fills a settings group card on each bind. It looks up the title view every time and picks the
 * setter from the runtime type of the item's data.
 */
package app.settings

import android.view.View
import card.BaseCard
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeTextView
import model.ListItem

/**
 * The frame of a settings group (types 666003 and 666004): it shows the title that the item
 * carries (a string resource or text) and leaves the rows to whoever fills the group.
 */
class GroupDecoration : BaseCard() {

    override fun bind(model: ListItem) {
        val title = view.findViewById<View>(R.id.setting_group_title) as ThemeTextView
        // Any other data type, null included, leaves the title text unchanged.
        when (val data = model.data) {
            is Int -> title.setText(data)
            is CharSequence -> title.text = data
        }
    }
}
