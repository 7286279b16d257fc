package com.caldazo.quick

import com.caldazo.pig.R
import com.caldazo.pig.ui.home.HomeBaseActivity
import com.caldazo.walkr.theme.ThemeManager

class HomeActivity : HomeBaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_home

    override val themeBackground: Int
        get() = ThemeManager.getInstance().getCurrentThemeColor()

    override val themeAccent: Int
        get() = ThemeManager.getInstance().getCurrentThemeColor()
}
