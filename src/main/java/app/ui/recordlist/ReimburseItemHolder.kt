/*
 * Binds one reimbursement record into a list row and runs the dialogs opened from it. bind casts
 * model.data to a ReimburseBean, stores it in reimburseBean and fills the icon, title, amount,
 * check mark and time; it must run before either click handler, since both read that lateinit
 * field. A row click opens a detail dialog. A check click either asks for the reimbursed amount or
 * offers an undo, whose confirm calls deleteReimburse on the RecordRepository taken from host.
 * Dialogs built here are kept in fields, and the holder itself is passed to their listeners.
 */
package app.ui.recordlist

import android.content.Context
import android.graphics.Paint
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import card.BaseCard
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.database.entity.Reimburse
import com.caldazo.pig.ui.record.RecordObserver
import com.caldazo.pig.ui.record.RecordRepository
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import dialog.CustomDialog
import input.InputDialog
import model.ListItem
import d1.MoneyFormatter
import app.util2.DateUtils
import app.util2.ViewQuery
import app.util2.ViewUtils

class ReimburseItemHolder : BaseCard() {
    /**
     * Set only in bind; reading it in a click handler before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reimburseBean: ReimburseBean
    /**
     * Null until createDeleteDialog runs; afterwards holds the most recent dialog it built.
     */
    var deleteDialog: CustomDialog? = null
    /**
     * Replaced on each onItemClick, so it refers only to the latest detail dialog.
     */
    var detailDialog: CustomDialog? = null

    /**
     * Chooses by state: an unreimbursed record prompts for an amount, and any other state goes to
     * the undo confirmation.
     */
    fun onCheckClick(v: View) {
        val reimburse = reimburseBean
        if (reimburse.reimburseState == Reimburse.STATE_NOT_REIMBURSE) {
            // Ask for the reimbursed amount, prefilled with the full record amount
            val inputDialog = InputDialog(host.context())
            inputDialog.setDefaultValue(MoneyFormatter.formatAmount(reimburse.money))
            // Number plus the decimal flag accepts values such as 12.50 but no sign, so no
            // negative amount can be typed.
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            inputDialog.setTitle(R.string.common_reimburse)
            inputDialog.setMessage(R.string.reimburse_dialog_content)
            inputDialog.setListener(ReimburseConfirmListener(inputDialog, this))
            inputDialog.show()
        } else {
            showUndoDialog()
        }
    }

    fun onItemClick(v: View) {
        val context = v.context
        val reimburse = reimburseBean
        val dialog = CustomDialog(context, R.layout.dialog_record_detail, true, true)
        detailDialog = dialog

        dialog.setNegativeButton(R.string.delete)
        dialog.setPositiveButton(R.string.modify)
        dialog.setListener(RecordDetailObserver(context, reimburse, this))
        // Requires recordTypes to be non-null and non-empty, and only the first entry is shown;
        // either failure throws after the dialog is built but before it is shown.
        val recordType = reimburse.recordTypes!![0]

        // Views are looked up on the dialog window's decor view, so getWindow must not return null
        // here.
        val view = dialog.getWindow()!!.decorView
        val detailView = ViewQuery(view)
        val recordIcon = detailView.view(R.id.record_icon) as ThemeIcon
        // getIdentifier resolves the drawable from its name at run time and returns 0 when no
        // drawable has that name.
        recordIcon.setImageResId(
            context.resources.getIdentifier(
                recordType.imgName,
                "drawable",
                context.packageName
            )
        )
        (detailView.view(R.id.record_title) as ThemeTextView).text = recordType.name
        // The observer is registered against the host's lifecycle owner, not the dialog, and
        // receives this record together with the dialog's views.
        host.get(RecordRepository::class.java).allReimburses.observe(host.lifecycleOwner(), RecordObserver(reimburse, detailView))
        detailView.select(R.id.type_title).textRes(R.string.common_reimburse)
        detailView.select(R.id.type).text(MoneyFormatter.formatCurrency(reimburse.reimburseMoney))
        val recordMoney = detailView.view(R.id.record_money) as ThemeTextView
        recordMoney.colorMode = 5
        // time gives the date line and createTime the clock time; both must be non-null.
        detailView.select(R.id.date).text(DateUtils.formatYearMonthDay(reimburse.time!!))
        detailView.select(R.id.time).text(DateUtils.formatTime(reimburse.createTime!!))
        // Shows the first asset's name; assets must be non-null and non-empty.
        detailView.select(R.id.account).text(reimburse.assets!![0].name)
        // A null remark and an empty remark both hide the whole container rather than showing a
        // blank line.
        if (reimburse.remark.isNullOrEmpty()) {
            detailView.select(R.id.remark_container).visibility(View.GONE)
        } else {
            detailView.select(R.id.remark_container).visibility(View.VISIBLE)
            detailView.select(R.id.record_remark).text(reimburse.remark)
        }
        detailDialog!!.show()
    }

    /**
     * Builds the dialog but does not show it; the caller must call show. The bean passed in goes
     * to DeleteObserver and can differ from the bound reimburseBean.
     */
    fun createDeleteDialog(context: Context, reimburseBean: ReimburseBean?): CustomDialog {
        val dialog = CustomDialog(context, com.caldazo.walkr.R.layout.dialog_message, true, true)
        deleteDialog = dialog

        dialog.setNegativeButton(R.string.cancel)
        dialog.setPositiveButton(R.string.delete)
        dialog.setTitle(R.string.record_delete_title)
        dialog.setMessage(R.string.reimburse_delete_content)
        dialog.setListener(DeleteObserver(this, reimburseBean))
        return dialog
    }

