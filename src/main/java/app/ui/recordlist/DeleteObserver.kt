/*
 * Listener for the holder's delete dialog. Confirm looks up the activity's RecordViewModel, hands
 * it the bean through addReimburse and closes the holder's deleteDialog.
 */
package app.ui.recordlist

import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.pig.ui.record.RecordViewModel
import dialog.CustomDialog

/**
 * The delete dialog of a reimbursement: confirm deletes it (its outstanding amount goes back to
 * the asset), both buttons close the dialog.
 */
class DeleteObserver(
    private val holder: ReimburseItemHolder,
    private val reimburseBean: ReimburseBean?
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        // The cast throws ClassCastException when the holder's context is not a PigBaseActivity.
        val activity = holder.host.context() as PigBaseActivity
        ViewModelProviders.of(activity, activity.factory()).get(RecordViewModel::class.java)
            .addReimburse(reimburseBean!!)
        holder.deleteDialog?.dismiss()
    }

    override fun onCancel() {
        holder.deleteDialog?.dismiss()
    }
}
