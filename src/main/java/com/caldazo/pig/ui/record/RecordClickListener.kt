/*
 * Sends clicks on RecordAddActivity views to the matching activity handler, chosen by an integer
 * type, except type 2, which opens a remark editor dialog itself.
 */
package com.caldazo.pig.ui.record

import android.view.View
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeTextView
import input.InputDialog

// Click actions of RecordAddActivity, selected by type
class RecordClickListener(private val activity: RecordAddActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (type) {
            0 -> activity.onDateClick(clickedView)
            1 -> activity.onAssetClick(clickedView)
            2 -> {
                val dialog = InputDialog(activity)
                // The remark view must be cached by the activity or the !! throws; its current
                // text prefills the dialog.
                val remarkView = activity.getCachedView(R.id.remark_content) as ThemeTextView?
                val defaultContent = remarkView!!.text.toString()
                dialog.setContent(defaultContent)
                dialog.setTitleRes(R.string.record_add_remark_title)
                dialog.setMessage(R.string.record_add_remark)
                // RecordDialogListener gets both the activity and the dialog so the entered remark
                // can be handled.
                dialog.setListener(RecordDialogListener(activity, dialog))
                dialog.show()
            }
            else -> activity.toggleReimburse(clickedView)
        }
    }
}
