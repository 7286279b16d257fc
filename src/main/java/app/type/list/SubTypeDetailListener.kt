/*
 * Handles the two buttons of the detail dialog that TypeHolder opens for a type. The cancel button
 * asks for confirmation before deleting, and the confirm button opens TypeAddActivity to edit the
 * type.
 */
package app.type.list

import android.content.Intent
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.type.TypeAddActivity
import dialog.CustomDialog

class SubTypeDetailListener(
    private val holder: TypeHolder,
    private val item: RecordType,
    private val dialog: CustomDialog
) : CustomDialog.DialogListener {
    override fun onCancel() {
        // The holder's host supplies the context for both the new dialog and the activity start.
        val message = TypeHolder.getParentContext(holder)
        val confirmDialog = CustomDialog(message.context(), com.caldazo.walkr.R.layout.dialog_message, true, true)
        confirmDialog.setNegativeText(R.string.cancel)
        confirmDialog.setPositiveText(R.string.delete)
        confirmDialog.setTitle(R.string.record_delete_title)
        confirmDialog.setMessage(R.string.record_type_delete_content)
        // The confirmation dialog gets its own listener, which deletes through the holder's view
        // model only after the user agrees.
        confirmDialog.setListener(TypeDeleteListener(holder, item, confirmDialog))
        confirmDialog.show()
        dialog.dismiss()
    }

    override fun onConfirm() {
        val intent = Intent(TypeHolder.getParentContext(holder).context(), TypeAddActivity::class.java)
        intent.putExtra("key_type", item.type)
        // Unlike the sub-type path in SubTypeHolder, no key_is_sub_type extra is set here.
        intent.putExtra("key_record_type", item)
        TypeHolder.getParentContext(holder).context().startActivity(intent)
        dialog.dismiss()
    }
}
