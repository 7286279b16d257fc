/*
 * Handles the curve style dialog's buttons. Confirm saves the chosen style to preferences,
 * publishes it through the view model's summaryStyle and closes the dialog; cancel only closes it.
 */
package app.assets.view

import com.caldazo.pig.ui.assets.AssetsViewModel
import com.caldazo.pig.ui.assets.CurveStyleDialog
import app.util2.SpHelper
import dialog.CustomDialog

class StyleChangeListener(private val fragment: CurveStyleDialog,
                                   private val viewModel: AssetsViewModel) : CustomDialog.DialogListener {

    override fun onConfirm() {
        val style = fragment.style
        SpHelper.putString2("key_assets_summary_style", style)
        viewModel.summaryStyle.value = fragment.style
        fragment.dismiss()
    }

    override fun onCancel() {
        fragment.dismiss()
    }
}
