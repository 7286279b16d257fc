package app.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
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
                openStore()
                dismiss()
            }

            override fun onCancel() {
                dismiss()
            }
        })
    }

    private fun openStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$proPackage"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$proPackage"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
