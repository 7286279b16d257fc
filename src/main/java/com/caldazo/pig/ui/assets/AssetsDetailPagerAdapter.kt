/*
 * Supplies the three pages of an asset's detail screen and their tab icons, both chosen by mapping
 * a page position onto the AssetsDetailTabs enum in declaration order. Each page fragment is
 * created fresh in getItem and gets the adapter's Assets object serialized into its arguments
 * under "key_assets", so every page reads the same asset.
 */
package com.caldazo.pig.ui.assets

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.theme.IconTabController

class AssetsDetailPagerAdapter(fm: FragmentManager, private val assets: Assets) : FragmentPagerAdapter(fm),
    IconTabController.IconProvider {
    override fun getIconResId(position: Int): Int {
        // A position outside 0..2 makes the values() lookup throw, so callers must stay within
        // getCount.
        return when (AssetsDetailTabs.values()[position]) {
            AssetsDetailTabs.BILL -> R.drawable.tab_bill
            AssetsDetailTabs.TRANSFER -> R.drawable.icon_transfer
            AssetsDetailTabs.MODIFY -> R.drawable.icon_edit
        }
    }

    override fun getCount(): Int {
        return AssetsDetailTabs.values().size
    }

    override fun getItem(position: Int): Fragment {
        return when (AssetsDetailTabs.values()[position]) {
            AssetsDetailTabs.BILL -> AssetsRecordFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("key_assets", this@AssetsDetailPagerAdapter.assets)
                arguments = bundle
            }
            AssetsDetailTabs.TRANSFER -> AssetsTrendFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("key_assets", this@AssetsDetailPagerAdapter.assets)
                arguments = bundle
            }
            AssetsDetailTabs.MODIFY -> AssetsSummaryFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("key_assets", this@AssetsDetailPagerAdapter.assets)
                arguments = bundle
            }
        }
    }

    /**
     * Declaration order fixes both page order and tab count; a new entry needs a branch in both
     * when expressions, which must stay exhaustive.
     */
    enum class AssetsDetailTabs {
        BILL, TRANSFER, MODIFY
    }
}
