/*
 * Listens to the detail dialog. Confirming opens a second dialog that asks to confirm deletion and
 * is wired to AssetsDeleteCallback, then closes the detail dialog; cancelling just closes it.
 */
package app.pig.handlers

import android.content.Context
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.AssetsModifyRecord
import dialog.CustomDialog

class DeleteDialogCallback(private val holder: ModifyRecordHolder, private val context: Context, private val record: AssetsModifyRecord) : CustomDialog.DialogListener {
    override fun onConfirm() {
        val dialog = CustomDialog(context, com.caldazo.walkr.R.layout.dialog_message, true, true)
        dialog.setNegativeText(R.string.cancel)
        dialog.setPositiveText(R.string.delete)
        dialog.setTitleText(R.string.delete)
        dialog.setMessageText(R.string.assets_detail_modify_dialog_delete_tip)
        dialog.setDialogListener(AssetsDeleteCallback(context, record, holder))
        // Stored on the holder before showing, because AssetsDeleteCallback later dismisses
        // holder.deleteDialog.
        holder.deleteDialog = dialog
        holder.deleteDialog.show()
        holder.detailDialog.dismiss()
    }

    override fun onCancel() {
        holder.detailDialog.dismiss()
    }
}
