/*
 * Hosts a TypeStatsFragment as the whole content of the activity. It copies the record type and
 * the from and to dates from the launching intent into the fragment's arguments under the same
 * keys. Both the status bar and the navigation bar take the theme's primary color.
 */
package com.caldazo.pig.ui.statistics

import android.os.Bundle
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.ThemeManager
import app.model.TypeStatsFragment

class AllTypeActivity : PigBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent extra comes back as null and is forwarded as null.
        val recordType = getIntent()!!.getSerializableExtra("key_record_type")
        val fromDate = getIntent()!!.getSerializableExtra("key_from_date")
        val toDate = getIntent()!!.getSerializableExtra("key_to_date")

        val args: Bundle = Bundle()
        args.putSerializable("key_record_type", recordType)
        args.putSerializable("key_from_date", fromDate)
        args.putSerializable("key_to_date", toDate)
        val typeStatsFragment: TypeStatsFragment = TypeStatsFragment()
        typeStatsFragment.setArguments(args)
        val fragmentTransaction = getSupportFragmentManager().beginTransaction()
        // Because this is replace rather than add, a rerun of onCreate, such as after a
        // configuration change, swaps in a fresh fragment instead of stacking a second one.
        fragmentTransaction.replace(android.R.id.content, typeStatsFragment)
        fragmentTransaction.commit()
    }

    override fun getStatusBarColor(): Int {
        return ThemeManager.getInstance().getPrimaryColor()
    }

    override fun getNavigationBarColor(): Int {
        return ThemeManager.getInstance().getPrimaryColor()
    }
}
