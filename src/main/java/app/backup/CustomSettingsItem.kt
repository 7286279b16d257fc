/*
 * Settings card for the custom group. On each bind, it rebuilds the container rows with a theme
 * selector and a dark-mode binder through a GroupPresenter, and it subscribes to the default
 * EventBus until unbind. A need_upgrade event then opens an upgrade dialog for the pro package.
 */
package app.backup

import android.view.ViewGroup
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeTextView
import de.greenrobot.event.EventBus
import card.BaseCard
import presenter.GroupPresenter
import app.settings.ThemeSelectorBinder
import app.settings.DarkModeBinder
import app.dialog.UpgradeDialog
import model.ListItem
import model.EventMessage

class CustomSettingsItem : BaseCard() {

    override fun bind(model: ListItem) {
        itemView.findViewById<ViewGroup>(R.id.item_container)!!.let {
            // Clears rows left by an earlier bind so that rebinding does not stack duplicate rows.
            it.removeAllViews()
            val presenter = GroupPresenter(it)
            itemView.findViewById<ThemeTextView>(R.id.setting_group_title).setText(R.string.setting_group_custom)
            presenter.add(ThemeSelectorBinder())
            presenter.add(DarkModeBinder())
            // The boolean is true when the app runs outside the pro package.
            presenter.bind(ListItem(666000, it.context.packageName != "com.caldazo.money.manager.bookkeeping.pro"))
        }
        // Calls to bind and unbind must alternate so that each register is matched by one
        // unregister.
        EventBus.getDefault().register(this)
    }

    override fun unbind() {
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    fun onEventMainThread(event: EventMessage) {
        // Events with any other key are ignored.
        when (event.key) {
            "need_upgrade" -> {
                val dialog = UpgradeDialog(pContext.context(), "com.caldazo.money.manager.bookkeeping.pro")
                dialog.findViewById<ThemeTextView>(R.id.item_1)
                        .setText(R.string.upgrade_item_1)
                dialog.findViewById<ThemeTextView>(R.id.item_2)
                        .setText(R.string.upgrade_item_2)
                dialog.findViewById<ThemeTextView>(R.id.item_3)
                        .setText(R.string.upgrade_item_3)
                dialog.show()
            }
        }
    }
}
