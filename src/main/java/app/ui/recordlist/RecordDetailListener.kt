/*
 * Listener for the record detail dialog owned by RecordItemPresenter; it reaches the presenter's
 * dialogs only through that class's static helpers.
 */
package app.ui.recordlist

import android.content.Context
import android.content.Intent
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.ui.record.RecordAddActivity
import dialog.CustomDialog

/**
 * Buttons of a record's detail dialog: the left one (delete) asks to delete the record, the right
 * one (modify) opens the entry screen on it. Both close the detail dialog.
 */
class RecordDetailListener(
    private val context: Context,
    private val item: RecordBean,
    private val presenter: RecordItemPresenter
) : CustomDialog.DialogListener {
    override fun onCancel() {
        // The delete dialog is created and shown before the detail dialog is dismissed.
        RecordItemPresenter.createDeleteDialog(presenter, context, item).show()
        RecordItemPresenter.getDetailDialog(presenter)?.dismiss()
    }

    override fun onConfirm() {
        val intent = Intent(context, RecordAddActivity::class.java)
        // The record is passed under key_record_bean; RecordDetailObserver passes a reimbursement
        // to the same screen under key_reimburse.
        intent.putExtra("key_record_bean", item)
        context.startActivity(intent)
        RecordItemPresenter.getDetailDialog(presenter)?.dismiss()
    }
}
