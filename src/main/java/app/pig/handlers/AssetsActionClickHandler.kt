/*
 * Handles taps on the assets page in one of two ways, chosen by kind. Kind 0 flips the
 * single-column layout flag held in the view model and saves the new value to preferences. Any
 * other kind opens an upgrade dialog with its three feature lines filled in, but only while the
 * view model reports the chart as visible.
 */
package app.pig.handlers

import android.view.View
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeTextView
import app.dialog.UpgradeDialog
import app.util2.SpHelper
import app.assets.state.AssetsPageViewModel

class AssetsActionClickHandler(val viewModel: AssetsPageViewModel, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val layoutSingle = viewModel.layoutSingle
                val value = viewModel.layoutSingle.value
                // The flag must already hold a value, because the !! throws on null; setValue
                // stores the new value at once, so the read that follows sees the flipped flag.
                layoutSingle.setValue(value!!.not())
                val single = viewModel.layoutSingle.value
                // Saves the new value so the chosen layout is kept across sessions.
                SpHelper.instance.putBoolean("KEY_ASSETS_LAYOUT_SINGLE", single!!)
            }

            else -> {
                // When chartVisible is false, a tap does nothing at all.
                if (viewModel.chartVisible) {
                    val upgradeDialog = UpgradeDialog(view.context, "com.caldazo.money.manager.bookkeeping.pro")
                    upgradeDialog.findViewById<ThemeTextView>(R.id.item_1).setText(R.string.upgrade_item_1)
                    upgradeDialog.findViewById<ThemeTextView>(R.id.item_2).setText(R.string.upgrade_item_2)
                    upgradeDialog.findViewById<ThemeTextView>(R.id.item_3).setText(R.string.upgrade_item_3)
                    upgradeDialog.show()
                }
            }
        }
    }
}
