/*
 * Runs the last step of deleting a type from TypeDetailHolder's confirmation dialog. Confirm
 * removes the type through the activity's TypeViewModel, and both buttons close that dialog.
 */
package app.type.list

import android.content.Context
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.pig.ui.type.TypeViewModel
import com.caldazo.walkr.base.ThemeActivity
import dialog.CustomDialog

class TypeDeleteDialogListener(
    private val context: Context,
    private val item: RecordType,
    private val holder: TypeDetailHolder
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        // The context must be a PigBaseActivity; any other context fails this cast.
        val activity: ThemeActivity = context as PigBaseActivity
        val vm = ViewModelProviders.of(activity, activity.factory()).get(TypeViewModel::class.java)
        vm.deleteType(item)
        TypeDetailHolder.getDeleteDialog(holder)?.dismiss()
    }

    override fun onCancel() {
        TypeDetailHolder.getDeleteDialog(holder)?.dismiss()
    }
}
