/*
 * Checks the month-start day typed into an InputDialog. A valid day is stored under month_begin,
 * shown in the settings row, passed to RecordViewModel's monthBeginData and followed by a
 * month-data reload. An invalid day shakes the input and keeps the dialog open.
 */
package app.backup

import android.view.View
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeTextView
import dialog.CustomDialog
import input.InputDialog
import app.viewmodel.RecordViewModel
import app.util2.AnimationHelper
import app.util2.SpHelper
import app.viewmodel.StatsViewModel

class MonthBeginInputCallback(private val inputDialog: InputDialog, private val view: View, private val group: ManageSettingsGroup) : CustomDialog.DialogListener {
    override fun onConfirm() {
        val input = inputDialog.input
        var day = -1
        try {
            day = input.toInt()
        } catch (ignore: Exception) {
            // a non-numeric input keeps -1 and is rejected below
        }
        // Only 1 to 28 is accepted. For example, 15 is stored, while 30, 0 or text fall through to
        // the shake.
        if (day in 1..28) {
            with(StatsViewModel) {
                SpHelper.instance.putInt2("month_begin", day)
                view.findViewById<ThemeTextView>(R.id.item_content).setText(
                        group.provider.context().getString(R.string.setting_month_begin_content, group.monthBeginLabel(monthBegin)))
                group.provider.viewModel(RecordViewModel::class.java).monthBeginData.m(monthBegin)
                reloadMonthData()
            }
            inputDialog.dismiss()
        } else {
            AnimationHelper.shake(inputDialog.inputView)
        }
    }

    override fun onCancel() {
        inputDialog.dismiss()
    }
}
