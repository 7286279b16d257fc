/*
 * Year-and-month picker that shows a year, twelve month cells and controls for previous year, next
 * year, confirm and cancel, all built around one selected Date. setTime and the year buttons
 * change that date and call refreshView, which redraws the year text and colors; a month tap only
 * recolors. Coloring is layered: refreshMonthColors resets every cell and marks the cell for
 * today's month index when the shown year is this year, and then the selected month is painted
 * over it. Confirm hands the selected date to the listener set by setListener, and cancel just
 * notifies it.
 */
package com.caldazo.walkr.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import java.util.Calendar
import java.util.Date
import util.DateUtil

@SuppressLint("SetTextI18n")
class CalendarMonthView : RelativeLayout {

    /**
     * Starts at the moment of construction; setTime stores a fresh copy, so later changes to the
     * caller's Date do not reach this view.
     */
    private var currentDate = Date()
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Index i of both lists must match month value i as used with Calendar.MONTH in onMonthClick,
     * so the adds below go in month_1 to month_12 order.
     */
    private val monthTexts: MutableList<ThemeTextView> = mutableListOf()
    private val monthLayouts: MutableList<ThemeRectRelativeLayout> = mutableListOf()

    /**
     * Null until setListener is called, and confirm and cancel do nothing until then.
     */
    private var listener: CalendarView.CalendarSelectListener? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_month, this, true)

        monthTexts.add(findCachedView(R.id.month_1_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_2_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_3_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_4_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_5_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_6_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_7_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_8_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_9_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_10_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_11_text) as ThemeTextView)
        monthTexts.add(findCachedView(R.id.month_12_text) as ThemeTextView)

        monthLayouts.add(findCachedView(R.id.month_1) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_2) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_3) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_4) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_5) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_6) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_7) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_8) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_9) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_10) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_11) as ThemeRectRelativeLayout)
        monthLayouts.add(findCachedView(R.id.month_12) as ThemeRectRelativeLayout)

        (findCachedView(R.id.year_left) as ThemeRectRelativeLayout).setOnClickListener(ControlClickListener(0))
        (findCachedView(R.id.year_right) as ThemeRectRelativeLayout).setOnClickListener(ControlClickListener(1))
        (findCachedView(R.id.button_confirm) as ThemeRectRelativeLayout)
            .setOnClickListener(ControlClickListener(2))
        (findCachedView(R.id.button_cancel) as ThemeRectRelativeLayout)
            .setOnClickListener(ControlClickListener(3))

        // Runs last, after both lists are filled, because refreshView indexes them from 0 to 11.
        refreshView()
    }

    fun setListener(listener: CalendarView.CalendarSelectListener) {
        this.listener = listener
    }

    fun setTime(time: Date) {
        currentDate = Date(time.time)
        refreshView()
    }

    private fun refreshMonthColors() {
        // true when the shown year is the current year
        val today = Calendar.getInstance()
        today.time = Date()
        val selected = Calendar.getInstance()
        selected.time = currentDate
        val now = today.get(Calendar.YEAR) == selected.get(Calendar.YEAR)

        // Taken from a fresh Date rather than currentDate, so this mark follows today and not the
        // selection.
        val currentMonth = DateUtil.getMonthIndex(Date())

        for (month in monthTexts) {
            month.setColorMode(5)
        }
        for (month in monthLayouts) {
            month.setColorMode(1)
        }

        // Example: if today's index is 2 and the shown year is this year, cell 2 gets mode 8; it
        // is overwritten with mode 2 when cell 2 is also the selected month.
        if (now) {
            monthLayouts[currentMonth].setColorMode(8)
        }
    }

    private fun refreshView() {
        refreshMonthColors()

        (findCachedView(R.id.year) as ThemeTextView).text = DateUtil.formatYear(currentDate)

        val currentMonth = DateUtil.getMonthIndex(currentDate)

        for (i in 0 until 12) {
            // Listeners are replaced on every refresh with a new MonthClickListener that holds
            // that cell's index.
            monthLayouts[i].setOnClickListener(MonthClickListener(i))
            if (currentMonth == i) {
                monthTexts[i].setColorMode(0)
                monthLayouts[i].setColorMode(2)
            }
        }
    }

    private fun onPrevYearClick() {
        currentDate = DateUtil.addYears(currentDate, -1)
        // A full refresh is needed because the year text and the today mark both depend on the
        // year.
        refreshView()
    }

    private fun onNextYearClick() {
        currentDate = DateUtil.addYears(currentDate, 1)
        refreshView()
    }

    private fun onConfirmClick() {
        listener?.onConfirm(currentDate)
    }

    private fun onCancelClick() {
        listener?.onCancel()
    }

    private fun onMonthClick(month: Int) {
        // Sets the month on currentDate and clamps the day to that month's length, so the date
        // stays in the chosen month.
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Moving to day 1 first stops a rollover: January 31 with the month set straight to
        // February would resolve into March. Example: January 31 and index 1 give day 31, then
        // February 1, then a maximum of 28 in a non-leap year, so the result is February 28.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day.coerceAtMost(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        currentDate = calendar.time
        // Only the colors are redrawn; the year text is left as it is because a month tap never
        // changes the year.
        refreshMonthColors()

        monthTexts[month].setColorMode(0)
        monthLayouts[month].setColorMode(2)
    }

    private inner class ControlClickListener(val id: Int): OnClickListener {
        override fun onClick(v: View) {
            // Ids 0 to 3 come from the constructor as previous year, next year, confirm and
            // cancel, and any other id does nothing.
            when(id) {
                0 -> onPrevYearClick()
                1 -> onNextYearClick()
                2 -> onConfirmClick()
                3 -> onCancelClick()
                else -> {}
            }
        }
    }

    private inner class MonthClickListener(val month: Int): OnClickListener {
        override fun onClick(v: View?) {
            onMonthClick(month)
        }
    }

    fun findCachedView(resId: Int): View? {
        // Found views are kept in viewCache by id; a missing id returns null and is not cached, so
        // each later call searches again.
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            } else {
                return null
            }
        }
        return view
    }
}
