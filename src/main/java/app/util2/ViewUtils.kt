/*
 * Stateless helpers called with the screen's own context or activity.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * View helpers: dp to pixels, inflating a layout, two-digit labels and the soft keyboard.
 */
object ViewUtils {

    /**
     * toInt() truncates, so 3 dp at density 1.5 gives 4 px, not 5; a null context throws.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context!!.resources.displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(dp: Int, context: Context?): Int = dpToPx(dp.toFloat(), context)

    @JvmStatic
    fun dp(dp: Float, context: Context?): Int = dpToPx(dp, context)

    @JvmStatic
    fun dp(dp: Int, context: Context?): Int = dpToPx(dp.toFloat(), context)

    /** Inflates [layout] with the parent's layout params, not attached to it. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /**
     * With no parent, the layout_ attributes on the layout's root element are not applied.
     */
    @JvmStatic
    fun inflate(context: Context, layout: Int): View =
        LayoutInflater.from(context).inflate(layout, null, false)

    /** A month number as two digits, "03". */
    @JvmStatic
    fun formatMonth(month: Int): String = formatNumber(month)

    /** A number below 10 gets a leading zero. */
    @JvmStatic
    fun formatNumber(number: Int): String = if (number < 10) "0$number" else number.toString()

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With nothing focused there is no window token to hand to the input method, so the method
        // returns without hiding anything.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Points at an input left empty. */
    @JvmStatic
    fun warnEmpty(editText: EditText) {
        // The shake comes from AnimationHelper; focus then moves to the same field.
        AnimationHelper.shake(editText)
        editText.requestFocus()
    }
}
