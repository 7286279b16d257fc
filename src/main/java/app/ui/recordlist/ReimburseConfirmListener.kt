/*
 * Validates the amount typed into a reimbursement input dialog. An accepted amount is passed in
 * hundredths to RecordRepository.repayReimburse for the holder's reimburseBean, and then the
 * dialog closes. Rejected input shakes the field and leaves the dialog open.
 */
package app.ui.recordlist

import android.text.TextUtils
import dialog.CustomDialog
import input.InputDialog
import app.util2.AnimationHelper
import com.caldazo.pig.ui.record.RecordRepository
import java.math.BigDecimal
import java.math.RoundingMode

class ReimburseConfirmListener(
    private val reimburseDialog: InputDialog,
    private val reimburseHolder: ReimburseItemHolder
) : CustomDialog.DialogListener {
    override fun onCancel() {
        reimburseDialog.dismiss()
    }

    override fun onConfirm() {
        val input = reimburseDialog.input
        if (input == null || input.isEmpty()) {
            AnimationHelper.shake(reimburseDialog.inputView)
            return
        }
        val money = reimburseDialog.input.toString()
        var bigMoney = BigDecimal.ZERO
        try {
            if (!TextUtils.isEmpty(money)) {
                // Scales the amount to hundredths and truncates what remains. For example,
                // "12.345" gives 1234 and "-3" gives -300, which the negative check rejects. Text
                // that BigDecimal cannot parse falls back to zero.
                bigMoney = BigDecimal(money).multiply(BigDecimal(100)).setScale(0, RoundingMode.DOWN)
            }
        } catch (e: Exception) {
            bigMoney = BigDecimal.ZERO
        }
        if (bigMoney < BigDecimal.ZERO) {
            AnimationHelper.shake(reimburseDialog.inputView)
            return
        }

        reimburseHolder.host.get(RecordRepository::class.java)
            .repayReimburse(reimburseHolder.reimburseBean, bigMoney)
        reimburseDialog.dismiss()
    }
}
