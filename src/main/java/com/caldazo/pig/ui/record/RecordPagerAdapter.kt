/*
 * Supplies both the pages and the tab titles of the record entry screen from one enum, so
 * RecordTabs' order fixes what each position means. The single getCount override serves
 * FragmentPagerAdapter and TextTabAdapter.TextProvider alike, so the tab strip always has as many
 * titles as there are pages.
 */
package com.caldazo.pig.ui.record

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.TextTabAdapter

/**
 * Pages of the record entry screen, in the order RecordAddActivity.onPageSelected reads them:
 * expenses, income, transfer.
 */
class RecordPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm), TextTabAdapter.TextProvider {

    enum class RecordTabs {
        EXPENSES, INCOME, TRANSFER
    }

    override fun getTitle(position: Int): String {
        // Indexing values() by position throws ArrayIndexOutOfBoundsException for anything outside
        // 0 to 2.
        return when (RecordTabs.values()[position]) {
            RecordTabs.EXPENSES -> PigApp.instance.getString(R.string.common_expenses)
            RecordTabs.INCOME -> PigApp.instance.getString(R.string.common_income)
            RecordTabs.TRANSFER -> PigApp.instance.getString(R.string.common_transfer)
        }
    }

    override fun getCount() = RecordTabs.values().size

    override fun getItem(position: Int): Fragment {
        return when (RecordTabs.values()[position]) {
            RecordTabs.EXPENSES -> RecordTypeFragment.newInstance(RecordType.TYPE_EXPENSES)
            RecordTabs.INCOME -> RecordTypeFragment.newInstance(RecordType.TYPE_INCOME)
            // The transfer page is built without arguments, unlike the two type pages.
            RecordTabs.TRANSFER -> RecordTransFragment()
        }
    }
}
