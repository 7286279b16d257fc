/*
 * Binds a type row showing its icon and name, and on click drives two dialogs: a detail dialog
 * whose listener can edit or delete the type, then a delete confirmation. The holder keeps both
 * dialogs and the row's adapter in fields that the companion exposes, so TypeDetailListener and
 * TypeDeleteDialogListener can dismiss the dialogs and check the list size. bind must run before
 * any click, because the adapter is set only there.
 */
package app.type.list

import android.content.Context
import android.view.View
import app.list.RecordPresenterAdapter
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.type.TypeDetailDialog
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import model.ListItem
import card.BaseCard
import dialog.CustomDialog

class TypeDetailHolder : BaseCard() {
    /**
     * Only the latest detail and delete dialogs are held, since each show overwrites its field.
     * The getters return null until a dialog has been shown.
     */
    private var detailDialog: CustomDialog? = null
    private var deleteDialog: CustomDialog? = null
    private lateinit var adapter: RecordPresenterAdapter

    override fun bind(model: ListItem) {
        val icon = itemView.findViewById<ThemeIcon>(R.id.type_icon)
        val name = itemView.findViewById<ThemeTextView>(R.id.type_name)
        val item = model.data as RecordType
        // The adapter comes in the item's extra; reading it before bind throws, because the field
        // is lateinit.
        adapter = model.extra as RecordPresenterAdapter
        // getIdentifier returns 0 when no drawable matches the item's imgName.
        icon.setImageResId(host.context().resources.getIdentifier(item.imgName, "drawable", host.context().packageName))
        name.text = item.name
        itemView.setOnClickListener(AssetsClickHandler(this, item))
    }

    companion object {
        fun onItemClick(holder: TypeDetailHolder, item: RecordType, view: View) {
            showDetailDialog(holder, item)
        }

        private fun showDetailDialog(holder: TypeDetailHolder, item: RecordType) {
            val context = holder.host.context()
            holder.detailDialog = TypeDetailDialog(item, context).apply {
                setListener(TypeDetailListener(context, item, holder))
            }.also {
                it.show()
            }
        }

        fun showDeleteDialog(holder: TypeDetailHolder, context: Context, item: RecordType) {
            holder.deleteDialog = CustomDialog(context, com.caldazo.walkr.R.layout.dialog_message, true, true).apply {
                setNegativeText(R.string.cancel)
                setPositiveText(R.string.delete)
                setTitle(R.string.record_delete_title)
                setMessage(R.string.record_type_delete_content)
                setListener(TypeDeleteDialogListener(context, item, holder))
            }.also {
                it.show()
            }
        }

        fun getAdapter(holder: TypeDetailHolder): RecordPresenterAdapter {
            return holder.adapter
        }

        fun getDetailDialog(holder: TypeDetailHolder): CustomDialog? {
            return holder.detailDialog
        }

        fun getDeleteDialog(holder: TypeDetailHolder): CustomDialog? {
            return holder.deleteDialog
        }
    }
}
