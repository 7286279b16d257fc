/*
 * Shows a month grid with year and month stepping, a day selection and hour and minute wheel
 * pickers, all editing one mutable Date that goes to a listener on confirm. The constructor
 * inflates the layout and fills the pickers. It also collects the seven weekday headers and the 42
 * day cells into lists that share indices, wires the click handlers and renders once. Navigation
 * and setTime replace the date and call refreshCalendar to redraw the whole grid. Day clicks and
 * picker changes change the date in place and only recolor or relabel what they touch.
 */
package com.caldazo.walkr.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import java.util.Calendar
import java.util.Date
import utils.DateUtils
import app.util2.ViewUtils
import widget.PickerAdapter

/**
 * Composite view whose whole state is the currentDate field: every handler reads or writes it, and
 * refreshCalendar is the only method that rebuilds labels and click listeners for all 42 cells.
 */
@SuppressLint("SetTextI18n")
class CalendarView : RelativeLayout {
    /**
     * Weekday header labels in Sunday-to-Saturday order, so index 0 is Sunday, matching
     * Calendar.DAY_OF_WEEK minus 1.
     */
    private val weekTextViews = arrayListOf<ThemeTextView>()
    /**
     * The 42 day labels, six rows of seven, added row by row, so a cell's index is (row - 1) * 7 +
     * (column - 1); for example day_2_6 is index 12.
     */
    private val dayTextViews = arrayListOf<ThemeTextView>()
    /**
     * Cell backgrounds in the same order as dayTextViews; refreshCalendar and onDayClick rely on
     * the two lists sharing indices.
     */
    private val dayContainers = arrayListOf<ThemeRectRelativeLayout>()
    /**
     * Selected date and time, starting at the moment of construction. Pickers and day clicks
     * change its fields in place, while navigation and setTime swap in another instance.
     */
    private var currentDate = Date()
    /**
     * Receives confirm and cancel; while it is null both buttons do nothing.
     */
    private var listener: CalendarSelectListener? = null

    /**
     * Picker values 0 to 23 and 0 to 59, filled in the constructor; each value equals its position
     * in the list.
     */
    private var hourList = arrayListOf<Int>()
    private var minuteList = arrayListOf<Int>()

    /**
     * Callback pair for the confirm and cancel buttons. onConfirm receives currentDate itself, not
     * a copy, so later edits made in this view show up in that same object.
     */
    interface CalendarSelectListener {
        fun onConfirm(time: Date)
        fun onCancel()
    }

    /**
     * Single-method interface so a lambda can be passed to CalendarDateAdapter; the argument is a
     * picker position, not a value.
     */
    private fun interface SelectListener {
        fun onSelect(position: Int)
    }

