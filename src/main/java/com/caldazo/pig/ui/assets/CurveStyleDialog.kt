/*
 * Bottom sheet for choosing one of five summary periods, from week to year. style holds the chosen
 * key; each period click replaces it, and updateSummaryColors then repaints so only the matching
 * row stands out. The no-argument constructor seeds style from the saved preference, with month as
 * the default. Nothing here writes the preference: the confirm and cancel buttons only notify
 * listener. Views are reached through a cache tied to the current view tree.
 */
package com.caldazo.pig.ui.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialog.CustomDialog
import app.util2.SpHelper

class CurveStyleDialog(style: String) : BottomSheetDialogFragment() {

    /** The system recreates the dialog through this after a rotation or a process restore. */
    constructor() : this(SpHelper.getString("key_assets_summary_style", "assets_summary_month"))

    /**
     * The setter is private, so after construction only the five period handlers change this
     * value.
     */
    var style: String = style
        private set
    var listener: CustomDialog.DialogListener? = null
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_curve_style, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed tree; clearing the cache keeps a recreated view
        // from reusing stale ones.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Painted before any click, so the initial style is highlighted as soon as the sheet
        // opens.
        updateSummaryColors()
        (findViewCached(R.id.week_container) as ThemeRectRelativeLayout).setOnClickListener(ActionClickListener(this, 0))
        (findViewCached(R.id.month_container) as ThemeRectRelativeLayout).setOnClickListener(ActionClickListener(this, 1))
        (findViewCached(R.id.quarter_container) as ThemeRectRelativeLayout).setOnClickListener(ActionClickListener(this, 2))
        (findViewCached(R.id.half_year_container) as ThemeRectRelativeLayout).setOnClickListener(ActionClickListener(this, 3))
        (findViewCached(R.id.year_container) as ThemeRectRelativeLayout).setOnClickListener(ActionClickListener(this, 4))
        // Both buttons share one listener built with index 5, so they are told apart by view id.
        val handler = ActionClickListener(this, 5)
        (findViewCached(R.id.button_positive) as ThemeRectRelativeLayout).setOnClickListener(handler)
        (findViewCached(R.id.button_negative) as ThemeRectRelativeLayout).setOnClickListener(handler)
    }

    fun onSummaryWeekClick(view: View) {
        style = "assets_summary_week"
        updateSummaryColors()
    }

    fun onSummaryMonthClick(view: View) {
        style = "assets_summary_month"
        updateSummaryColors()
    }

    fun onSummaryQuarterClick(view: View) {
        style = "assets_summary_quarter"
        updateSummaryColors()
    }

    fun onSummaryHalfYearClick(view: View) {
        style = "assets_summary_half_year"
        updateSummaryColors()
    }

    fun onSummaryYearClick(view: View) {
        style = "assets_summary_year"
        updateSummaryColors()
    }

    fun onDialogButtonClick(view: View) {
        // A null listener, or an id that matches neither button, makes the click do nothing.
        if (view.id == com.caldazo.walkr.R.id.button_positive) {
            listener?.onConfirm()
        } else if (view.id == com.caldazo.walkr.R.id.button_negative) {
            listener?.onCancel()
        }
    }

    fun findViewCached(viewId: Int): View? {
        // view is null before onCreateView and after onDestroyView, which gives null here; since
        // getOrPut does not keep nulls, the lookup is tried again later.
        return viewCache.getOrPut(viewId) { view?.findViewById(viewId) }
    }

    /**
     * Resets all five rows to container mode 1 and text mode 5, then gives modes 2 and 0 only to
     * the row matching style. For assets_summary_quarter, the quarter row gets 2 and 0 while the
     * other four stay at 1 and 5.
     */
    private fun updateSummaryColors() {
        (findViewCached(R.id.week_container) as ThemeRectRelativeLayout).setColorMode(1)
        (findViewCached(R.id.month_container) as ThemeRectRelativeLayout).setColorMode(1)
        (findViewCached(R.id.quarter_container) as ThemeRectRelativeLayout).setColorMode(1)
        (findViewCached(R.id.half_year_container) as ThemeRectRelativeLayout).setColorMode(1)
        (findViewCached(R.id.year_container) as ThemeRectRelativeLayout).setColorMode(1)
        (findViewCached(R.id.week) as ThemeTextView).setColorMode(5)
        (findViewCached(R.id.month) as ThemeTextView).setColorMode(5)
        (findViewCached(R.id.quarter) as ThemeTextView).setColorMode(5)
        (findViewCached(R.id.half_year) as ThemeTextView).setColorMode(5)
        (findViewCached(R.id.year) as ThemeTextView).setColorMode(5)
        // A style outside the five keys, such as an unexpected saved value, matches no branch and
        // leaves every row unhighlighted.
        when (style) {
            "assets_summary_week" -> {
                (findViewCached(R.id.week_container) as ThemeRectRelativeLayout).setColorMode(2)
                (findViewCached(R.id.week) as ThemeTextView).setColorMode(0)
            }
            "assets_summary_month" -> {
                (findViewCached(R.id.month_container) as ThemeRectRelativeLayout).setColorMode(2)
                (findViewCached(R.id.month) as ThemeTextView).setColorMode(0)
            }
            "assets_summary_quarter" -> {
                (findViewCached(R.id.quarter_container) as ThemeRectRelativeLayout).setColorMode(2)
                (findViewCached(R.id.quarter) as ThemeTextView).setColorMode(0)
            }
            "assets_summary_half_year" -> {
                (findViewCached(R.id.half_year_container) as ThemeRectRelativeLayout).setColorMode(2)
                (findViewCached(R.id.half_year) as ThemeTextView).setColorMode(0)
            }
            "assets_summary_year" -> {
                (findViewCached(R.id.year_container) as ThemeRectRelativeLayout).setColorMode(2)
                (findViewCached(R.id.year) as ThemeTextView).setColorMode(0)
            }
        }
    }
}
