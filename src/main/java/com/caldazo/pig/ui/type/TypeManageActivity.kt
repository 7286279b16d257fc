/*
 * Hosts two TypeManagerFragment pages, expenses and income, in a ViewPager with a tab strip and a
 * toolbar. The activity creates TypeViewModel in its own scope, so the pages share that instance,
 * and it writes the selected tab's kind into viewModel.type. The key_type extra chooses the
 * starting tab.
 */
package com.caldazo.pig.ui.type

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.TextTabAdapter
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeTabLayout
import com.caldazo.walkr.theme.ThemeTabToolbar
import app.util2.ViewQuery

class TypeManageActivity : PigBaseActivity() {

    private lateinit var viewModel: TypeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, factory()).get(TypeViewModel::class.java)
        setContentView(R.layout.activity_tab_viewpager)
        findViewById<ViewPager>(R.id.view_pager).adapter = TypeManagerPagerAdapter(supportFragmentManager)
        // Keeps both pages alive, so switching tabs does not recreate their fragments.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit =
            TypeManagerPagerAdapter.TypeTabs.values().size
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Tab 0 holds expenses, tab 1 income
                viewModel.type = if (position == 0) RecordType.TYPE_EXPENSES else RecordType.TYPE_INCOME
            }
        })

        // The pager adapter doubles as the text provider for the tab titles, so this cast relies
        // on TypeManagerPagerAdapter implementing TextProvider.
        ViewQuery(window.decorView)
            .findView<ThemeTabLayout>(R.id.top_tab)
            .setTabAdapter(
                TextTabAdapter(
                    findViewById<ViewPager>(R.id.view_pager).adapter as TextTabAdapter.TextProvider
                )
            )
        // The tabs are bound after the pager has its adapter, since the tab layout follows the
        // pager's pages.
        ViewQuery(window.decorView)
            .findView<ThemeTabLayout>(R.id.top_tab)
            .setViewPager(findViewById<ViewPager>(R.id.view_pager))
        // Opens on the tab of the kind it is given (key_type), expenses by default.
        if (intent.getIntExtra("key_type", RecordType.TYPE_EXPENSES) == RecordType.TYPE_INCOME) {
            // Moving from page 0 to 1 also goes through onPageSelected, setting viewModel.type to
            // income.
            findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        }
        ViewQuery(window.decorView).findView<ThemeTabToolbar>(R.id.toolbar).bindContent(
            null,
            ThemeTabToolbar.SimpleToolbarContent(resources.getString(R.string.type_category_title))
        )
    }

    override fun getNavigationBarColor(): Int {
        return ThemeManager.getInstance().getPrimaryColor()
    }
}
