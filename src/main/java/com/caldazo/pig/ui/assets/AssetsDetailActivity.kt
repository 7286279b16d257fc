/*
 * Reads the asset from the intent extra, then keeps a live query of it by id so the header follows
 * edits. The pager and tabs get the extra's copy. Icon clicks go to AssetsDetailClickListener
 * instances, and the delete dialog built in onDeleteClicked reports to AssetsDetailDialogListener.
 * The companion update methods take list results and ignore them.
 */
package com.caldazo.pig.ui.assets

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.IconTabController
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTabLayout
import dialog.CustomDialog
import model.ListItem

/**
 * One asset: a header with its icon, name, balance and remark, and a pager of its records,
 * transfers and balance changes. Opened with the asset under "key_assets".
 */
class AssetsDetailActivity : PigBaseActivity() {
    lateinit var viewModel: AssetsViewModel
    lateinit var assetsItem: Assets
    lateinit var confirmDialog: CustomDialog
    private lateinit var assetsData: LiveData<Assets>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assets_detail)
        // The cast throws if the extra is missing or is not an Assets; the id!! below requires an
        // asset that has already been saved.
        assetsItem = intent.getSerializableExtra("key_assets") as Assets
        // Built with the activity's store factory and scoped to this activity.
        viewModel = ViewModelProviders.of(this, store).get(AssetsViewModel::class.java)
        assetsData = viewModel.getAssetsById(assetsItem.id!!)
        // Observation is tied to this activity's lifecycle and ends with it.
        assetsData.observe(this, AssetsDetailObserver(this, 2))

        // The adapter gets the extra's copy, not the live asset.
        val adapter = AssetsDetailPagerAdapter(supportFragmentManager, assetsItem)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = adapter
        val tabLayout = findViewById<ThemeTabLayout>(R.id.tab_layout)
        // The tab icons come from the same adapter that supplies the pages.
        tabLayout.setTabAdapter(IconTabController(adapter))
        tabLayout.setViewPager(viewPager)

        // Each icon gets its own listener instance, told apart by the second argument.
        findViewById<ThemeIcon>(R.id.back).setOnClickListener(AssetsDetailClickListener(this, 0))
        findViewById<ThemeIcon>(R.id.delete).setOnClickListener(AssetsDetailClickListener(this, 1))
        findViewById<ThemeIcon>(R.id.edit).setOnClickListener(AssetsDetailClickListener(this, 2))
    }

    /** The asset as last loaded, so the editor gets the current balance rather than the extra's. */
    fun getCurrentAssets(): Assets = assetsData.value ?: assetsItem

    companion object {
        @JvmStatic
        fun onDeleteClicked(activity: AssetsDetailActivity, view: View) {
            // A new dialog is built on every click and stored in confirmDialog, replacing the one
            // before; confirmDialog stays unset until the first delete click.
            val dialog = CustomDialog(activity, com.caldazo.walkr.R.layout.dialog_message, true, true)
            dialog.setNegativeText(R.string.cancel)
            dialog.setPositiveText(R.string.delete)
            dialog.setTitleText(R.string.delete)
            dialog.setMessageText(R.string.assets_detail_delete_content)
            dialog.setDialogListener(AssetsDetailDialogListener(activity))
            activity.confirmDialog = dialog
            dialog.show()
        }

        // The pages load their own lists, so the list results of a one-list detail screen have
        // nothing to fill here.
        @JvmStatic
        fun updateSummary(activity: AssetsDetailActivity, items: List<ListItem>) {}

        @JvmStatic
        fun updateRecords(activity: AssetsDetailActivity, assets: Assets) {}

        @JvmStatic
        fun updateReimburses(activity: AssetsDetailActivity, reimburses: List<ReimburseBean>) {}

        @JvmStatic
        fun updateTransfers(activity: AssetsDetailActivity, records: List<RecordBean>) {}

        @JvmStatic
        fun updateModifyRecords(activity: AssetsDetailActivity, records: List<RecordBean>) {}

        @JvmStatic
        fun updateTrend(activity: AssetsDetailActivity, records: List<RecordBean>) {}

        @JvmStatic
        fun updateListItems(activity: AssetsDetailActivity, items: List<ListItem>) {}
    }
}
