/*
 * Supplies the home fragments, their count and their tab icons, all from HomeTabs, so adding or
 * reordering an entry changes pages and icons together.
 */
package com.caldazo.pig.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.model.StatisticsFragment
import com.caldazo.pig.R
import com.caldazo.pig.ui.assets.AssetsFragment
import com.caldazo.pig.ui.record.RecordFragment
import com.caldazo.pig.ui.setting.SettingsFragment
import com.caldazo.walkr.theme.IconTabController

/**
 * The home pages in tab order. Each page's index matches its banner in HomeFragment (0 record,
 * 1 statistic, 2 assets, 3 setting).
 */
@Suppress("DEPRECATION")
class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm), IconTabController.IconProvider {

    enum class HomeTabs(val iconResId: Int, val titleResId: Int, val create: () -> Fragment) {
        RECORD(R.drawable.tab_record, R.string.home_bookkeeping, { RecordFragment() }),
        STATISTICS(R.drawable.tab_bill, R.string.home_statistics, { StatisticsFragment() }),
        ASSETS(R.drawable.tab_asset, R.string.home_assets, { AssetsFragment() }),
        SETTINGS(R.drawable.tab_setting, R.string.home_setting, { SettingsFragment() }),
    }

    /**
     * FragmentPagerAdapter calls this only for a position whose fragment the FragmentManager does
     * not already hold, so a fresh instance is made each time; a position past the last entry
     * throws.
     */
    override fun getItem(position: Int): Fragment = HomeTabs.values()[position].create()

    override fun getCount(): Int = HomeTabs.values().size

    override fun getIconResId(index: Int): Int = HomeTabs.values()[index].iconResId
}
