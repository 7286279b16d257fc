/*
 * Routes clicks on the transfer screen's controls to AssetsTransferActivity by a fixed code: 0 and
 * 1 the outgoing and incoming account, 2 the date, anything else a remark dialog.
 */
package com.caldazo.pig.ui.assets

import android.view.View
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeTextView
import input.InputDialog

class AssetsClickListener(private val activity: AssetsTransferActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) = when (type) {
        0 -> activity.onTypeOutAccountClick(view)
        1 -> activity.onTypeInAccountClick(view)
        2 -> activity.onDateClick(view)
        else -> {
            val dialog = InputDialog(activity)
            // Prefills the dialog with the remark now shown; the entered text goes to
            // AssetsTransferRemarkListener.
            dialog.setInput(activity.findViewById<ThemeTextView>(R.id.remark_content).text.toString())
            dialog.setTitle(R.string.record_add_remark_title)
            dialog.setHint(R.string.record_add_remark)
            dialog.setListener(AssetsTransferRemarkListener(activity, dialog))
            dialog.show()
        }
    }

}
