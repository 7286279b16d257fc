/*
 * Handles the detail dialog of TypeDetailHolder. Confirm opens TypeAddActivity to edit the type,
 * and cancel starts deletion only if the list can spare a type.
 */
package app.type.list

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.assets.ToastUtils
import com.caldazo.pig.ui.type.TypeAddActivity
import dialog.CustomDialog

class TypeDetailListener(
    private val context: Context,
    private val item: RecordType,
    private val holder: TypeDetailHolder
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        val intent = Intent(context, TypeAddActivity::class.java)
        intent.putExtra("key_type", item.type)
        intent.putExtra("key_record_type", item)
        context.startActivity(intent)
        TypeDetailHolder.getDetailDialog(holder)?.dismiss()
    }

    override fun onCancel() {
        val adapter = TypeDetailHolder.getAdapter(holder)
        // The last remaining type cannot be deleted
        if (adapter.dataSize < 2) {
            ToastUtils.showToast(R.string.assets_type_delete_failed, Toast.LENGTH_LONG)
            return
        }
        // The confirmation is stored on the holder so that its listener can later dismiss it.
        TypeDetailHolder.showDeleteDialog(holder, context, item)
        TypeDetailHolder.getDetailDialog(holder)?.dismiss()
    }
}
