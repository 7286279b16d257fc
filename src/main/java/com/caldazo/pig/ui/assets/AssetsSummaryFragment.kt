/*
 * Provides the asset summary tab, which observes the asset's modify records from the
 * activity-scoped view model.
 */
package com.caldazo.pig.ui.assets

import androidx.lifecycle.ViewModelProviders

class AssetsSummaryFragment : AssetsBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

    }

    override fun initData() {
        val viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(AssetsViewModel::class.java)
        viewModel.getModifyRecords(this.assets.id!!).observe(this, AssetsObserver(this))
    }

}
