/*
 * Shows the user's income, expense and balance totals and, when a budget is set, the remaining
 * budget with a progress bar, plus dialogs to create, edit or delete that budget. Two LiveData
 * streams feed it: summed records per type set spent, and the budgets list sets budget and
 * budgetValue; updateRemainView runs after either and only draws once both amounts are known. bind
 * must run first, because it wires the click handler and the observers. Data-change signals
 * rebuild the records subscription, and budget edits go through RecordRepository rather than into
 * local fields.
 */
package app.assets.view

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData
import app.assets.state.AssetsPageViewModel
import card.BaseCard
import app.bean.SumMoneyBean
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Budget
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.record.RecordRepository
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.theme.ThemeTextView
import dialog.CustomDialog
import d1.MoneyFormatter
import input.InputDialog
import model.ListItem
import app.viewmodel.RecordViewModel
import app.util2.AnimationHelper
import app.util2.DateUtils
import app.util2.SpHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

class BudgetCard : BaseCard() {
    /**
     * The records LiveData currently observed, kept so subscribeRecords can detach its observers
     * before attaching to a fresh one and avoid duplicate callbacks.
     */
    private var budgetData: LiveData<List<SumMoneyBean>>? = null
    /**
     * Latest expense total from the records stream; null until the first emission.
     */
    private var spent: BigDecimal? = null
    private var budget: Budget? = null
    /**
     * Money of the first budget; it is not cleared when the budget is removed, only budget is.
     */
    private var budgetValue: BigDecimal? = null

    /**
     * Needs both amounts, so whichever stream arrives second does the first draw.
     */
    private fun updateRemainView() {
        if (spent == null || budgetValue == null) return
        // Remaining equals budget minus spent, e.g. budget 5000 and spent 6200 give -1200, shown
        // with colour mode 5, and progress clamps to 0 so the bar empties instead of going
        // negative; toInt drops any fraction.
        val r = budgetValue!!.subtract(spent)
        val progress = Math.max(r.toInt(), 0)
        view.findViewById<ThemeTextView>(R.id.remain_budget).text = MoneyFormatter.formatCurrency(r)
        if (r < BigDecimal.ZERO) {
            view.findViewById<ThemeTextView>(R.id.remain_budget).setColorMode(5)
        } else {
            view.findViewById<ThemeTextView>(R.id.remain_budget).setColorMode(0)
        }
        view.findViewById<ThemeProgressbar>(R.id.budget_progress).setMax(budgetValue!!.toInt())
        view.findViewById<ThemeProgressbar>(R.id.budget_progress).setProgress(progress)
    }

    /**
     * Callers must ensure budget, budgetValue and spent are set; onContainerClick only opens this
     * when a non-zero budget exists.
     */
    private fun showBudgetDetailDialog() {
        val dialog = CustomDialog(pContext.context(), R.layout.dialog_budget_detail, true, true)
        dialog.setNegativeText(R.string.delete)
        dialog.setPositiveText(R.string.modify)
        dialog.setListener(object : CustomDialog.DialogListener {
            override fun onConfirm() {
                // Modify reopens the input dialog pre-filled with the current amount, so its
                // confirm updates the existing budget instead of adding one.
                showBudgetInputDialog(MoneyFormatter.formatAmount(budget!!.money))
                dialog.dismiss()
            }

            // Delete leads to a second confirmation dialog and is not performed here.
            override fun onCancel() {
                showResetDialog()
                dialog.dismiss()
            }
        })

        val r = budgetValue!!.subtract(spent)
        val n = Math.max(r.toInt(), 0)
        val remain = dialog.findViewById<ThemeTextView>(R.id.budget_remaining)
        val daily = dialog.findViewById<ThemeTextView>(R.id.budget_daily)
        remain.text = MoneyFormatter.formatCurrency(r)
        // days left until the budget period restarts on the "month_begin" day
        val calendar = Calendar.getInstance()
        // Equals daysInMonth - today + month_begin; in a 30-day month on the 10th with month_begin
        // 1 this gives 21.
        var days = DateUtils.getDaysInMonth(calendar[Calendar.YEAR], calendar[Calendar.MONTH]) -
                calendar[Calendar.DAY_OF_MONTH] + 1 + SpHelper.getInt("month_begin", 1) - 1
        val now = Calendar.getInstance()
        val monthDays = DateUtils.getDaysInMonth(now[Calendar.YEAR], now[Calendar.MONTH])
        // With a later start day, e.g. month_begin 15 on the 10th of a 30-day month, 35 exceeds 30
        // and wraps to 5.
        if (days > monthDays) {
            days %= monthDays
        }
        // An overspent budget leaves nothing per day, so the daily amount is fixed at 0.
        if (r < BigDecimal.ZERO) {
            remain.setColorMode(2)
            daily.text = "0"
        } else {
            remain.setColorMode(5)
            val d = BigDecimal(days)
            // Truncates to two decimals, e.g. 2100 over 21 days gives 100.00.
            daily.text = MoneyFormatter.formatCurrency(r.divide(d, 2, RoundingMode.DOWN))
        }
        val progress = dialog.findViewById<ThemeProgressbar>(R.id.budget_progress)
        progress.setBackgroundColorMode(11)
        progress.setPieIndex(2)
        progress.setProgress(n)
        progress.setMax(budgetValue!!.toInt())
        dialog.findViewById<ThemeTextView>(R.id.budget_total).text = MoneyFormatter.formatCurrency(budgetValue)
        dialog.findViewById<ThemeTextView>(R.id.budget_days).text = "" + days
        dialog.show()
    }

