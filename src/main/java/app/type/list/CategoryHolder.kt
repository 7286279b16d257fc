/*
 * Binds a list row that shows a category heading, taking its text from the TypeCategory carried in
 * the item's data.
 */
package app.type.list

import android.widget.TextView
import com.caldazo.pig.R
import com.caldazo.pig.ui.type.TypeCategory
import model.ListItem
import card.BaseCard

class CategoryHolder : BaseCard() {
    override fun bind(model: ListItem) {
        val name = itemView.findViewById<TextView>(R.id.category_name)
        name.text = (model.data as TypeCategory).categoryName
    }
}
