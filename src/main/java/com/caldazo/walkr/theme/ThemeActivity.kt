/*
 * Activity base that colors the status and navigation bars from ThemeManager. It registers itself
 * as a theme listener in onCreate and reapplies the colors whenever the theme changes, while font
 * changes are ignored. Subclasses steer the result by overriding isNavigationBarThemed,
 * getNavigationColor and getStatusBarColor; both color getters default to the theme color.
 */
package com.caldazo.walkr.theme

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.core.app.b
import com.caldazo.walkr.util.StatusBarUtils

abstract class ThemeActivity : FragmentActivity(), ThemeManager.ThemeListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeManager.getInstance().addListener(this)
        applyTheme()
    }

    override fun onThemeChanged(isDark: Boolean) {
        applyTheme()
    }

    override fun onFontChanged(fontName: String?) {
    }

    open fun isNavigationBarThemed(): Boolean {
        return true
    }

    open fun getNavigationColor(): Int {
        return ThemeManager.getInstance().getThemeColor()
    }

    open fun getStatusBarColor(): Int {
        return ThemeManager.getInstance().getThemeColor()
    }

    /**
     * With a custom status bar, both bars take the activity's colors and the status bar is put in
     * dark mode; otherwise the choice depends on isNavigationBarThemed.
     */
    open fun applyTheme() {
        val themeManager = ThemeManager.getInstance()
        if (themeManager.isCustomStatusBar()) {
            b.F(this)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = getNavigationColor()

            StatusBarUtils.setDarkMode(this)
            StatusBarUtils.setStatusBarColor(this, getStatusBarColor())
        } else {
            // When themed, the navigation bar uses getNavigationColor only if b.E(this) returns
            // true, and the manager's default navigation color otherwise.
            if (isNavigationBarThemed()) {
                if (b.E(this)) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.navigationBarColor = getNavigationColor()
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.navigationBarColor = themeManager.getDefaultNavigationColor()
                }
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.navigationBarColor = getNavigationColor()
            }
            if (isNavigationBarThemed()) {
                // A themed status bar keeps getStatusBarColor only when setLightMode reports
                // success; otherwise it falls back to the default navigation color.
                if (StatusBarUtils.setLightMode(this)) {
                    StatusBarUtils.setStatusBarColor(this, getStatusBarColor())
                } else {
                    StatusBarUtils.setStatusBarColor(this, themeManager.getDefaultNavigationColor())
                }
            } else {
                StatusBarUtils.setStatusBarColor(this, getStatusBarColor())
            }
        }
    }
}
