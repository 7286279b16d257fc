package com.caldazo.walkr

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.util2.SpHelper
import app.viewmodel.LanguageThemeProvider
import com.caldazo.walkr.theme.ThemeManager

/** Starts the theme the way the app does: day mode, the given theme colour. */
fun startTheme(theme: String = "theme_green", night: Boolean = false): Context {
    val context = ApplicationProvider.getApplicationContext<Context>()
    SpHelper.init("money_shared_preference", context)
    SpHelper.putBoolean("KEY_NIGHT_MODE", night)
    SpHelper.putBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false)
    SpHelper.putString("KEY_THEME", theme)
    ThemeManager.getInstance().init(LanguageThemeProvider, context)
    return context
}

fun Context.color(res: Int): Int = ContextCompat.getColor(this, res)
