/*
 * Builds its rows once in initViews on the adapter inherited from BaseFragment. The footer row
 * carries its height in pixels, read from the pig_bottom_footer dimension.
 */
package com.caldazo.pig.ui.setting

import app.pig.base.BaseFragment
import com.caldazo.pig.R
import model.ListItem

/**
 * The settings page of the home screen: the setting groups of RecordPresenterAdapter (types 1302
 * to 1306) and the built-in about group (666002), between the page's swipe header and a spacer.
 */
class SettingsFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.layout_recycler_view

    override fun initViews() {
        adapter.setHeader(ListItem(666005))
        adapter.setItems((1302..1306).map { ListItem(it) } + ListItem(666002))
        adapter.setFooter(ListItem(666006, resources.getDimensionPixelOffset(R.dimen.pig_bottom_footer)))
    }
}
