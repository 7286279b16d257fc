/*
 * Shows a page of twelve selectable year cells, with arrows that move the page and confirm and
 * cancel buttons that report to a listener. displayDate anchors the page, which runs from six
 * years before it to five years after. selectedDate holds the chosen year and is changed in place
 * when a cell is tapped. Every redraw first resets all cell colours through updateCellColors and
 * then marks the selected year, so those colour calls must keep that order. setTime copies the
 * given date into both fields and redraws.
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
import utils.DateUtils
import java.util.Date

@SuppressLint("SetTextI18n")
class CalendarYearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Index i in this list and in yearLayouts refers to the same cell, the i-th year of the
     * current page; both lists are filled once in init and never resized.
     */
    private val yearTextViews = mutableListOf<ThemeTextView>()
    private val yearLayouts = mutableListOf<ThemeRectRelativeLayout>()

    /**
     * Holds the year the user has picked; confirm hands this same object to the listener.
     */
    private var selectedDate: Date = Date()
    /**
     * Anchors the page: its year minus 6 is the first cell, so an anchor in 2024 shows 2018 to
     * 2029.
     */
    private var displayDate: Date = Date()
    private var listener: CalendarView.CalendarSelectListener? = null

    // 缓存已加载过的 View，避免重复 findViewById
    val viewCache = mutableMapOf<Int, View>()

    /**
     * All cell and button ids must exist in the inflated layout, because casting a null lookup
     * with as throws during construction.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_year, this, true)

        // 初始化年份 TextView 和格子布局缓存
        yearTextViews += listOf(
            findCachedView(R.id.year_1_text) as ThemeTextView,
            findCachedView(R.id.year_2_text) as ThemeTextView,
            findCachedView(R.id.year_3_text) as ThemeTextView,
            findCachedView(R.id.year_4_text) as ThemeTextView,
            findCachedView(R.id.year_5_text) as ThemeTextView,
            findCachedView(R.id.year_6_text) as ThemeTextView,
            findCachedView(R.id.year_7_text) as ThemeTextView,
            findCachedView(R.id.year_8_text) as ThemeTextView,
            findCachedView(R.id.year_9_text) as ThemeTextView,
            findCachedView(R.id.year_10_text) as ThemeTextView,
            findCachedView(R.id.year_11_text) as ThemeTextView,
            findCachedView(R.id.year_12_text) as ThemeTextView
        )

        yearLayouts += listOf(
            findCachedView(R.id.year_1) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_2) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_3) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_4) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_5) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_6) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_7) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_8) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_9) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_10) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_11) as ThemeRectRelativeLayout,
            findCachedView(R.id.year_12) as ThemeRectRelativeLayout
        )

        // 设置点击事件
        (findCachedView(R.id.year_left) as ThemeRectRelativeLayout).setOnClickListener {
            // 上一页
            displayDate = DateUtils.addYears(displayDate, -12)
            // Moving the anchor by 12 keeps pages adjacent without overlap; selectedDate is
            // untouched, so its highlight shows only on the page that contains it.
            refreshYears()
        }
        (findCachedView(R.id.year_right) as ThemeRectRelativeLayout).setOnClickListener {
            // 下一页
            displayDate = DateUtils.addYears(displayDate, 12)
            refreshYears()
        }

        // 确定和取消按钮
        (findCachedView(R.id.button_confirm) as ThemeRectRelativeLayout).setOnClickListener {
            listener?.onConfirm(selectedDate)
        }
        (findCachedView(R.id.button_cancel) as ThemeRectRelativeLayout).setOnClickListener {
            listener?.onCancel()
        }

        // Both dates start as the current time, so the first page is built around this year until
        // setTime is called.
        refreshYears()
    }

    private fun updateCellColors() {
        // The start year is recomputed from displayDate on each call, so cell index plus this
        // start year gives each cell's year.
        val displayYear = DateUtils.getYear(DateUtils.addYears(displayDate, -6))
        val currentYear = DateUtils.getYear(Date())

        // 先把所有年份格子样式重置为默认
        yearTextViews.forEach { it.setColorMode(5) }
        // In the reset pass every text and cell returns to the base modes first, so the selection
        // highlight applied afterwards replaces the current-year mode 8.
        yearLayouts.forEachIndexed { index, layout ->
            layout.setColorMode(1)
            val year = index + displayYear
            if (year == currentYear) {
                layout.setColorMode(8)
            }
        }
    }

    private fun refreshYears() {
        updateCellColors()

        val displayYear = DateUtils.addYears(displayDate, -6)
        // The last year of the page is the anchor plus 5; together with the start it forms the
        // title, for example 2018 - 2029.
        val selectedDisplayYear = DateUtils.addYears(displayDate, 5)
        (findCachedView(R.id.year) as ThemeTextView).text = "${DateUtils.formatYear(displayYear)} - ${DateUtils.formatYear(selectedDisplayYear)}"

        val dateYear = DateUtils.getYear(selectedDate)
        val displayYearStart = DateUtils.getYear(displayYear)

        // 设置每个年份按钮
        for (i in 0 until 12) {
            yearTextViews[i].text = (displayYearStart + i).toString()
            // Click handlers are replaced on every refresh so that each one captures this page's
            // start year.
            yearLayouts[i].setOnClickListener {
                // Date.setYear takes the year minus 1900, so 2020 is stored as 120; the month and
                // day of selectedDate stay as they were.
                selectedDate.setYear(displayYearStart + i - 1900)
                // This clears the previous highlight and reapplies the current-year mode before
                // the tapped cell is marked.
                updateCellColors() // 更新颜色
                yearTextViews[i].setColorMode(0)
                yearLayouts[i].setColorMode(2)
            }
            // The selected year is highlighted only when it falls on this page.
            if (displayYearStart + i == dateYear) {
                yearTextViews[i].setColorMode(0)
                yearLayouts[i].setColorMode(2)
            }
        }
    }

    fun setListener(listener: CalendarView.CalendarSelectListener) {
        this.listener = listener
    }

    fun setTime(time: Date) {
        // Copies are stored, so tapping a year never changes the caller's Date, and the page is
        // built around the given year.
        selectedDate = Date(time.time)
        displayDate = Date(time.time)
        refreshYears()
    }

    // 缓存查找 View，避免重复 findViewById
    fun findCachedView(id: Int): View? {
        // Only non-null lookups are cached, so a missing id is searched for again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
