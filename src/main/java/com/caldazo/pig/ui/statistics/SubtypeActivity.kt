/*
 * Hosts a SubTypeFragment as the activity's whole content. It copies the type sum money bean and
 * the from and to dates from the launching intent into the fragment's arguments under the same
 * keys. Both system bars are tinted with the theme's primary color.
 */
package com.caldazo.pig.ui.statistics

import android.os.Bundle
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.ThemeManager
import app.model.SubTypeFragment

class SubtypeActivity : PigBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Absent extras are read as null and passed on to the fragment unchanged.
        val typeSumMoneyBean = getIntent()!!.getSerializableExtra("key_type_sum_money_bean")
        val fromDate = getIntent()!!.getSerializableExtra("key_from_date")
        val toDate = getIntent()!!.getSerializableExtra("key_to_date")

        val args: Bundle = Bundle()
        args.putSerializable("key_type_sum_money_bean", typeSumMoneyBean)
        args.putSerializable("key_from_date", fromDate)
        args.putSerializable("key_to_date", toDate)
        val subTypeFragment: SubTypeFragment = SubTypeFragment()
        subTypeFragment.setArguments(args)
        val fragmentTransaction = getSupportFragmentManager().beginTransaction()
        // Replacing inside the window's content root means a rerun of onCreate leaves one fragment
        // there, not two.
        fragmentTransaction.replace(android.R.id.content, subTypeFragment)
        fragmentTransaction.commit()
    }

    override fun getStatusBarColor(): Int {
        return ThemeManager.getInstance().getPrimaryColor()
    }

    override fun getNavigationBarColor(): Int {
        return ThemeManager.getInstance().getPrimaryColor()
    }
}
