package com.caldazo.walkr

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.util2.SpHelper
import com.caldazo.walkr.theme.ThemeColorView
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ThemeManagerViewsTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = startTheme()
    }

    @Test
    fun textViewTakesNightColoursWhenNightModeIsRefreshed() {
        val text = ThemeTextView(context)
        assertEquals(context.color(R.color.day_text_color), text.currentTextColor)

        SpHelper.putBoolean("KEY_NIGHT_MODE", true)
        ThemeManager.getInstance().refreshNightMode()

        assertEquals(context.color(R.color.night_text_color), text.currentTextColor)
        assertEquals(context.color(R.color.night_primary), ThemeManager.instance.primaryColor)
    }

    @Test
    fun accentViewTakesTheNewThemeColour() {
        val accent = ThemeColorView(context)
        assertEquals(context.color(R.color.green_primary), (accent.background as ColorDrawable).color)

        SpHelper.putString("KEY_THEME", "theme_blue")
        ThemeManager.getInstance().refreshTheme()

        assertEquals(context.color(R.color.blue_primary), (accent.background as ColorDrawable).color)
        assertEquals("theme_blue", ThemeManager.getInstance().theme)
        assertEquals(context.color(R.color.blue_dark), ThemeManager.Holder.INSTANCE.themePressedColor)
    }

    @Test
    fun viewCreatedInsideAThemeCallbackDoesNotBreakTheRefresh() {
        val created = ArrayList<ThemeTextView>()
        val listener = object : ThemeManager.ThemeListener {
            override fun onNightModeChanged(b: Boolean) {}
            override fun onThemeColorChanged(themeName: String) {
                // registers another listener while the manager is notifying
                created.add(ThemeTextView(context))
            }
        }
        ThemeManager.getInstance().addListener(listener)
        val later = ThemeColorView(context)

        SpHelper.putString("KEY_THEME", "theme_red")
        ThemeManager.getInstance().refreshTheme()

        assertEquals(1, created.size)
        assertEquals(context.color(R.color.red_primary), (later.background as ColorDrawable).color)
    }
}
