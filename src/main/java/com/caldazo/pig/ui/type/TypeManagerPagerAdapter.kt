/*
 * Supplies the pages and tab titles for the type manager pager. TypeTabs order fixes the
 * positions, EXPENSES at 0 and INCOME at 1, which matches the activity's own mapping from position
 * to kind. Each page is a new TypeManagerFragment whose key_type argument holds its kind.
 */
package com.caldazo.pig.ui.type

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.TextTabAdapter

class TypeManagerPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm), TextTabAdapter.TextProvider {

    enum class TypeTabs {
        EXPENSES,
        INCOME
    }

    override fun getTitle(position: Int): String {
        // Indexes the enum by position, so a position outside 0 to 1 throws.
        return when (TypeTabs.values()[position]) {
            TypeTabs.INCOME -> PigApp.instance.getString(R.string.common_income)
            TypeTabs.EXPENSES -> PigApp.instance.getString(R.string.common_expenses)
        }
    }

    override fun getCount(): Int {
        return TypeTabs.values().size
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position.
     */
    override fun getItem(position: Int): Fragment {
        return when (TypeTabs.values()[position]) {
            TypeTabs.INCOME -> {
                TypeManagerFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key_type", RecordType.TYPE_INCOME)
                    }
                }
            }
            TypeTabs.EXPENSES -> {
                TypeManagerFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key_type", RecordType.TYPE_EXPENSES)
                    }
                }
            }
        }
    }
}
