/*
 * Shows the reimbursement screen: a ViewPager with one page per ReimbursePagerAdapter tab, linked
 * to a themed tab strip and a toolbar titled with the reimburse string.
 */
package com.caldazo.pig.ui.record

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.R
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.TextTabAdapter
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeTabLayout
import com.caldazo.walkr.theme.ThemeTabToolbar
import androidx.viewpager.widget.ViewPager
import app.util2.ViewQuery

class ReimburseActivity : PigBaseActivity() {

    override fun getStatusBarColor() = ThemeManager.getInstance().primaryDarkColor

    override fun getNavigationBarColor() = ThemeManager.getInstance().primaryColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned RecordRepository is discarded; the call just makes sure an instance built
        // by factory() exists in this activity's ViewModelStore before the layout is set.
        ViewModelProviders.of(this, factory()).get(RecordRepository::class.java)
        setContentView(R.layout.activity_reimburse)
        val view_pager = findViewById<ViewPager>(R.id.view_pager)
        view_pager.adapter = ReimbursePagerAdapter(supportFragmentManager)
        // With a limit equal to the tab count (2), both pages stay alive while the user swipes
        // between them.
        view_pager.offscreenPageLimit = ReimbursePagerAdapter.TypeTabs.values().size
        val topTab = ViewQuery(window.decorView).findView<ThemeTabLayout>(R.id.top_tab)
        // The cast succeeds because ReimbursePagerAdapter implements TextProvider, so tab titles
        // come from getTitle; the adapter must be set before this line.
        topTab.setTabAdapter(TextTabAdapter(view_pager.adapter as TextTabAdapter.TextProvider))
        topTab.setViewPager(view_pager)
        val toolbar = ViewQuery(window.decorView).findView<ThemeTabToolbar>(R.id.toolbar)
        toolbar.bindContent(null, ThemeTabToolbar.SimpleToolbarContent(
            resources.getString(R.string.common_reimburse)
        ))
    }
}
