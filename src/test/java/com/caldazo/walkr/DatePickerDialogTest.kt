/*
 * Shows DatePickerDialog in a FragmentActivity under Robolectric. It checks the date handed to the
 * listener, the columns left by the year tab, and that the dialog survives recreation. Dates are
 * built at midnight and compared by year, month and day only.
 */
package com.caldazo.walkr

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.caldazo.walkr.view.DatePickerDialog
import dialog.CustomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DatePickerDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // startTheme runs before the activity is built, and the Material theme is set on the
        // activity afterwards.
        startTheme()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    private fun date(y: Int, m: Int, d: Int): Date = Calendar.getInstance().apply {
        // clear() zeroes all fields, so the date is midnight of that day.
        clear()
        set(y, m, d)
    }.time

    private fun show(dialog: DatePickerDialog): View {
        // The dialog is shown under the tag the recreation test looks up. Idling the looper lets
        // it attach before its window is read.
        dialog.show(activity.supportFragmentManager, "date_picker")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.dialog!!.window!!.decorView
    }

    /**
     * Only year, month and day are compared, so the time of day the dialog keeps does not matter.
     */
    private fun sameDay(expected: Date, actual: Date) {
        val a = Calendar.getInstance().apply { time = expected }
        val b = Calendar.getInstance().apply { time = actual }
        assertEquals(listOf(a[Calendar.YEAR], a[Calendar.MONTH], a[Calendar.DAY_OF_MONTH]),
            listOf(b[Calendar.YEAR], b[Calendar.MONTH], b[Calendar.DAY_OF_MONTH]))
    }

    @Test
    fun confirmHandsTheListenerThePickedDate() {
        val picked = ArrayList<Date>()
        val dialog = DatePickerDialog(date(2024, Calendar.MARCH, 15), 2, false)
        // The listener reads selectedDate at confirm time and records it.
        dialog.callback = object : CustomDialog.DialogListener {
            override fun onConfirm() {
                picked.add(dialog.selectedDate)
            }

            override fun onCancel() {}
        }
        val root = show(dialog)
        root.findViewById<View>(R.id.button_positive).performClick()

        // Exactly one confirm, carrying 15 March 2024.
        assertEquals(1, picked.size)
        sameDay(date(2024, Calendar.MARCH, 15), picked[0])
    }

    @Test
    fun yearTabHidesMonthAndDayColumns() {
        // With the last argument true, the type row is shown.
        val dialog = DatePickerDialog(date(2023, Calendar.JULY, 1), 2, true)
        val root = show(dialog)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.type_container).visibility)

        root.findViewById<View>(R.id.year_container).performClick()

        // After the year tab is picked, mode is 0 and only the year column stays visible.
        assertEquals(0, dialog.mode)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.year_picker).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.month_picker).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.day_picker).visibility)
    }

    @Test
    fun theDialogComesBackWhenTheScreenIsRecreated() {
        // Uses its own controller rather than the activity from setUp, so the recreation leaves
        // that activity alone.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        DatePickerDialog(date(2024, Calendar.MARCH, 15), 2, false).show(controller.get().supportFragmentManager, "date_picker")
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment manager must restore the dialog under its tag.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("date_picker") is DatePickerDialog)
    }
}