    /**
     * A null value means no budget exists, so confirming adds a new Budget instead of updating.
     */
    private fun showBudgetInputDialog(value: String?) {
        val inputDialog = InputDialog(pContext.context())
        inputDialog.setTitleText(R.string.record_budget)
        inputDialog.setContentText(R.string.record_budget_content)
        inputDialog.setInputType(2)
        inputDialog.setInput(value)
        inputDialog.setListener(object : CustomDialog.DialogListener {
            override fun onConfirm() {
                if (inputDialog.input.isEmpty()) {
                    AnimationHelper.shake(inputDialog.inputView)
                    return
                }
                val editString: String
                try {
                    editString = inputDialog.input
                } catch (e: NumberFormatException) {
                    AnimationHelper.shake(inputDialog.inputView)
                    return
                }
                var money = BigDecimal.ZERO
                try {
                    if (!TextUtils.isEmpty(editString)) {
                        // Stored in hundredths, truncated: "12.345" becomes 1234; unparseable text
                        // leaves money at zero.
                        money = BigDecimal(editString).multiply(BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN)
                    }
                } catch (ignored: Exception) {
                }
                try {
                    // Zero after scaling (e.g. "0" or "0.001") is rejected with a shake; the
                    // scale-0 result equals BigDecimal.ZERO.
                    if (money == BigDecimal.ZERO) {
                        AnimationHelper.shake(inputDialog.inputView)
                        return
                    }
                } catch (e: NumberFormatException) {
                    AnimationHelper.shake(inputDialog.inputView)
                    return
                }
                val repository = pContext.getViewModel(RecordRepository::class.java)
                if (value == null || budget == null) {
                    // New budgets are stamped with the current date.
                    repository.addBudget(Budget(Date(), money))
                } else {
                    budget!!.money = money
                    repository.updateBudget(budget!!)
                }
                inputDialog.dismiss()
            }

            override fun onCancel() {
                inputDialog.dismiss()
            }
        })
        inputDialog.show()
    }

