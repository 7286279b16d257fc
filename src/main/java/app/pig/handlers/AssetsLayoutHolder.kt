/*
 * Binds the header card that switches between the single and grid asset layouts. bind observes the
 * view model's layoutSingle flag through a ResultObserver of kind 0, and that observer calls
 * onLayoutModeChanged. A tap on the icon goes to AssetsActionClickHandler kind 0, which flips the
 * flag. That in turn makes the observer set the icon again.
 */
package app.pig.handlers

import card.BaseCard
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeIcon
import model.ListItem
import app.assets.state.AssetsPageViewModel

class AssetsLayoutHolder : BaseCard() {

    override fun bind(item: ListItem) {
        val model = pContext.getViewModel(AssetsPageViewModel::class.java)
        // This is also how the icon gets its first image, because observe sends the current value
        // as soon as the owner is active.
        model.layoutSingle.observe(pContext.lifecycleOwner(), ResultObserver(this))
        view.findViewById<ThemeIcon>(R.id.assets_layout).setOnClickListener(AssetsActionClickHandler(model, 0))
    }

    companion object {
        @JvmStatic
        fun onLayoutModeChanged(holder: AssetsLayoutHolder, single: Boolean) {
            // A true flag shows icon_linner and a false flag shows icon_grid.
            if (single) {
                holder.view.findViewById<ThemeIcon>(R.id.assets_layout)
                    .setImageResId(R.drawable.icon_linner)
            } else {
                holder.view.findViewById<ThemeIcon>(R.id.assets_layout)
                    .setImageResId(R.drawable.icon_grid)
            }
        }
    }
}
