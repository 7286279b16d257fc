/*
 * The reimbursement counterpart of RecordDetailListener. It reaches the dialogs through the
 * holder's createDeleteDialog and detailDialog instead of a presenter's static helpers.
 */
package app.ui.recordlist

import android.content.Context
import android.content.Intent
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.ui.record.RecordAddActivity
import dialog.CustomDialog

/**
 * Buttons of a reimbursement's detail dialog: the negative one (delete) asks to delete it, the
 * positive one (modify) opens the entry screen on it. Both close the detail dialog.
 */
class RecordDetailObserver(
    private val context: Context,
    private val reimburse: ReimburseBean,
    private val holder: ReimburseItemHolder
) : CustomDialog.DialogListener {
    override fun onCancel() {
        holder.createDeleteDialog(context, reimburse).show()
        // ?. skips the dismiss when the holder has no detail dialog.
        holder.detailDialog?.dismiss()
    }

    override fun onConfirm() {
        val intent = Intent(context, RecordAddActivity::class.java)
        // The bean goes under key_reimburse, not the key_record_bean used for records.
        intent.putExtra("key_reimburse", reimburse)
        context.startActivity(intent)
        holder.detailDialog?.dismiss()
    }
}
