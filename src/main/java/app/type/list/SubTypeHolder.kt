/*
 * Binds a sub-type row. On click it either opens TypeAddActivity to add a sub type under the
 * clicked RecordType or, when the package name check fails, shows an upgrade dialog listing three
 * items. bind only installs the click handler and puts none of the item's data into the row.
 */
package app.type.list

import android.content.Intent
import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.type.TypeAddActivity
import com.caldazo.walkr.theme.ThemeTextView
import model.ListItem
import card.BaseCard
import app.dialog.UpgradeDialog

class SubTypeHolder : BaseCard() {
    override fun bind(model: ListItem) {
        val item = model.data as RecordType
        itemView.setOnClickListener(AssetsClickHandler(this, item))
    }

    companion object {
        fun onItemClick(holder: SubTypeHolder, item: RecordType, view: View) {
            // Sub types can only be added in the pro edition
            if (view.context.packageName != "com.caldazo.money.manager.bookkeeping.pro") {
                // The upgrade dialog's three text rows are filled after it is built, so those
                // views must already exist in its layout.
                val upgradeDialog = UpgradeDialog(view.context, "com.caldazo.money.manager.bookkeeping.pro")
                upgradeDialog.findViewById<ThemeTextView>(R.id.item_1).setText(R.string.upgrade_item_1)
                upgradeDialog.findViewById<ThemeTextView>(R.id.item_2).setText(R.string.upgrade_item_2)
                upgradeDialog.findViewById<ThemeTextView>(R.id.item_3).setText(R.string.upgrade_item_3)
                upgradeDialog.show()
            } else {
                // The extras match those of the edit paths, plus key_is_sub_type set to true.
                val intent = Intent(holder.host.context(), TypeAddActivity::class.java)
                intent.putExtra("key_type", item.type)
                intent.putExtra("key_record_type", item)
                intent.putExtra("key_is_sub_type", true)
                holder.host.context().startActivity(intent)
            }
        }
    }
}
