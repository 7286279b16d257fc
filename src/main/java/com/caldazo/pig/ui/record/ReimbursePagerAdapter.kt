/*
 * Supplies the two reimbursement pages, one for not reimbursed and one for reimbursed, plus their
 * tab titles. TypeTabs order maps positions to pages, and each page is a ReimburseListFragment
 * told its state through arguments.
 */
package com.caldazo.pig.ui.record

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Reimburse
import com.caldazo.walkr.theme.TextTabAdapter

class ReimbursePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm), TextTabAdapter.TextProvider {

    /**
     * Position 0 is NOT_REIMBURSE and 1 is REIMBURSED; getCount, getTitle and getItem all index
     * this order.
     */
    enum class TypeTabs {
        NOT_REIMBURSE, REIMBURSED
    }

    override fun getTitle(position: Int): String {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return when (TypeTabs.values()[position]) {
            TypeTabs.NOT_REIMBURSE -> PigApp.instance.getString(R.string.reimburse_type_not)
            TypeTabs.REIMBURSED -> PigApp.instance.getString(R.string.reimburse_type_reimbursed)
        }
    }

    override fun getCount() = TypeTabs.values().size

    /**
     * FragmentPagerAdapter calls this only when it has no fragment for the position yet; the state
     * goes in the argument bundle under "key_reimburse_state", which the platform restores when
     * the fragment is recreated.
     */
    override fun getItem(position: Int): Fragment {
        return when (TypeTabs.values()[position]) {
            TypeTabs.NOT_REIMBURSE -> {
                val fragment = ReimburseListFragment()
                val bundle = Bundle()
                bundle.putInt("key_reimburse_state", Reimburse.STATE_NOT_REIMBURSE)
                fragment.arguments = bundle
                fragment
            }
            TypeTabs.REIMBURSED -> {
                val fragment = ReimburseListFragment()
                val bundle = Bundle()
                bundle.putInt("key_reimburse_state", Reimburse.STATE_REIMBURSE)
                fragment.arguments = bundle
                fragment
            }
        }
    }
}
