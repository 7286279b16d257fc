/*
 * Handles the two buttons of a transfer detail dialog. Cancel closes it, and the positive (delete)
 * button replaces it with a delete confirmation dialog wired to DeleteConfirmListener, which
 * removes the record.
 */
package app.ui.recordlist

import android.content.Context
import dialog.CustomDialog
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets

class DetailActionListener(
    private val holder: TransferRecordViewHolder,
    private val context: Context,
    private val transferRecord: AssetsTransferRecordWithAssets
) : CustomDialog.DialogListener {
    override fun onCancel() {
        holder.detailDialog.dismiss()
    }

    override fun onConfirm() {
        // The new dialog is stored on the holder before the listener is attached, because
        // DeleteConfirmListener dismisses holder.deleteDialog. Each confirm overwrites the field,
        // so the latest confirmation dialog is the one that gets closed.
        holder.deleteDialog = CustomDialog(
            context, com.caldazo.walkr.R.layout.dialog_message,
            true, true
        )
        holder.deleteDialog.setNegativeText(R.string.cancel)
        holder.deleteDialog.setPositiveText(R.string.delete)
        holder.deleteDialog.setTitle(R.string.delete)
        holder.deleteDialog.setMessage(R.string.assets_detail_transfer_dialog_delete_tip)
        holder.deleteDialog.setListener(
            DeleteConfirmListener(
                context,
                transferRecord,
                holder
            )
        )
        holder.deleteDialog.show()
        // The detail dialog is closed only after the confirmation dialog has been shown.
        holder.detailDialog.dismiss()
    }
}
