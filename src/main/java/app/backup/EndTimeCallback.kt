/*
 * Handles the end-date picker's buttons: confirming stores the picked date in the shared end
 * reference and writes it, formatted as year-month-day, into the outer dialog's end_time view;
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

class EndTimeCallback(
        private val endTime: Ref.ObjectRef<Date?>,
        private val dialog: DatePickerDialog,
        private val customDialog: CustomDialog
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        endTime.element = dialog.selectedDate
        val endTimeText = customDialog.findViewById<ThemeTextView>(R.id.end_time)
        endTimeText.text = DateUtils.formatYearMonthDay(endTime.element!!)
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
