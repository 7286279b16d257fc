/*
 * Shows reimbursement totals for a list of records and opens the reimbursement screen when the
 * card is tapped. bind sums the beans in model.data into a reimbursed total and a not-reimbursed
 * total. It then passes a lambda calling onTotalsChanged to observeUntilRebind on the repository's
 * allReimburses, and only that path writes the two values into their views. The card click and the
 * static companion entry both end in onReimburseClick.
 */
package app.ui.recordlist

import android.content.Intent
import android.graphics.Paint
import android.view.View
import card.BaseCard
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.Reimburse
import com.caldazo.pig.ui.record.ReimburseActivity
import com.caldazo.walkr.theme.ThemeTextView
import model.ListItem
import java.math.BigDecimal
import d1.MoneyFormatter
import com.caldazo.pig.ui.record.RecordRepository

class ReimburseSummaryHolder : BaseCard() {

    /**
     * Writes both totals through formatCurrency into their text views.
     */
    fun onTotalsChanged(reimburseValue: BigDecimal, notReimburseValue: BigDecimal, t: String?) {
        itemView.findViewById<ThemeTextView>(R.id.reimburse_value).text =
            MoneyFormatter.formatCurrency(reimburseValue)
        itemView.findViewById<ThemeTextView>(R.id.not_reimburse_value).text =
            MoneyFormatter
                .formatCurrency(notReimburseValue)
    }

    fun onReimburseClick(v: View) {
        host.context().startActivity(
            Intent(host.context(), ReimburseActivity::class.java)
        )
    }

    companion object {
        /**
         * Gives Java callers a static entry that forwards to the instance method.
         */
        @JvmStatic
        fun onReimburseClick(holder: ReimburseSummaryHolder, view: View) {
            holder.onReimburseClick(view)
        }
    }

    override fun bind(model: ListItem) {
        // The reimbursed total is struck through, matching reimbursed rows.
        itemView.findViewById<ThemeTextView>(R.id.reimburse_value).paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        // Unchecked cast: the list must hold ReimburseBean items, or the loop below fails.
        val reimburses = model.data as List<ReimburseBean>
        var reimburseValue = BigDecimal.ZERO
        var notReimburseValue = BigDecimal.ZERO
        // Unreimbursed beans add their full money and all others add only reimburseMoney. For
        // example, an unreimbursed 30 and a reimbursed 50 settled at 40 give 40 reimbursed and 30
        // not reimbursed; an empty list leaves both at zero.
        for (reimburse in reimburses) {
            if (reimburse.reimburseState == Reimburse.STATE_NOT_REIMBURSE) {
                notReimburseValue = notReimburseValue.add(reimburse.money)
            } else {
                reimburseValue = reimburseValue.add(reimburse.reimburseMoney)
            }
        }
        itemView.findViewById<ThemeTextView>(R.id.reimburse_value).pieIndex = 2
        itemView.findViewById<ThemeTextView>(R.id.not_reimburse_value).pieIndex = 2
        // The lambda captures the two totals computed above and writes them each time
        // allReimburses notifies.
        observeUntilRebind(host.get(RecordRepository::class.java).allReimburses, host.lifecycleOwner()) {
            onTotalsChanged(reimburseValue, notReimburseValue, null)
        }
        itemView.setOnClickListener { onReimburseClick(it) }
    }
}
