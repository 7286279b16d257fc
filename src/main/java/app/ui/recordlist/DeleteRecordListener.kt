/*
 * Handles the two buttons of a record's delete confirmation dialog: confirm deletes the record
 * through RecordRepository, and both buttons dismiss the dialog that
 * RecordItemPresenter.createDeleteDialog stored on the owning presenter.
 */
package app.ui.recordlist

import android.content.Context
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.pig.ui.record.RecordRepository
import dialog.CustomDialog

class DeleteRecordListener(private val context: Context, private val bean: RecordBean,
                           private val owner: RecordItemPresenter) : CustomDialog.DialogListener {

    override fun onConfirm() {
        // The context is cast to PigBaseActivity, which throws for any other context, and the
        // repository comes from that activity's ViewModel store with its factory.
        val repository = ViewModelProviders.of(context as PigBaseActivity, context.factory())
                .get(RecordRepository::class.java)
        repository.deleteRecord(bean)
        RecordItemPresenter.getDeleteDialog(owner)?.dismiss()
    }

    override fun onCancel() {
        RecordItemPresenter.getDeleteDialog(owner)?.dismiss()
    }
}
