/*
 * Confirms the deletion of one transfer record. DetailActionListener installs it on the holder's
 * deleteDialog. Cancel only closes that dialog, while confirm asks the activity-scoped
 * AssetsViewModel to delete the record and then closes the dialog.
 */
package app.ui.recordlist

import android.content.Context
import androidx.lifecycle.ViewModelProviders
import dialog.CustomDialog
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.ui.assets.AssetsViewModel
import com.caldazo.pig.ui.base.PigBaseActivity

class DeleteConfirmListener(
    private val context: Context,
    private val transferRecord: AssetsTransferRecordWithAssets,
    private val holder: TransferRecordViewHolder
) : CustomDialog.DialogListener {
    override fun onCancel() {
        holder.deleteDialog.dismiss()
    }

    override fun onConfirm() {
        // The cast requires the dialog's context to be a PigBaseActivity, whose factory() builds
        // the AssetsViewModel.
        val activity = context as PigBaseActivity
        // Because the provider is scoped to the activity, this returns the AssetsViewModel that
        // the activity already holds, or builds one with the activity's factory.
        ViewModelProviders.of(activity, activity.factory()).get(AssetsViewModel::class.java)
            .deleteTransferRecord(transferRecord)
        holder.deleteDialog.dismiss()
    }
}
