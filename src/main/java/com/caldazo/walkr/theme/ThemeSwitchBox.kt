/*
 * Two-state switch built from an inflated layout: two colored halves and a pair of off/on views.
 * The box starts off, and every call to setEnable stores the flag and reruns updateState, which
 * sets both halves' color modes and shows exactly one of the two views.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.caldazo.walkr.R

class ThemeSwitchBox : FrameLayout {

    private val switchLeft: ThemeRectColorView
    private val switchRight: ThemeRectColorView
    private val offView: View
    private val onView: View

    /**
     * Declared before the init block, so it is already false when init calls updateState.
     */
    private var enabled: Boolean = false

    constructor(context: Context?) : this(context, null, 0)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_switch_box, this, true)

        switchLeft = view.findViewById(R.id.switch_left)
        switchRight = view.findViewById(R.id.switch_right)
        offView = view.findViewById(R.id.off)
        onView = view.findViewById(R.id.on)

        updateState()
    }

    private fun updateState() {
        if (enabled) {
            switchLeft.setColorMode(8)
            switchRight.setColorMode(2)
            // INVISIBLE rather than GONE keeps the hidden view's space, so the box does not change
            // size between states.
            offView.visibility = View.INVISIBLE
            onView.visibility = View.VISIBLE
        } else {
            switchLeft.setColorMode(5)
            switchRight.setColorMode(9)
            offView.visibility = View.VISIBLE
            onView.visibility = View.INVISIBLE
        }
    }

    fun setEnable(isEnable: Boolean) {
        enabled = isEnable
        updateState()
    }
}
