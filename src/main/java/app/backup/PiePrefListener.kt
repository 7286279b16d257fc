/*
 * Same gate as the assets pie switch, but for the stats pie chart. Non-pro packages get the
 * upgrade dialog and an unchecked switch. The pro package stores the state under KEY_PIE_ENABLE
 * and sets pieEnable on the StatsViewModel obtained with the activity's factory.
 */
package app.backup

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.ThemeTextView
import app.dialog.UpgradeDialog
import app.model.StatsViewModel
import app.util2.SpHelper

object PiePrefListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context.packageName != "com.caldazo.money.manager.bookkeeping.pro") {
            val dialog = UpgradeDialog(v.context, "com.caldazo.money.manager.bookkeeping.pro")
            dialog.findViewById<ThemeTextView>(R.id.item_1).setText(R.string.upgrade_item_1)
            dialog.findViewById<ThemeTextView>(R.id.item_2).setText(R.string.upgrade_item_2)
            dialog.findViewById<ThemeTextView>(R.id.item_3).setText(R.string.upgrade_item_3)
            dialog.show()
            (v as CompoundButton).isChecked = false
            return
        }
        val checked = (v as CompoundButton).isChecked
        // The view model receives the value read back from preferences, not the raw checked flag;
        // its default is true only in the pro package.
        SpHelper.instance.putBoolean2("KEY_PIE_ENABLE", checked)
        (v.context as PigBaseActivity).factory().let {
            ViewModelProviders.of(v.context as PigBaseActivity, it).get(StatsViewModel::class.java)
        }.pieEnable.value = SpHelper.instance.getBoolean("KEY_PIE_ENABLE", PigApp.context().packageName == "com.caldazo.money.manager.bookkeeping.pro")
    }
}
