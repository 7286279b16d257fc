/*
 * Presents one record row in the list and builds the record's detail and delete dialogs. bind
 * fills the row from a RecordBean, taking the icon, title and sign from the first of its record
 * types, and falling back to the first asset when there is no remark. The companion functions
 * create the dialogs and store them on the presenter, so RecordDetailListener and
 * DeleteRecordListener can fetch them back through getDetailDialog and getDeleteDialog to dismiss
 * them. The title and amount are filled by observers on RecordRepository and AssetsViewModel data
 * rather than set directly.
 */
package app.ui.recordlist

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import card.BaseCard
import dialog.CustomDialog
import app.util2.DateUtils
import app.util2.ViewQuery
import app.util2.ViewUtils
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.record.RecordRepository
import com.caldazo.pig.ui.assets.AssetsViewModel
import app.pig.handlers.ModelObserver
import d1.MoneyFormatter
import model.ListItem

class RecordItemPresenter : BaseCard() {
    /**
     * These hold the last dialogs built by the companion functions; each is null until its first
     * build and is replaced on every new build.
     */
    private var detailDialog: CustomDialog? = null
    private var deleteDialog: CustomDialog? = null

    companion object {
        /**
         * Builds and shows a detail dialog for item, with delete on the left and modify on the
         * right; recordTypes, time, createTime and assets must be non-null, and the lists
         * non-empty, or the !! and [0] accesses throw.
         */
        fun showDetailDialog(presenter: RecordItemPresenter, item: RecordBean, view: View) {
            val detailDialog = CustomDialog(view.context, R.layout.dialog_record_detail, true, true)
            detailDialog.setLeftText(R.string.delete)
            detailDialog.setRightText(R.string.modify)
            detailDialog.setListener(RecordDetailListener(view.context, item, presenter))
            presenter.detailDialog = detailDialog

            val context = view.context
            val type = item.recordTypes!![0]

            // Views are looked up in the dialog window's decor view, so the dialog layout must
            // contain every id queried below.
            val query = ViewQuery(presenter.detailDialog!!.window!!.decorView)
            query.find<ThemeIcon>(R.id.record_icon).setImageResId(context.resources.getIdentifier(type.imgName, "drawable", context.packageName))
            query.find<ThemeTextView>(R.id.record_title).text = type.name
            // Expenses get a minus sign and anything else gets a plus, so an expense of 12.5 shows
            // as a minus followed by MoneyFormatter's output for 12.5.
            val money = if (type.type == RecordType.TYPE_EXPENSES) "-" + MoneyFormatter.formatCurrency(item.money) else "+" + MoneyFormatter.formatCurrency(item.money)

            query.select(R.id.record_money).text(money)
            if (type.type == RecordType.TYPE_EXPENSES) {
                query.select(R.id.type).textRes(R.string.common_expenses)
                query.find<ThemeTextView>(R.id.record_money).setColorMode(2)
            } else {
                query.select(R.id.type).textRes(R.string.common_income)
                query.find<ThemeTextView>(R.id.record_money).setColorMode(5)
            }

            query.select(R.id.date).text(DateUtils.formatYearMonthDay(item.time!!))
            query.select(R.id.time).text(DateUtils.formatTime(item.createTime!!))
            query.select(R.id.account).text(item.assets!![0].name)
            // A null or empty remark hides the whole remark block instead of leaving an empty
            // line.
            if (item.remark.isNullOrEmpty()) {
                query.select(R.id.remark_container).visibility(View.GONE)
            } else {
                query.select(R.id.remark_container).visibility(View.VISIBLE)
                query.select(R.id.record_remark).text(item.remark)
            }
            presenter.detailDialog!!.show()
        }

        /**
         * Builds the delete confirmation, with cancel on the left and delete on the right, but
         * does not show it; the caller must show it.
         */
        fun createDeleteDialog(presenter: RecordItemPresenter, context: Context, bean: RecordBean): CustomDialog {
            val deleteDialog = CustomDialog(context, com.caldazo.walkr.R.layout.dialog_message, true, true)
            deleteDialog.setLeftText(R.string.cancel)
            deleteDialog.setRightText(R.string.delete)
            deleteDialog.setTitleText(R.string.record_delete_title)
            deleteDialog.setContent(R.string.record_delete_content)
            deleteDialog.setListener(DeleteRecordListener(context, bean, presenter))
            presenter.deleteDialog = deleteDialog
            return deleteDialog
        }

        fun getDeleteDialog(presenter: RecordItemPresenter) = presenter.deleteDialog
        fun getDetailDialog(presenter: RecordItemPresenter) = presenter.detailDialog
    }

