/*
 * Deletes one assets modify record once the user confirms. On confirm it gets AssetsViewModel
 * through the activity's factory, deletes the record and dismisses the holder's delete dialog.
 * Cancel only dismisses the dialog.
 */
package app.pig.handlers

import android.content.Context
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.database.entity.AssetsModifyRecord
import com.caldazo.pig.ui.assets.AssetsViewModel
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.base.ThemeActivity
import dialog.CustomDialog

class AssetsDeleteCallback(private val context: Context, private val record: AssetsModifyRecord, private val holder: ModifyRecordHolder) : CustomDialog.DialogListener {
    override fun onConfirm() {
        // The cast throws ClassCastException unless the context is a PigBaseActivity.
        val activity: ThemeActivity = context as PigBaseActivity
        ViewModelProviders.of(activity, activity.factory()).get(AssetsViewModel::class.java).deleteModifyRecord(record)
        holder.deleteDialog.dismiss()
    }

    override fun onCancel() {
        holder.deleteDialog.dismiss()
    }

}
