/*
 * Checks the chosen range before export: a missing begin or end date shakes that field and leaves
 * the dialog open; otherwise it exports the range and closes the dialog.
 */
package app.backup

import android.view.View
import app.util2.AnimationHelper
import com.caldazo.pig.R
import dialog.CustomDialog
import java.util.Date
import kotlin.jvm.internal.Ref

class DateRangeCallback(
        private val beginTime: Ref.ObjectRef<Date?>,
        private val dialog: CustomDialog,
        private val endTime: Ref.ObjectRef<Date?>,
        private val helper: ExportSettingHolder
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        val start = beginTime.element
                ?: return AnimationHelper.shake(dialog.findViewById<View>(R.id.begin_time))
        if (endTime.element == null) return AnimationHelper.shake(dialog.findViewById<View>(R.id.end_time))
        val end = endTime.element!!
        // The dates are put in order first, so picking 10 March then 2 March exports 2 March to 10
        // March; equal dates go through the else branch.
        if (start.before(end)) helper.loadExportData(start, end)
        else helper.loadExportData(end, start)
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