    /**
     * Delegates to the three-argument constructor, which does all setup.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * Order matters: the layout must be inflated before any findCachedView lookup, and the cell
     * lists must be filled before refreshCalendar, which indexes them.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr:Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_view, this, true)
        // init number picker
        for (i in 0 .. 23) {
            hourList.add(i)
        }
        for (i in 0.. 59) {
            minuteList.add(i)
        }
        val hour = DateUtils.getHour(currentDate)
        // Because position equals value, select(hour) and select(minute) below land on the right
        // rows. Picking a row writes hours or minutes into currentDate and relabels time_text.
        val minute = DateUtils.getMinute(currentDate)
        (findCachedView(R.id.hour_picker) as NumberPickerView).setPickerAdapter(
            CalendarDateAdapter(hourList, hour) {position ->
                currentDate.hours = hourList[position]
                (findCachedView(R.id.time_text) as ThemeTextView).text = DateUtils.formatTime(currentDate)
            },
            1, resources.getDimensionPixelSize(R.dimen.icon_background)
        )
        (findCachedView(R.id.minute_picker) as NumberPickerView).setPickerAdapter(
            CalendarDateAdapter(minuteList, minute) {position ->
                currentDate.minutes = minuteList[position]
                (findCachedView(R.id.time_text) as ThemeTextView).text = DateUtils.formatTime(currentDate)
            },
            1, resources.getDimensionPixelSize(R.dimen.icon_background)
        )
        (findCachedView(R.id.hour_picker) as NumberPickerView).select(hour)
        (findCachedView(R.id.minute_picker) as NumberPickerView).select(minute)

        // The order of these adds defines the header indices used by refreshCalendar.
        weekTextViews.add(findCachedView(R.id.week_sun) as ThemeTextView)
        weekTextViews.add(findCachedView(R.id.week_mon) as ThemeTextView)
        weekTextViews.add(findCachedView(R.id.week_tue) as ThemeTextView)
        weekTextViews.add(findCachedView(R.id.week_wed) as ThemeTextView)
        weekTextViews.add(findCachedView(R.id.week_thu) as ThemeTextView)
        weekTextViews.add(findCachedView(R.id.week_fri) as ThemeTextView)
        weekTextViews.add(findCachedView(R.id.week_sat) as ThemeTextView)

        // Row-major order, day_1_1 through day_6_7; the cell loops in refreshCalendar count on
        // exactly this sequence.
        dayTextViews.add(findCachedView(R.id.day_1_1_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_1_2_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_1_3_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_1_4_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_1_5_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_1_6_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_1_7_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_2_1_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_2_2_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_2_3_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_2_4_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_2_5_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_2_6_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_2_7_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_3_1_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_3_2_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_3_3_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_3_4_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_3_5_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_3_6_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_3_7_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_4_1_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_4_2_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_4_3_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_4_4_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_4_5_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_4_6_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_4_7_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_5_1_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_5_2_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_5_3_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_5_4_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_5_5_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_5_6_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_5_7_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_6_1_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_6_2_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_6_3_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_6_4_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_6_5_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_6_6_text) as ThemeTextView)
        dayTextViews.add(findCachedView(R.id.day_6_7_text) as ThemeTextView)

        // Same order as dayTextViews, so one index addresses both a label and its background.
        dayContainers.add(findCachedView(R.id.day_1_1) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_1_2) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_1_3) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_1_4) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_1_5) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_1_6) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_1_7) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_2_1) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_2_2) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_2_3) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_2_4) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_2_5) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_2_6) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_2_7) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_3_1) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_3_2) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_3_3) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_3_4) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_3_5) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_3_6) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_3_7) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_4_1) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_4_2) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_4_3) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_4_4) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_4_5) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_4_6) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_4_7) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_5_1) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_5_2) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_5_3) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_5_4) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_5_5) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_5_6) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_5_7) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_6_1) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_6_2) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_6_3) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_6_4) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_6_5) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_6_6) as ThemeRectRelativeLayout)
        dayContainers.add(findCachedView(R.id.day_6_7) as ThemeRectRelativeLayout)

        (findCachedView(R.id.year_left) as ThemeRectRelativeLayout).setOnClickListener { onYearLeftClick() }
        (findCachedView(R.id.year_right) as ThemeRectRelativeLayout).setOnClickListener { onYearRightClick() }
        (findCachedView(R.id.month_left) as ThemeRectRelativeLayout).setOnClickListener { onMonthLeftClick() }
        (findCachedView(R.id.month_right) as ThemeRectRelativeLayout).setOnClickListener { onMonthRightClick() }
        (findCachedView(R.id.button_confirm) as ThemeRectRelativeLayout).setOnClickListener { onConfirmClick() }
        (findCachedView(R.id.button_cancel) as ThemeRectRelativeLayout).setOnClickListener { onCancelClick() }
        (findCachedView(R.id.time_container) as ThemeRectRelativeLayout).setOnClickListener { onTimeClick() }
        (findCachedView(R.id.time_background) as RelativeLayout).setOnClickListener { onTimeClick() }

        // First render; without it the cells get no day numbers or click listeners until a
        // navigation click or setTime.
        refreshCalendar()
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListener(listener: CalendarSelectListener) {
        this.listener = listener
    }

    /**
     * Copies the millisecond value into a new Date, so in-place edits made here never touch the
     * caller's object, then redraws the grid for that month.
     */
    fun setTime(time:Date) {
        currentDate = Date(time.time)
        refreshCalendar()
    }

