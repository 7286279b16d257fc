/*
 * Binds a type row with its icon and name and, on click, opens a detail dialog whose
 * SubTypeDetailListener offers modify or delete. The view model comes in the item's extra and is
 * kept so TypeDeleteListener can delete through it, and the host is exposed so listeners can reach
 * a context. Unlike TypeDetailHolder, the dialog is not stored on the holder but handed straight
 * to its listener, and no list-size check guards deletion.
 */
package app.type.list

import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.type.TypeViewModel
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import model.ListItem
import card.BaseCard
import card.FragmentHost
import dialog.CustomDialog

class TypeHolder : BaseCard() {
    /**
     * Set only in bind; getViewModel throws if called before the first bind.
     */
    private lateinit var viewModel: TypeViewModel

    override fun bind(model: ListItem) {
        val icon = itemView.findViewById<ThemeIcon>(R.id.type_icon)
        val name = itemView.findViewById<ThemeTextView>(R.id.type_name)
        val item = model.data as RecordType
        viewModel = model.extra as TypeViewModel
        icon.setImageResId(host.context().resources.getIdentifier(item.imgName, "drawable", host.context().packageName))
        name.text = item.name
        itemView.setOnClickListener(AssetsClickHandler(this, item))
    }

    companion object {
        fun onItemClick(holder: TypeHolder, item: RecordType, view: View) {
            showDetailDialog(holder, item)
        }

        private fun showDetailDialog(holder: TypeHolder, item: RecordType) {
            val detailDialog = CustomDialog(holder.host.context(), R.layout.dialog_subtype_detail, true, true)
            detailDialog.setNegativeText(R.string.delete)
            detailDialog.setPositiveText(R.string.modify)
            detailDialog.setListener(SubTypeDetailListener(holder, item, detailDialog))
            // The dialog's icon is looked up by name the same way as the row's icon, so a missing
            // drawable yields id 0.
            detailDialog.findViewById<ThemeIcon>(R.id.type_icon).setImageResId(holder.host.context().resources.getIdentifier(item.imgName, "drawable", holder.host.context().packageName))
            detailDialog.findViewById<ThemeTextView>(R.id.type_name).text = item.name
            detailDialog.show()
        }

        fun getParentContext(holder: TypeHolder): FragmentHost {
            return holder.host
        }

        fun getViewModel(holder: TypeHolder): TypeViewModel {
            return holder.viewModel
        }
    }
}
