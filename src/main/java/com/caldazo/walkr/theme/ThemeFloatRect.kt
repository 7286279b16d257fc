/*
 * Card layout that picks its shadow opacity from colorMode and the theme's night mode. The choice
 * is made once after attributes are read and again on every night-mode change.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import com.caldazo.walkr.R

class ThemeFloatRect @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ThemeCardLayout(context, attrs, defStyleAttr) {
    override fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Called first, so the choice made below is the last write to shadowOpacity.
        super.readAttributes(context, attrs)
        updateShadowOpacity()
    }

    private fun updateShadowOpacity() {
        // Only colorMode 2 takes the darker pair; in night mode, for example, it uses
        // black_50_transparency rather than black_40_transparency.
        if (colorMode != 2) {
            shadowOpacity = if (ThemeManager.instance.isNightMode) {
                resources.getColor(R.color.black_40_transparency)
            } else {
                resources.getColor(R.color.black_15_transparency)
            }
        } else {
            shadowOpacity = if (ThemeManager.instance.isNightMode) {
                resources.getColor(R.color.black_50_transparency)
            } else {
                resources.getColor(R.color.black_30_transparency)
            }
        }
    }

    override fun onNightModeChanged(isNightMode: Boolean) {
        super.onNightModeChanged(isNightMode)
        updateShadowOpacity()
    }
}
