/*
 * Binds a selectable type icon tied to the items value of the host's TypeViewModel. A checked item
 * is written as that value during bind. An observer built from the item, icon and container is
 * registered on items, and clicks go to a handler given the view model and the item.
 */
package app.type.list

import com.caldazo.pig.R
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.type.TypeItem
import com.caldazo.pig.ui.type.TypeViewModel
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import app.pig.handlers.ModelObserver
import model.ListItem
import card.BaseCard

class TypeItemHolder : BaseCard() {
    override fun bind(model: ListItem) {
        val icon = itemView.findViewById<ThemeIcon>(R.id.type_icon)
        val containerView = itemView.findViewById<ThemeRectRelativeLayout>(R.id.type_icon_container)
        val item = model.data as TypeItem
        val viewModel = host.viewModel(TypeViewModel::class.java)
        if (item.isChecked) {
            viewModel.items.value = item
        }
        // Each bind replaces the previous observer with one for this item's icon and container.
        observeUntilRebind(viewModel.items, host.lifecycleOwner(), ModelObserver(item, icon, containerView))
        icon.setImageResId(icon.context.resources.getIdentifier(item.imgName, "drawable", icon.context.packageName))
        containerView.setOnClickListener(AssetsClickHandler(viewModel, item))
    }
}