    fun onItemClick(item: RecordBean, view: View) {
        showDetailDialog(this, item, view)
    }

    override fun bind(model: ListItem) {
        val recordTime: ThemeTextView = view.findViewById(R.id.time)
        val recordIcon: ThemeIcon = view.findViewById(R.id.record_icon)
        val recordTitle: ThemeTextView = view.findViewById(R.id.title)
        val recordContent: ThemeTextView = view.findViewById(R.id.content)
        val money: ThemeTextView = view.findViewById(R.id.record_money)

        val bean = model.data as RecordBean
        val type = bean.recordTypes!![0]

        recordIcon.setImageResId(recordIcon.context.resources.getIdentifier(type.imgName, "drawable", recordIcon.context.packageName))
        // Rows that start a new hour get 24dp spacing, with the time and indicator visible and the
        // plain divider hidden. Other rows get 16dp, keep the time's space by making it invisible,
        // and show the divider.
        if (bean.showHour) {
            val dividerContainer: RelativeLayout = view.findViewById(R.id.divider_container)
            dividerContainer.layoutParams.height = ViewUtils.dp(24f, pContext.context())
            // Assigning layoutParams back to the view makes Android apply the changed height with
            // a new layout pass.
            dividerContainer.layoutParams = dividerContainer.layoutParams

            val timeContainer: LinearLayout = view.findViewById(R.id.time_container)
            timeContainer.layoutParams.height = ViewUtils.dp(24f, pContext.context())
            timeContainer.layoutParams = timeContainer.layoutParams
            timeContainer.visibility = View.VISIBLE

            val indicatorContainer: ThemeRelativeLayout = view.findViewById(R.id.indicator_divider)
            indicatorContainer.visibility = View.VISIBLE

            val divider: ThemeRelativeLayout = view.findViewById(R.id.divider)
            divider.visibility = View.INVISIBLE
        } else {
            val parent: RelativeLayout = view.findViewById(R.id.divider_container)
            parent.layoutParams.height = ViewUtils.dp(16f, pContext.context())

            val timeContainer: LinearLayout = view.findViewById(R.id.time_container)
            timeContainer.layoutParams.height = ViewUtils.dp(16f, pContext.context())
            timeContainer.layoutParams = timeContainer.layoutParams
            timeContainer.visibility = View.INVISIBLE

            val indicatorContainer: ThemeRelativeLayout = view.findViewById(R.id.indicator_divider)
            indicatorContainer.visibility = View.INVISIBLE

            val divider: ThemeRelativeLayout = view.findViewById(R.id.divider)
            divider.visibility = View.VISIBLE
        }

        // A subtype looks up its parent types so that TitleObserver can show "Parent - Child"; a
        // top-level type shows its own name at once.
        if (type.parentId != RecordType.NO_PARENT_ID) {
            observeUntilRebind(pContext.locate(RecordRepository::class.java).getRecordTypes(type.parentId),
                    pContext.owner(), TitleObserver(recordTitle, type, 0))
        } else {
            recordTitle.text = type.name
        }
        observeUntilRebind(pContext.locate(AssetsViewModel::class.java).assetsList, pContext.owner(), ModelObserver(type, money, bean))
        // The second line shows the remark, or the first asset's name when the remark is null or
        // empty.
        recordContent.text = if (bean.remark.isNullOrEmpty()) bean.assets!![0].name else bean.remark
        recordTime.text = DateUtils.formatHour(bean.createTime!!)
        view.setOnClickListener(AssetsClickHandler(this, bean))
    }
}
