/*
 * Shows one assets modify record as a list row, with before and after amounts, date, year and
 * time, and hands row clicks to AssetsClickHandler. The companion builds a detail dialog whose
 * positive button is Delete. Its listener, DeleteDialogCallback, opens a delete confirmation, and
 * AssetsDeleteCallback removes the record. Both dialog fields are shared with those callbacks,
 * which dismiss them.
 */
package app.pig.handlers

import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.AssetsModifyRecord
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import d1.MoneyFormatter
import app.util2.DateUtils
import app.util2.ViewQuery
import model.ListItem
import card.BaseCard
import dialog.CustomDialog

class ModifyRecordHolder : BaseCard() {
    /**
     * Set by showDetailDialog and dismissed by DeleteDialogCallback; reading it before the first
     * detail dialog is built throws UninitializedPropertyAccessException.
     */
    lateinit var detailDialog: CustomDialog
    /**
     * Set by DeleteDialogCallback.onConfirm before AssetsDeleteCallback can dismiss it.
     */
    lateinit var deleteDialog: CustomDialog
    override fun bind(data: ListItem) {
        val before = itemView.findViewById<ThemeTextView>(R.id.modify_before)
        val after = itemView.findViewById<ThemeTextView>(R.id.modify_after)
        val time = itemView.findViewById<ThemeTextView>(R.id.time)
        val year = itemView.findViewById<ThemeTextView>(R.id.year)
        val record = data.data as AssetsModifyRecord
        itemView.findViewById<ThemeRectRelativeLayout>(R.id.icon_container).setPieIndex(2)
        before.text = MoneyFormatter.formatCurrency(record.moneyBefore)
        after.text = MoneyFormatter.formatCurrency(record.money)
        time.text = DateUtils.formatDate(record.createTime, "MM/dd")
        year.text = DateUtils.formatYear(record.createTime)
        itemView.findViewById<ThemeTextView>(R.id.content).text = DateUtils.formatTime(record.createTime)
        itemView.setOnClickListener(AssetsClickHandler(this, record))
    }

    companion object {
        /**
         * The view argument is not used; the dialog is built from the holder's context.
         */
        fun onDetailClick(holder: ModifyRecordHolder, record: AssetsModifyRecord, view: View) {
            showDetailDialog(holder, record)
        }

        private fun showDetailDialog(holder: ModifyRecordHolder, item: AssetsModifyRecord) {
            val context = holder.pContext.context()
            val dialog = CustomDialog(context, R.layout.dialog_modify_detail, true, true)
            dialog.setNegativeText(R.string.cancel)
            dialog.setPositiveText(R.string.delete)
            dialog.setDialogListener(DeleteDialogCallback(holder, context, item))
            holder.detailDialog = dialog
            // The dialog's window is assumed non-null; its views are filled through the decor view
            // before show().
            val query = ViewQuery(holder.detailDialog.window!!.decorView)
            query.select(R.id.modify_before).text(MoneyFormatter.formatCurrency(item.moneyBefore))
            query.select(R.id.modify_after).text(MoneyFormatter.formatCurrency(item.money))
            query.select(R.id.date).text(DateUtils.formatYearMonthDay(item.createTime))
            query.select(R.id.time).text(DateUtils.formatTime(item.createTime))
            holder.detailDialog.show()
        }
    }
}
