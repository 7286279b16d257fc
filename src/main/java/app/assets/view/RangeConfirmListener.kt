/*
 * Applies a date-picker choice to the stats models when the dialog is confirmed, storing the
 * picker's mode and routing its selected date by that mode; both buttons close the dialog.
 */
package app.assets.view

import com.caldazo.walkr.view.DatePickerDialog
import dialog.CustomDialog
import app.model.StatsViewModel

class RangeConfirmListener(private val model: StatsViewModel, private val dialog: DatePickerDialog, private val statsModel: StatsViewModel) : CustomDialog.DialogListener {
    override fun onConfirm() {
        model.selectedType.value = dialog.mode
        // Mode 0 sets the single day, 1 the range start, 2 the range end; any other mode only
        // updates selectedType.
        when (model.selectedType.value!!) {
            0 -> statsModel.selectedDay.value = dialog.selectedDate
            1 -> statsModel.fromDate.value = dialog.selectedDate
            2 -> statsModel.toDate.value = dialog.selectedDate
        }
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