    /**
     * Confirm and cancel both dismiss the dialog; only confirm touches the repository.
     */
    private fun showUndoDialog() {
        val dialog = CustomDialog(
            host.context(),
            com.caldazo.walkr.R.layout.dialog_message,
            true,
            true
        )
        dialog.setNegativeButton(R.string.cancel)
        dialog.setPositiveButton(R.string.confirm)
        dialog.setTitle(R.string.undo)
        dialog.setMessage(R.string.reimburse_dialog_undo)
        dialog.setListener(
            object : CustomDialog.DialogListener {
                override fun onConfirm() {
                    // Undo takes the settlement back (deleteReimburse runs cancelReimburse), so the
                    // row shows the unreimbursed state on the next bind.
                    host.get(RecordRepository::class.java).deleteReimburse(reimburseBean)
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
        dialog.show()
    }

    /**
     * Fills the whole row from model.data. Each branch below sets every view it touches, so the
     * state left by an earlier bind of this itemView is overwritten.
     */
    override fun bind(model: ListItem) {
        val time = itemView.findViewById<View>(R.id.time)!! as ThemeTextView
        val imgView = itemView.findViewById<View>(R.id.record_icon)!! as ThemeIcon
        val textView = itemView.findViewById<View>(R.id.title)!! as ThemeTextView

        // The cast throws ClassCastException for any other payload; the stored bean is what the
        // click handlers later read.
        this.reimburseBean = model.data as ReimburseBean
        val recordType = reimburseBean.recordTypes!![0]

        itemView.findViewById<ThemeRectRelativeLayout>(R.id.icon_container).pieIndex = 2
        itemView.findViewById<ThemeTextView>(R.id.money).pieIndex = 2

        imgView.setImageResId(
            imgView.context.resources.getIdentifier(
                recordType.imgName,
                "drawable",
                imgView.context.packageName
            )
        )
        // showHour rows get 24dp and show the time column with the indicator divider. Other rows
        // shrink to 16dp and make the time INVISIBLE, which keeps its space in the layout.
        if (reimburseBean.showHour) {
            val dividerLayout =
                itemView.findViewById<View>(R.id.divider_container) as RelativeLayout
            dividerLayout.layoutParams.height =
                ViewUtils.dpToPx(24.0f, host.context())
            // Assigning layoutParams back to the view requests a new layout, so the changed height
            // takes effect.
            dividerLayout.layoutParams = dividerLayout.layoutParams
            val timeLayout = itemView.findViewById<View>(R.id.time_container) as LinearLayout
            timeLayout.layoutParams.height =
                ViewUtils.dpToPx(24.0f, host.context())
            timeLayout.layoutParams = timeLayout.layoutParams
            timeLayout.visibility = View.VISIBLE
            (itemView.findViewById<View>(R.id.indicator_divider) as ThemeRelativeLayout).visibility =
                View.VISIBLE
            (itemView.findViewById<View>(R.id.divider) as ThemeRelativeLayout).visibility =
                View.INVISIBLE
        } else {
            (itemView.findViewById<View>(R.id.divider_container) as RelativeLayout).layoutParams.height =
                ViewUtils.dpToPx(16.0f, host.context())
            val layout = itemView.findViewById<View>(R.id.time_container) as LinearLayout
            layout.layoutParams.height =
                ViewUtils.dpToPx(16.0f, host.context())
            layout.layoutParams = layout.layoutParams
            layout.visibility = View.INVISIBLE
            (itemView.findViewById<View>(R.id.indicator_divider) as ThemeRelativeLayout).visibility =
                View.INVISIBLE
            (itemView.findViewById<View>(R.id.divider) as ThemeRelativeLayout).visibility =
                View.VISIBLE
        }
        // Child types load their parent asynchronously and TitleObserver fills the title; top-level
        // types use their own name at once.
        if (recordType.parentId != RecordType.NO_PARENT_ID) {
            observeUntilRebind(host.get(RecordRepository::class.java).getRecordTypes(recordType.parentId), host.lifecycleOwner(), TitleObserver(textView, recordType, 1))
        } else {
            textView.text = recordType.name
        }
        if (reimburseBean.reimburseState == Reimburse.STATE_NOT_REIMBURSE) {
            val money = itemView.findViewById<ThemeTextView>(R.id.money)
            // Unreimbursed rows show the full amount with a leading minus; for example, money 25
            // becomes '-' followed by formatCurrency(25).
            money.text =
                StringBuilder().append('-').append(MoneyFormatter.formatCurrency(reimburseBean.money))
                    .toString()
            // Assigning the whole flag set instead of or-ing into it replaces every earlier flag,
            // so a strike-through added when this view last showed a reimbursed record is dropped.
            itemView.findViewById<ThemeTextView>(R.id.money).getPaint().flags = 1
            itemView.findViewById<ThemeIcon>(R.id.check).setImageResId(R.drawable.icon_unchecked)
        } else {
            // Reimbursed records show "reimbursed/total" with a strike-through
            itemView.findViewById<ThemeTextView>(R.id.money).text = StringBuilder().append(
                MoneyFormatter.formatCurrency(reimburseBean.reimburseMoney)).append('/')
                .append(MoneyFormatter.formatCurrency(reimburseBean.money)).toString()
            // Anti-alias is combined in explicitly because this assignment replaces the paint's
            // previous flags.
            itemView.findViewById<ThemeTextView>(R.id.money).getPaint().flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            itemView.findViewById<ThemeIcon>(R.id.check).setImageResId(R.drawable.icon_checked)
        }
        time.text = DateUtils.formatTime(reimburseBean.createTime!!)
        // The row and the check mark get separate ClickListener instances tagged 0 and 1. Both
        // hold this holder, whose reimburseBean is read when the click happens.
        itemView.setOnClickListener(ClickListener(this, 0))
        ViewQuery(itemView).select(R.id.check).click(ClickListener(this, 1))
    }
}
