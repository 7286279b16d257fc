/*
 * Binds a card whose add container opens TypeManageActivity, passing the card's ListItem data as
 * the "key_type" extra.
 */
package app.ui.recordlist

import android.content.Intent
import android.view.View
import app.assets.view.TypeAddClickListener
import card.BaseCard
import model.ListItem
import com.caldazo.pig.R
import com.caldazo.pig.ui.type.TypeManageActivity

class TypeManageLauncher : BaseCard() {
    override fun bind(listItem: ListItem) {
        val recordAddContainer = itemView.findViewById<View>(R.id.record_add_container)
        recordAddContainer.setOnClickListener(TypeAddClickListener(this, listItem, recordAddContainer))
    }

    companion object {
        @JvmStatic
        fun openTypeManage(self: TypeManageLauncher, listItem: ListItem,
                           recordAddContainer: View, clickView: View) {
            val intent = Intent(self.host.context(), TypeManageActivity::class.java)
            // listItem.data must be an Int. Anything else makes this cast throw ClassCastException
            // at click time, not at bind time.
            intent.putExtra("key_type", listItem.data as Int)
            // The activity is started from the clicked container's context, even though the intent
            // was built with the host context.
            recordAddContainer.context.startActivity(intent)
        }
    }
}
