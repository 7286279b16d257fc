/*
 * Provides the asset's record tab, which observes its records and reimbursements separately. The
 * latest value of each stream is cached in a field. As a result, an update from either stream
 * re-merges with the other's last value, and the other list is null until its stream first
 * delivers.
 */
package com.caldazo.pig.ui.assets

import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import app.list.RecordUtils

class AssetsRecordFragment : AssetsBaseFragment() {

    private var records: List<RecordBean>? = null
    private var reimburses: List<ReimburseBean>? = null

    companion object {
        @JvmStatic
        fun updateRecords(activity: AssetsRecordFragment, newItems: List<RecordBean>) {
            // The list is stored before merging so that a later reimbursement update sees it.
            activity.records = newItems
            activity.showItems(RecordUtils.mergeRecords(newItems, arrayListOf(), activity.reimburses))
        }

        @JvmStatic
        fun updateReimburses(activity: AssetsRecordFragment, newItems: List<ReimburseBean>) {
            activity.reimburses = newItems
            activity.showItems(RecordUtils.mergeRecords(activity.records, arrayListOf(), newItems))
        }
    }

    override fun initData() {
        val viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(AssetsViewModel::class.java)
        // This needs assets set by initViews and a non-null id, or the !! throws.
        viewModel.getRecordsByAssets(this.assets.id!!).observe(this, AssetsListObserver(this, 0))
        viewModel.getReimburses(this.assets.id!!).observe(this, AssetsListObserver(this, 1))
    }

}
