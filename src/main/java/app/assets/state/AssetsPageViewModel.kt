/*
 * Holds assets-page state: four plain visibility flags that nothing observes, LiveData for the
 * layout mode and for intent and toast events, and a launcher for the upgrade dialog.
 */
package app.assets.state

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.dialog.UpgradeDialog
import app.pig.base.DataViewModel
import app.pig.data.LedgerDao
import app.util2.SpHelper

class AssetsPageViewModel(dataSource: LedgerDao) : DataViewModel(dataSource) {

    var assetsVisible = true
    var liabilitiesVisible = true
    var summaryVisible = true
    var chartVisible = true

    val layoutSingle = MutableLiveData<Boolean>()
    val intentEvent = MutableLiveData<Intent>()
    val toastEvent = MutableLiveData<Boolean>()

    init {
        // Restores the saved layout choice once, at construction; with nothing stored, the single
        // layout starts off.
        layoutSingle.value = SpHelper.getBoolean("KEY_ASSETS_LAYOUT_SINGLE", false)
    }

    /** The home screen's upgrade button offers the pro package. */
    fun upgradeApp(context: Context) {
        UpgradeDialog(context, "com.caldazo.money.manager.bookkeeping.pro").show()
    }
}