    /**
     * Toggles the time picker panel; both time_container and time_background call this. Any state
     * other than GONE, including INVISIBLE, becomes GONE.
     */
    private fun onTimeClick() {
        if (findCachedView(R.id.time_picker_layout).visibility == View.GONE) {
            findCachedView(R.id.time_picker_layout).visibility = View.VISIBLE
        } else {
            findCachedView(R.id.time_picker_layout).visibility = View.GONE
        }
    }

    /**
     * Replaces currentDate with the result of DateUtils.addYears and redraws, so the grid,
     * highlights and day listeners are rebuilt for the new month.
     */
    private fun onYearLeftClick() {
        currentDate = DateUtils.addYears(currentDate, -1)
        refreshCalendar()
    }

    /**
     * Same as onYearLeftClick, one year forward.
     */
    private fun onYearRightClick() {
        currentDate = DateUtils.addYears(currentDate, 1)
        refreshCalendar()
    }

    /**
     * Steps one month back through DateUtils.addMonths and redraws the grid.
     */
    private fun onMonthLeftClick() {
        currentDate = DateUtils.addMonths(currentDate, -1)
        refreshCalendar()
    }

    /**
     * Steps one month forward through DateUtils.addMonths and redraws the grid.
     */
    private fun onMonthRightClick() {
        currentDate = DateUtils.addMonths(currentDate, 1)
        refreshCalendar()
    }

    /**
     * Handles a tap on a month cell; every argument was captured when refreshCalendar set the
     * listener. i is the day number, startPosition the first day's cell offset, currentDay today's
     * day of month and currentPosition the tapped cell. Example: offset 3, today the 10th, tapping
     * the 15th puts today's marker at 12 and the tapped highlight at 17.
     */
    private fun onDayClick(i: Int, isCurrentMonth: Boolean, startPosition: Int, currentDay: Int, currentPosition: Int) {
        // Date.date is the day of month; the hours and minutes set by the pickers stay as they
        // are.
        currentDate.date = i
        resetDayColors()

        if (isCurrentMonth) {
            dayContainers[startPosition + currentDay - 1].setColorMode(8)
        }

        // Applied after the today marker, so when today itself is tapped its container ends in
        // mode 2, not 8.
        dayTextViews[currentPosition].setColorMode(0)
        dayContainers[currentPosition].setColorMode(2)
    }


    /**
     * Puts every day label in mode 5 and every cell background in mode 1; week headers are left
     * alone.
     */
    private fun resetDayColors() {
        for (item in dayTextViews) {
            item.setColorMode(5)
        }
        for (item in dayContainers) {
            item.setColorMode(1)
        }
    }

    /**
     * Nothing is hidden or reset here; what happens to the view afterwards is up to the listener.
     */
    private fun onConfirmClick() {
        listener?.onConfirm(currentDate)
    }

    private fun onCancelClick() {
        listener?.onCancel()
    }

