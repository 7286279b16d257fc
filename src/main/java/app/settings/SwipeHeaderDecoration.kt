/*
 * A card with an empty bind, so every item of this kind shows its layout as inflated.
 */
package app.settings

import card.BaseCard
import model.ListItem

/**
 * The grab strip at the top of a swipe-down list (type 666005). The layout draws it; the item
 * carries nothing to bind.
 */
class SwipeHeaderDecoration : BaseCard() {

    override fun bind(model: ListItem) {
    }
}
