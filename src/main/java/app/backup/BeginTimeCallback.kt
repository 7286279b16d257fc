/*
 * Handles the begin-date picker's buttons: confirming stores the picked date in the shared begin
 * reference and writes it, formatted as year-month-day, into the outer dialog's begin_time view;
 * either button closes only the picker.
 */
package app.backup

import app.util2.DateUtils
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.DatePickerDialog
import java.util.Date
import dialog.CustomDialog
import kotlin.jvm.internal.Ref

class BeginTimeCallback(
        private val beginTime: Ref.ObjectRef<Date?>,
        private val dialog: DatePickerDialog,
        private val customDialog: CustomDialog
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        beginTime.element = dialog.selectedDate
        val beginTimeText = customDialog.findViewById<ThemeTextView>(R.id.begin_time)
        beginTimeText.text = DateUtils.formatYearMonthDay(beginTime.element!!)
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
