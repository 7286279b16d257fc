/*
 * Sets up CustomDialog with the upgrade layout and installs its own button listener in init,
 * before any caller code runs.
 */
package app.dialog

import android.content.Context
import app.util2.PendingIntents
import com.caldazo.pig.R
import dialog.CustomDialog

/**
 * Offers the paid edition [proPackage]: the caller fills the three feature lines (`item_1` to
 * `item_3`), the positive button opens the store page of that package and the negative one closes
 * the dialog. Nothing here unlocks anything; the app stays unpaid.
 */
class UpgradeDialog(context: Context, val proPackage: String) :
    CustomDialog(context, R.layout.dialog_upgrade, true, true) {

    init {
        setListener(object : DialogListener {
            override fun onConfirm() {
                // openStore falls back to the web store page when no app handles the market link.
                PendingIntents.openStore(context, proPackage)
                dismiss()
            }

            override fun onCancel() {
                dismiss()
            }
        })
    }
}