    /**
     * Rebuilds the grid for currentDate's month. It sets the titles and time text and resets all
     * colors, then makes three passes over the 42 cells: blank leading cells, numbered days with
     * listeners, and blank trailing cells. Clearing listeners on blank cells keeps taps there from
     * calling onDayClick with a day captured from an earlier month.
     */
    private fun refreshCalendar() {
        (findCachedView(R.id.year_month) as ThemeTextView).text =
            DateUtils.formatYearMonth(currentDate)
        // Mode 6 on every header clears a weekday highlight left from a previous render.
        for (item in weekTextViews) {
            item.setColorMode(6)
        }
        resetDayColors()

        (findCachedView(R.id.time_text) as ThemeTextView).text =
            DateUtils.formatTime(currentDate)

        // Today is read fresh on each render, so the marker follows the clock between redraws.
        val today = Date()
        // The today marker appears only when the shown year and month are today's.
        val isCurrentMonth = DateUtils.getYear(today) == DateUtils.getYear(currentDate) &&
                DateUtils.getMonth(today) == DateUtils.getMonth(currentDate)
        val currentDay = DateUtils.getDayOfMonth(today)

        val year = DateUtils.getYear(currentDate)
        val month = DateUtils.getMonth(currentDate)
        val dayOfMonth = DateUtils.getDayOfMonth(currentDate)

        val date = DateUtils.buildDate(year, month, 0)
        val daysInMonth = DateUtils.getDaysInMonth(year, month)
        // cell offset of the first day, weeks start on Sunday
        val firstDayCalendar = Calendar.getInstance()
        firstDayCalendar.time = date
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives a Sunday-first
        // column from 0 to 6. A Wednesday gives 3, so day 1 lands in the fourth cell.
        val dayOfWeek = firstDayCalendar.get(Calendar.DAY_OF_WEEK) - 1
        if (isCurrentMonth) {
            val calendar = Calendar.getInstance()
            calendar.time = currentDate
            // Highlights the header for currentDate's weekday, not today's.
            weekTextViews[calendar.get(Calendar.DAY_OF_WEEK) - 1].setColorMode(2)
            // Today's cell is offset plus day minus 1; offset 3 and the 10th give index 12, which
            // is day_2_6.
            dayContainers[dayOfWeek + currentDay - 1].setColorMode(8)
        }

        // Leading cells before day 1 get no text and no listener.
        for (i in 0 until dayOfWeek) {
            dayTextViews[i].text = ""
            dayContainers[i].setOnClickListener(null)
        }
        // day counts from 1 at the offset cell; each listener captures its own day and cell index.
        for (i in dayOfWeek until dayOfWeek + daysInMonth) {
            val day = i - dayOfWeek + 1
            dayTextViews[i].text = day.toString()
            dayContainers[i].setOnClickListener { onDayClick(
                day, isCurrentMonth, dayOfWeek, currentDay, i
            ) }
            // Marks the selected day after the today marker, so if both are the same cell its
            // container ends in mode 2.
            if (day == dayOfMonth) {
                dayTextViews[i].setColorMode(0)
                dayContainers[i].setColorMode(2)
            }
        }
        // Cells after the last day are blanked the same way as the leading ones.
        for (i in dayOfWeek + daysInMonth until dayTextViews.size) {
            dayTextViews[i].text = ""
            dayContainers[i].setOnClickListener(null)
        }
        // More than 35 used cells means the month spills into row six; 31 days starting on a
        // Friday (offset 5) need 36. The maximum, 6 + 31 = 37, still fits the 42 cells.
        if (dayOfWeek + daysInMonth > 35) {
            (findCachedView(R.id.line_6) as LinearLayout).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.line_6) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Adapts a list of ints to the wheel picker. It creates rows from
     * layout_calendar_number_picker, labels them through DateUtils.formatNumber and forwards each
     * selected position to selectListener.
     */
    private class CalendarDateAdapter(
        private var data: List<Int>, selectedPosition: Int = 0, private val selectListener: SelectListener
    ) : PickerAdapter {

        /**
         * Colors the selected row's label with mode 2 before reporting the position to the
         * listener.
         */
        override fun onItemSelected(position: Int, view: View) {
            view.findViewById<ThemeTextView>(R.id.date).setColorMode(2)
            selectListener.onSelect(position)
        }

        override fun createView(container: ViewGroup) : View {
            return ViewUtils.inflate(container, R.layout.layout_calendar_number_picker)
        }

        /**
         * Always sets mode 5, so any row that bindView rebinds loses the selection color until
         * onItemSelected runs again.
         */
        override fun bindView(position: Int, view: View) {
            val label = view.findViewById<ThemeTextView>(R.id.date)
            label.text = DateUtils.formatNumber(data[position])
            label.setColorMode(5)
        }

        /**
         * Size of the backing list; declared without override, so it belongs to this class only.
         */
        fun getItemCount(): Int = data.size

        /**
         * Returns an unbound row's label to mode 5, the same color bindView uses.
         */
        override fun unbindView(position: Int, view: View) {
            view.findViewById<ThemeTextView>(R.id.date).setColorMode(5)
        }
    }
}
