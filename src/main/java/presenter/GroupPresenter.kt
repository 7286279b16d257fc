/*
 * add attaches each card to the root view before storing it, so a card is attached before its
 * first bind. bind and unbind then reach every card in the order added. A card added twice is
 * attached and bound twice.
 */
package presenter

import android.view.View
import card.BaseCard
import model.ListItem

/**
 * Holds the cards that show one root view (a list row or a screen section) and hands each of them
 * the items bound there.
 */
class GroupPresenter(val view: View) {
    private val cards = ArrayList<BaseCard>()

    fun add(card: BaseCard): GroupPresenter {
        card.attach(view)
        cards.add(card)
        return this
    }

    fun addCard(card: BaseCard): GroupPresenter = add(card)

    fun bind(item: ListItem) {
        for (card in cards) {
            card.performBind(item)
        }
    }

    fun unbind() {
        for (card in cards) {
            card.performUnbind()
        }
    }
}
