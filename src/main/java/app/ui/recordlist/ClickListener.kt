/*
 * Forwards a click, with the clicked view, to one of two ReimburseItemHolder methods. The type is
 * fixed at construction, so each target needs its own instance.
 */
package app.ui.recordlist

import android.view.View

/**
 * Clicks of a reimbursement row: 0 the row itself, any other value its check icon.
 */
class ClickListener(private val holder: ReimburseItemHolder, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> holder.onItemClick(view)
            else -> holder.onCheckClick(view)
        }
    }
}
