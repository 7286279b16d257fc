/*
 * Supplies the home layout to HomeBaseActivity and, once the base setup has run, attaches six home
 * components to the root view through one GroupPresenter bound to ListItem(0); the companion lets
 * static callers read the current dialog.
 */
package com.caldazo.pig.ui.home

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.assets.view.AssetsSummaryHolder
import app.assets.view.BudgetCard
import app.assets.view.DriveAutoBackupTask
import app.assets.view.HomeFragment
import app.assets.view.SummaryFragment
import app.assets.view.UpgradeCard
import com.caldazo.pig.R
import model.ListItem
import presenter.GroupPresenter

class HomeActivity : HomeBaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_home

    /**
     * The dialog the home screen shows at the moment, if any; HomeDialogDismissListener closes it.
     */
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because the base class calls setContentView; before that,
        // findViewById(R.id.root) below would find no view.
        super.onCreate(savedInstanceState)
        // The pager with its tab bar, and the cards that fill the banner above each page.
        GroupPresenter(findViewById<View>(R.id.root))
            .add(HomeFragment())
            .add(BudgetCard())
            .add(SummaryFragment())
            .add(AssetsSummaryHolder())
            .add(UpgradeCard())
            .add(DriveAutoBackupTask())
            .bind(ListItem(0))
    }

    companion object {
        /**
         * Lets Java code call HomeActivity.getDialog(activity) without going through Companion.
         */
        @JvmStatic
        fun getDialog(activity: HomeActivity): Dialog? = activity.dialog
    }
}
