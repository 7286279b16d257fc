package com.caldazo.walkr.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldazo.walkr.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialog.CustomDialog
import kotlinx.android.synthetic.main.activity_date_picker.*
import kotlinx.android.synthetic.main.activity_date_picker.view.*
import kotlinx.android.synthetic.main.date_picker_item.view.*
import picker.PickerAdapter
import app.util2.DateUtils
import util.inflate
import java.util.Date

class DatePickerDialog(
    private val initDate: Date,
    private var mode: Int,
    private val typeVisible: Boolean,
) : BottomSheetDialogFragment() {

    private lateinit var yearAdapter: DatePickerColumnAdapter
    private lateinit var monthAdapter: DatePickerColumnAdapter
    private lateinit var dayAdapter: DatePickerColumnAdapter
    private var dayCount = 0
    private var callback: CustomDialog.DialogListener? = null

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(pInflater: LayoutInflater, pContainer: ViewGroup?, pSavedInstanceState: Bundle?): View {
        // inflate is called with a container and no attachToRoot flag, so the inflated layout is
        // attached to pContainer and the returned view is that container.
        val v = pInflater.inflate(R.layout.activity_date_picker, pContainer)
        val year = DateUtils.getYear(initDate)
        val month = DateUtils.getMonth(initDate)
        val day = DateUtils.getDayOfMonth(initDate)
        dayCount = DateUtils.getDaysInMonth(year, month)

        val yearItems = arrayListOf<Time>()
        var yearPosition = 0
        // Years run from 1970 to ten years past the initial date, so a year's list position is its
        // value minus 1970.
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
        // Month values are 0 to 11, matching list positions, so the month value doubles as its
        // position.
        var monthPosition = month

        // Day values start at 1, so the list position is one less.
        var dayPosition = day - 1
        val dayItems = arrayListOf<Time>()
        for (i in 1..dayCount) {
            dayItems.add(Time("$i", i))
        }

        yearAdapter = DatePickerColumnAdapter(yearItems, yearPosition, object : DateSelectListener {
            override fun onSelect(position: Int) {
                // Changing year or month can change the number of days, for example a February
                // after a leap year.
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

        v.year_picker.setPickerAdapter(yearAdapter)
        v.month_picker.setPickerAdapter(monthAdapter)
        v.day_picker.setPickerAdapter(dayAdapter)

        // These scrolls are deferred until each picker's first layout gives it an item width.
        v.year_picker.scrollToItem(yearPosition)
        v.month_picker.scrollToItem(monthPosition)
        v.day_picker.scrollToItem(dayPosition)

        val clickListener = View.OnClickListener { clicked ->
            when (clicked.id) {
                R.id.button_positive -> callback?.onPositiveClick()
                R.id.button_negative -> callback?.onNegativeClick()
            }
        }
        v.button_positive.setOnClickListener(clickListener)
        v.button_negative.setOnClickListener(clickListener)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getSelectedDate(): Date {
        // Each column's value is read from the position last marked by onItemSelect.
        val y = yearAdapter.data[yearAdapter.selected].value
        val m = monthAdapter.data[monthAdapter.selected].value
        val d = dayAdapter.data[dayAdapter.selected].value
        // Throws if DateUtils returns null for the chosen year, month and day.
        return DateUtils.fromYearMonthDay(y, m, d)!!
    }

    fun getMode(): Int {
        return mode
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Synthetic view lookups are used here, so this must run after onCreateView has returned
        // the layout.
        setMode(mode)
        year_container.setOnClickListener { setMode(0) }
        month_container.setOnClickListener { setMode(1) }
        day_container.setOnClickListener { setMode(2) }
    }

    /**
     * Mode 0 shows only years, 1 years and months, any other value all three columns; the active
     * tab gets colorMode 0.
     */
    private fun setMode(mode: Int) {
        this.mode = mode
        if (typeVisible) {
            type_container.visibility = View.VISIBLE
        } else {
            type_container.visibility = View.GONE
        }

        year_picker.visibility = View.VISIBLE
        month_picker.visibility = View.VISIBLE
        day_picker.visibility = View.VISIBLE

        year_container.colorMode = 1
        month_container.colorMode = 1
        day_container.colorMode = 1
        when (mode) {
            0 -> {
                year_container.colorMode = 0
                month_picker.visibility = View.GONE
                day_picker.visibility = View.GONE
            }
            1 -> {
                month_container.colorMode = 0
                day_picker.visibility = View.GONE
            }
            else -> day_container.colorMode = 0
        }
    }

    private fun updateDays() {
        val year = yearAdapter.data[yearAdapter.selected].value
        val month = monthAdapter.data[monthAdapter.selected].value
        val count = DateUtils.getDaysInMonth(year, month)
        // The day list is rebuilt only when the month length differs, keeping the current day
        // position otherwise.
        if (count != dayCount) {
            dayCount = count
            val items = arrayListOf<Time>()
            for (i in 1..dayCount) {
                items.add(Time("$i", i))
            }
            var selectedPosition = dayAdapter.selected
            // Clamps a day past the new month end: day 31 going into a 30-day month becomes
            // position 29, day 30.
            if (selectedPosition >= dayCount) {
                selectedPosition = dayCount - 1
            }
            dayAdapter.data = items
            dayAdapter.selected = selectedPosition
            // reloadItems clears the item width, so the following scroll waits for the next
            // layout.
            day_picker.reloadItems()
            day_picker.scrollToItem(selectedPosition)
        }
    }

    fun setCallback(pCallback: CustomDialog.DialogListener?) {
        callback = pCallback
    }

    internal data class Time(
        val name: String,
        val value: Int,
    )

    internal interface DateSelectListener {
        fun onSelect(position: Int)
    }

    /**
     * Adapter for one date column; selected tracks the centred position and every selection is
     * forwarded to selectListener.
     */
    internal class DatePickerColumnAdapter(
        var data: List<Time>,
        var selected: Int,
        private val selectListener: DateSelectListener,
    ) : PickerAdapter {
        override fun createView(parent: ViewGroup): View {
            val view = inflate<ViewGroup>(parent, R.layout.date_picker_item)
            return view
        }

        override fun bindView(position: Int, view: View) {
            view.date.setText(data[position].name)
            view.date.colorMode = 5
        }

        override fun onItemUnselect(position: Int, view: View) {
            view.date.colorMode = 5
        }

        override fun onItemSelect(position: Int, view: View) {
            view.date.colorMode = 2
            // Recorded before notifying so the listener, such as updateDays, reads the new
            // position.
            selected = position
            selectListener.onSelect(position)
        }

        override fun getCount(): Int {
            return data.count()
        }
    }
}