    private fun showResetDialog() {
        val dialog = CustomDialog(pContext.context(), com.caldazo.walkr.R.layout.dialog_message, true, true)
        dialog.setNegativeText(R.string.cancel)
        dialog.setPositiveText(R.string.delete)
        dialog.setTitleText(R.string.delete)
        dialog.setContentText(R.string.record_budget_reset)
        dialog.setListener(object : CustomDialog.DialogListener {
            override fun onConfirm() {
                // Deletes through the repository; the card changes only if the budgets LiveData
                // then emits.
                pContext.getViewModel(RecordRepository::class.java).deleteBudget(budget!!)
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Called from bind and on every dataChanged or countChanged signal, each time fetching a new
     * LiveData from getAssetsLive.
     */
    private fun subscribeRecords() {
        val model = pContext.getViewModel(RecordRepository::class.java)
        if (budgetData != null) budgetData!!.removeObservers(pContext.owner())
        budgetData = model.getAssetsLive(pContext.owner())
        budgetData!!.observe(pContext.owner()) {
            var income = BigDecimal.ZERO
            var expense = BigDecimal.ZERO
            // Any type other than income counts as expense, and a later bean of the same type
            // overwrites an earlier one.
            it.forEach { bean ->
                if (bean.type == RecordType.TYPE_INCOME) income = bean.sumMoney else expense = bean.sumMoney
            }
            val balance = income.subtract(expense)
            view.findViewById<ThemeTextView>(R.id.record_expense_value).text = MoneyFormatter.formatCurrency(expense)
            view.findViewById<ThemeTextView>(R.id.record_income_value).text = MoneyFormatter.formatCurrency(income)
            view.findViewById<ThemeTextView>(R.id.record_balance_value).text = MoneyFormatter.formatCurrency(balance)

            // If either formatted string exceeds 10 characters both values switch to
            // text_size_large, otherwise both use number_small, so the two always share one size.
            if (view.findViewById<ThemeTextView>(R.id.record_expense_value).text.length > 10 || view.findViewById<ThemeTextView>(R.id.record_income_value).text.length > 10) {
                view.findViewById<ThemeTextView>(R.id.record_expense_value).setTextSize(TypedValue.COMPLEX_UNIT_PX, pContext.context().resources.getDimension(R.dimen.text_size_large))
                view.findViewById<ThemeTextView>(R.id.record_income_value).setTextSize(TypedValue.COMPLEX_UNIT_PX, pContext.context().resources.getDimension(R.dimen.text_size_large))
            } else {
                view.findViewById<ThemeTextView>(R.id.record_expense_value).setTextSize(TypedValue.COMPLEX_UNIT_PX, pContext.context().resources.getDimension(R.dimen.number_small))
                view.findViewById<ThemeTextView>(R.id.record_income_value).setTextSize(TypedValue.COMPLEX_UNIT_PX, pContext.context().resources.getDimension(R.dimen.number_small))
            }

            // Feeds the new expense into the remaining-budget view.
            spent = expense
            updateRemainView()
        }
    }

    override fun bind(item: ListItem?) {
        view.findViewById<ThemeProgressbar>(R.id.budget_progress).setPieIndex(2)
        view.findViewById<ThemeProgressbar>(R.id.budget_progress).setBackgroundColorMode(11)
        view.findViewById<ThemeIcon>(R.id.budget_container_mask).setOnClickListener { onContainerClick(this, it) }
        val model = pContext.getViewModel(RecordRepository::class.java)
        subscribeRecords()
        model.budgets.observe(pContext.owner()) {
            // An empty list or a zero amount counts as no budget: the info area is hidden and
            // budget cleared, so a click opens the create dialog.
            if (it.isEmpty() || it[0].money == BigDecimal.ZERO) {
                view.findViewById<View>(R.id.budget_info_container).visibility = View.GONE
                budget = null
            } else {
                view.findViewById<View>(R.id.budget_info_container).visibility = View.VISIBLE
                // Only the first budget in the list is used.
                budget = it[0]
                budgetValue = it[0].money
                updateRemainView()
            }
        }
        // Either signal rebuilds the records subscription so totals reflect the latest data.
        pContext.getViewModel(RecordViewModel::class.java).dataChanged.observe(pContext.owner()) { subscribeRecords() }
        pContext.getViewModel(RecordViewModel::class.java).countChanged.observe(pContext.owner()) { subscribeRecords() }
    }

    companion object {
        @JvmStatic
        fun onContainerClick(holder: BudgetCard, it: View) {
            with(holder) {
                if (pContext.getViewModel(AssetsPageViewModel::class.java).assetsVisible) {
                    // No budget, or a zero one, opens creation; otherwise the detail dialog with
                    // edit and delete.
                    if (budget == null || budget!!.money == BigDecimal.ZERO) {
                        showBudgetInputDialog(null)
                    } else {
                        showBudgetDetailDialog()
                    }
                }
            }
        }
    }
}
