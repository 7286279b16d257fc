/*
 * Binds one transfer-record row that shows the source and destination asset names, the time and
 * the remark. Clicking the row opens a detail dialog built by onItemClick, in either its member or
 * companion form. The dialog's delete button goes to DetailActionListener, which builds
 * deleteDialog, and its confirm goes to DeleteConfirmListener to remove the record. Both dialogs
 * live on the holder so those listeners can dismiss them. The amount view is not filled in bind
 * but handed to a RecordObserver on the view model's transferFlag.
 */
package app.ui.recordlist

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import card.BaseCard
import dialog.CustomDialog
import d1.MoneyFormatter
import model.ListItem
import app.util2.DateUtils
import app.util2.ViewQuery
import app.util2.ViewUtils
import app.viewmodel.RecordViewModel
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.record.RecordObserver
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView

class TransferRecordViewHolder : BaseCard() {
    /**
     * Each dialog is assigned only when it is built: detailDialog in showDetailDialog and
     * deleteDialog in DetailActionListener. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteDialog: CustomDialog
    lateinit var detailDialog: CustomDialog

    override fun bind(listItem: ListItem) {
        val fromAssets: ThemeTextView = itemView.findViewById(R.id.from_assets)
        val toAssets: ThemeTextView = itemView.findViewById(R.id.to_assets)
        val time: ThemeTextView = itemView.findViewById(R.id.time)
        val content: ThemeTextView = itemView.findViewById(R.id.content)
        val transferMoney: ThemeTextView = itemView.findViewById(R.id.transfer_money)
        val transferRecord = listItem.data as AssetsTransferRecordWithAssets
        val iconContainer: ThemeRectRelativeLayout = itemView.findViewById(R.id.icon_container)
        iconContainer.pieIndex = 1
        transferMoney.pieIndex = 1
        // Rows flagged showHour get a 24dp header with the hour label and the indicator divider
        // visible, and the plain divider hidden. Other rows get 16dp with the time row INVISIBLE,
        // which keeps its space, and the plain divider shown.
        if (transferRecord.showHour) {
            val dividerContainer: RelativeLayout = itemView.findViewById(R.id.divider_container)
            val containerParams = dividerContainer.layoutParams
            containerParams.height = ViewUtils.dpToPx(24f, host.context())
            dividerContainer.layoutParams = containerParams
            val timeContainer: LinearLayout = itemView.findViewById(R.id.time_container)
            val timeContainerParams = timeContainer.layoutParams
            timeContainerParams.height = ViewUtils.dpToPx(24f, host.context())
            timeContainer.layoutParams = timeContainerParams
            timeContainer.visibility = View.VISIBLE
            val indicatorDivider: ThemeRelativeLayout = itemView.findViewById(R.id.indicator_divider)
            indicatorDivider.visibility = View.VISIBLE
            val normalDivider: ThemeRelativeLayout = itemView.findViewById(R.id.divider)
            normalDivider.visibility = View.INVISIBLE
        } else {
            val dividerContainer: RelativeLayout = itemView.findViewById(R.id.divider_container)
            val containerParams = dividerContainer.layoutParams
            containerParams.height = ViewUtils.dpToPx(16f, host.context())
            val timeContainer: LinearLayout = itemView.findViewById(R.id.time_container)
            val timeContainerParams = timeContainer.layoutParams
            timeContainerParams.height = ViewUtils.dpToPx(16f, host.context())
            timeContainer.layoutParams = timeContainerParams
            timeContainer.visibility = View.INVISIBLE
            val indicatorDivider: ThemeRelativeLayout = itemView.findViewById(R.id.indicator_divider)
            indicatorDivider.visibility = View.INVISIBLE
            val normalDivider: ThemeRelativeLayout = itemView.findViewById(R.id.divider)
            normalDivider.visibility = View.VISIBLE
        }

        fromAssets.text = transferRecord.assetsNameFrom
        toAssets.text = transferRecord.assetsNameTo
        time.text = DateUtils.formatHour(transferRecord.createTime)

        content.text = transferRecord.remark
        // When there is no remark, the content line shows the formatted creation time instead.
        if (transferRecord.remark.isEmpty()) {
            content.text = DateUtils.formatTime(transferRecord.createTime)
        }

        val viewModel = host.get(RecordViewModel::class.java)
        // The amount text is left to this RecordObserver instead of being set from the record
        // here.
        observeUntilRebind(
            viewModel.transferFlag,
            host.lifecycleOwner(),
            RecordObserver(transferMoney, transferRecord)
        )
        itemView.setOnClickListener(
            AssetsClickHandler(
                this,
                transferRecord
            )
        )
    }

    fun onItemClick(transferRecord: AssetsTransferRecordWithAssets, clickView: View) {
        showDetailDialog(this, transferRecord)
    }

    companion object {
        /**
         * Builds a new detail dialog on every click, fills its views from the record and shows it.
         * The date row uses time, while the time row uses createTime.
         */
        private fun showDetailDialog(self: TransferRecordViewHolder, transferRecord: AssetsTransferRecordWithAssets) {
            val context = self.host.context()
            self.detailDialog = CustomDialog(
                context, R.layout.dialog_transfer_detail,
                true, true
            )
            self.detailDialog.setNegativeText(R.string.cancel)
            self.detailDialog.setPositiveText(R.string.delete)
            self.detailDialog.setListener(DetailActionListener(self, context, transferRecord))

            // The !! throws if the dialog has no window. The views are looked up through the
            // window's decor view.
            val window = self.detailDialog.window!!
            val viewQuery = ViewQuery(window.decorView)
            viewQuery.id(R.id.money)
                .text(MoneyFormatter.formatCurrency(transferRecord.money))
            viewQuery.id(R.id.assets_from).text(transferRecord.assetsNameFrom)
            viewQuery.id(R.id.assets_to).text(transferRecord.assetsNameTo)
            viewQuery.id(R.id.date).text(DateUtils.formatYearMonthDay(transferRecord.time))
            viewQuery.id(R.id.time).text(DateUtils.formatTime(transferRecord.createTime))
            // The remark block is hidden completely when the remark is empty, whereas the list row
            // shows the time in that case.
            if (transferRecord.remark.isEmpty()) {
                viewQuery.id(R.id.remark_container).visibility(View.GONE)
            } else {
                viewQuery.id(R.id.remark_container).visibility(View.VISIBLE)
                viewQuery.id(R.id.remark).text(transferRecord.remark)
            }

            self.detailDialog.show()
        }

        @JvmStatic
        fun onItemClick(self: TransferRecordViewHolder, transferRecord: AssetsTransferRecordWithAssets, clickView: View) {
            showDetailDialog(self, transferRecord)
        }
    }
}
