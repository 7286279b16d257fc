/*
 * Shows a bottom-sheet date picker made of three horizontal columns (year, month and day), each a
 * HNumberPickerView fed by a DatePickerColumnAdapter of Time entries. onCreateView builds the
 * lists around initDate and scrolls each column to it. A selection in the year or month column
 * runs updateDays, which rebuilds the day list when the month length changes. onViewCreated then
 * applies the mode, which hides the columns finer than the chosen unit. The buttons only forward
 * to callback, and selectedDate combines the three current selections into a Date.
 */
package com.caldazo.walkr.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldazo.walkr.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialog.CustomDialog
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import picker.PickerAdapter
import app.util2.DateUtils
import app.util2.ViewUtils
import java.util.Date

/**
 * initMode seeds mode and typeVisible decides whether typeContainer is shown; initDate is read
 * only while the view is built.
 */
class DatePickerDialog(
    private val initDate: Date,
    initMode: Int,
    private val typeVisible: Boolean,
) : BottomSheetDialogFragment() {

    /** The system recreates the dialog through this after a rotation or a process restore. */
    constructor() : this(Date(), 2, false)

    /** 0 picks a year, 1 a month, any other value a day. */
    var mode: Int = initMode
        /**
         * Only showMode assigns it, so it always holds the mode last shown.
         */
        private set

    /**
     * The adapters own each column's list and selected index; selectedDate and updateDays read
     * them, so they must first be set by onCreateView.
     */
    private lateinit var yearAdapter: DatePickerColumnAdapter
    private lateinit var monthAdapter: DatePickerColumnAdapter
    private lateinit var dayAdapter: DatePickerColumnAdapter
    /**
     * Length of the current day list; updateDays compares against it so the day column is rebuilt
     * only when the month length changes.
     */
    private var dayCount = 0
    /**
     * The property's setter gets another JVM name because a generated setCallback would clash with
     * the explicit setCallback method below.
     */
    @set:JvmName("assignCallback")
    var callback: CustomDialog.DialogListener? = null

    private lateinit var yearPicker: HNumberPickerView
    private lateinit var monthPicker: HNumberPickerView
    private lateinit var dayPicker: HNumberPickerView
    private lateinit var yearContainer: ThemeRectRelativeLayout
    private lateinit var monthContainer: ThemeRectRelativeLayout
    private lateinit var dayContainer: ThemeRectRelativeLayout
    private lateinit var typeContainer: View

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        // The style must be set here, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(pInflater: LayoutInflater, pContainer: ViewGroup?, pSavedInstanceState: Bundle?): View {
        val v = pInflater.inflate(R.layout.activity_date_picker, pContainer)
        val year = DateUtils.getYear(initDate)
        val month = DateUtils.getMonth(initDate)
        val day = DateUtils.getDayOfMonth(initDate)
        dayCount = DateUtils.getDaysInMonth(year, month)

        val yearItems = arrayListOf<Time>()
        var yearPosition = 0
        // Years run from 1970 to ten years past initDate's year, so for 2024 there are 65 entries
        // with 2024 at position 54; a year below 1970 leaves yearPosition at 0.
        for (y in 1970..(year+10)) {
            yearItems.add(Time("$y", y))
            if (y == year) {
                yearPosition = y - 1970
            }
        }
        val monthItems = arrayListOf<Time>()
        monthItems.add(Time(resources.getString(R.string.jan), 0))
        monthItems.add(Time(resources.getString(R.string.feb), 1))
        monthItems.add(Time(resources.getString(R.string.mar), 2))
        monthItems.add(Time(resources.getString(R.string.apr), 3))
        monthItems.add(Time(resources.getString(R.string.may), 4))
        monthItems.add(Time(resources.getString(R.string.jun), 5))
        monthItems.add(Time(resources.getString(R.string.jul), 6))
        monthItems.add(Time(resources.getString(R.string.aug), 7))
        monthItems.add(Time(resources.getString(R.string.sept), 8))
        monthItems.add(Time(resources.getString(R.string.oct), 9))
        monthItems.add(Time(resources.getString(R.string.nov), 10))
        monthItems.add(Time(resources.getString(R.string.dec), 11))
        // The value from getMonth is used directly as the list index, so it is expected in the
        // same 0 to 11 numbering as the entries' values.
        var monthPosition = month

        // Day d sits at index d - 1, so the 31st is at position 30.
        var dayPosition = day - 1
        val dayItems = arrayListOf<Time>()
        for (i in 1..dayCount) {
            dayItems.add(Time("$i", i))
        }

        // Year and month changes can alter the month length, so both recompute the day column; a
        // change in the day column needs no follow-up.
        yearAdapter = DatePickerColumnAdapter(yearItems, yearPosition, object : DateSelectListener {
            override fun onSelect(position: Int) {
                updateDays()
            }
        })
        monthAdapter = DatePickerColumnAdapter(monthItems, monthPosition, object : DateSelectListener {
            override fun onSelect(position: Int) {
                updateDays()
            }
        })
        dayAdapter = DatePickerColumnAdapter(dayItems, dayPosition, object : DateSelectListener {
            override fun onSelect(position: Int) {
                // no-op
            }
        })

        yearPicker = v.findViewById(R.id.year_picker)
        monthPicker = v.findViewById(R.id.month_picker)
        dayPicker = v.findViewById(R.id.day_picker)
        yearContainer = v.findViewById(R.id.year_container)
        monthContainer = v.findViewById(R.id.month_container)
        dayContainer = v.findViewById(R.id.day_container)
        typeContainer = v.findViewById(R.id.type_container)

        // Each column needs its adapter before scrollToItem; a scroll issued before the picker has
        // a width is held and replayed after its first layout.
        yearPicker.setPickerAdapter(yearAdapter)
        monthPicker.setPickerAdapter(monthAdapter)
        dayPicker.setPickerAdapter(dayAdapter)

        yearPicker.scrollToItem(yearPosition)
        monthPicker.scrollToItem(monthPosition)
        dayPicker.scrollToItem(dayPosition)

        // Clicks only notify callback and do not dismiss the dialog; with no callback set, a click
        // does nothing.
        val clickListener = View.OnClickListener { clicked ->
            when (clicked.id) {
                R.id.button_positive -> callback?.onConfirm()
                R.id.button_negative -> callback?.onCancel()
            }
        }
        v.findViewById<View>(R.id.button_positive).setOnClickListener(clickListener)
        v.findViewById<View>(R.id.button_negative).setOnClickListener(clickListener)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val selectedDate: Date
        get() {
            val y = yearAdapter.data[yearAdapter.selected].value
            val m = monthAdapter.data[monthAdapter.selected].value
            val d = dayAdapter.data[dayAdapter.selected].value
            return DateUtils.fromYearMonthDay(y, m, d)!!
        }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The views are looked up in onCreateView, so this must run after it has returned the
        // layout.
        showMode(mode)
        // Tapping a column's header switches to that column's mode.
        yearContainer.setOnClickListener { showMode(0) }
        monthContainer.setOnClickListener { showMode(1) }
        dayContainer.setOnClickListener { showMode(2) }
    }

    private fun showMode(mode: Int) {
        this.mode = mode
        if (typeVisible) {
            typeContainer.visibility = View.VISIBLE
        } else {
            typeContainer.visibility = View.GONE
        }

        yearPicker.visibility = View.VISIBLE
        monthPicker.visibility = View.VISIBLE
        dayPicker.visibility = View.VISIBLE

        // All containers are reset to colorMode 1 and the chosen one is set to 0, so exactly one
        // header is highlighted.
        yearContainer.colorMode = 1
        monthContainer.colorMode = 1
        dayContainer.colorMode = 1
        // Mode 0 leaves only the year column, mode 1 year and month, and any other value all
        // three.
        when (mode) {
            0 -> {
                yearContainer.colorMode = 0
                monthPicker.visibility = View.GONE
                dayPicker.visibility = View.GONE
            }
            1 -> {
                monthContainer.colorMode = 0
                dayPicker.visibility = View.GONE
            }
            else -> dayContainer.colorMode = 0
        }
    }

    /**
     * Reads the current year and month selections, so it relies on onItemSelect storing the
     * position before calling the listener.
     */
    private fun updateDays() {
        val year = yearAdapter.data[yearAdapter.selected].value
        val month = monthAdapter.data[monthAdapter.selected].value
        val count = DateUtils.getDaysInMonth(year, month)
        if (count != dayCount) {
            dayCount = count
            val items = arrayListOf<Time>()
            for (i in 1..dayCount) {
                items.add(Time("$i", i))
            }
            // The old day index is clamped to the new list: the 31st (position 30) becomes
            // position 27 when February of a non-leap year has 28 days.
            var selectedPosition = dayAdapter.selected
            if (selectedPosition >= dayCount) {
                selectedPosition = dayCount - 1
            }
            dayAdapter.data = items
            dayAdapter.selected = selectedPosition
            // reloadItems clears the picker's itemWidth, so this scroll is held until the next
            // layout measures again.
            dayPicker.reloadItems()
            dayPicker.scrollToItem(selectedPosition)
        }
    }

    /**
     * Same effect as assigning callback directly.
     */
    fun setCallback(pCallback: CustomDialog.DialogListener?) {
        callback = pCallback
    }

    /**
     * name is the label drawn by bindView; value is what goes into the date: the year, the month
     * index or the day number.
     */
    internal data class Time(
        val name: String,
        val value: Int,
    )

    internal interface DateSelectListener {
        fun onSelect(position: Int)
    }

    /**
     * Feeds one column's labels to the picker and tracks its selected index, which updateDays may
     * replace together with data.
     */
    internal class DatePickerColumnAdapter(
        var data: List<Time>,
        var selected: Int,
        private val selectListener: DateSelectListener,
    ) : PickerAdapter {
        override fun createView(parent: ViewGroup): View {
            val view = ViewUtils.inflate(parent, R.layout.date_picker_item)
            return view
        }

        /**
         * Every freshly bound view gets the same colorMode as onItemUnselect; only onItemSelect
         * switches a view to 2.
         */
        override fun bindView(position: Int, view: View) {
            view.findViewById<ThemeTextView>(R.id.date).setText(data[position].name)
            view.findViewById<ThemeTextView>(R.id.date).colorMode = 5
        }

        override fun onItemUnselect(position: Int, view: View) {
            view.findViewById<ThemeTextView>(R.id.date).colorMode = 5
        }

        override fun onItemSelect(position: Int, view: View) {
            view.findViewById<ThemeTextView>(R.id.date).colorMode = 2
            selected = position
            selectListener.onSelect(position)
        }

        /**
         * Follows data, so after updateDays swaps the list the count matches the new month.
         */
        override fun getCount(): Int {
            return data.count()
        }
    }
}
