/*
 * Binds the upgrade entry on the assets page: it is hidden when the app runs under one fixed
 * package name and otherwise shown with a click handler that calls the view model's upgradeApp.
 */
package app.assets.view

import android.view.View
import app.assets.state.AssetsPageViewModel
import card.BaseCard
import com.caldazo.pig.R
import model.ListItem

class UpgradeCard : BaseCard() {
    override fun bind(item: ListItem?) {
        val model = pContext.getViewModel(AssetsPageViewModel::class.java)
        // Icon and its mask are hidden or shown together, and only the shown mask receives a click
        // listener.
        if (pContext.context().packageName == "com.caldazo.money.manager.bookkeeping.pro") {
            view.findViewById<View>(R.id.icon_upgrade).visibility = View.GONE
            view.findViewById<View>(R.id.icon_upgrade_mask).visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.icon_upgrade).visibility = View.VISIBLE
            view.findViewById<View>(R.id.icon_upgrade_mask).visibility = View.VISIBLE
            // Passes the clicked view's context to upgradeApp.
            view.findViewById<View>(R.id.icon_upgrade_mask).setOnClickListener { model.upgradeApp(it.context) }
        }
    }
}
