/*
 * Confirms or abandons a delete started from SubTypeDetailListener, deleting through TypeHolder's
 * view model and closing the dialog either way.
 */
package app.type.list

import com.caldazo.pig.database.entity.RecordType
import dialog.CustomDialog

class TypeDeleteListener(
    private val holder: TypeHolder,
    private val item: RecordType,
    private val dialog: CustomDialog
) : CustomDialog.DialogListener {
    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onConfirm() {
        TypeHolder.getViewModel(holder).deleteType(item)
        dialog.dismiss()
    }
}
