/*
 * Binds one of two card layouts. The curve card feeds daily expenses and income sums into one
 * MathCurveView as primary and secondary points, and attaches a CurveToggleListener to each legend
 * container. The sum row labels a SumBean by date and prints its money. It then scales a progress
 * bar against the largest expenses or income value held by TotalViewModel.
 */
package app.ui.overview

import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.SumBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import app.bean.SumCurveBean
import app.model.StatsViewModel
import app.model.TotalViewModel
import app.util2.DateUtils
import app.util2.SpHelper
import d1.MoneyFormatter
import model.ListItem
import card.BaseCard
import java.math.BigDecimal
import kotlin.math.max

// Type 0 binds the expenses/income curve card, any other type a single sum row with a progress bar.
class SumItemBinder(val type: Int) : BaseCard() {
    override fun bind(model: ListItem) {
        if (type == 0) {
            val curveView: MathCurveView = itemView.findViewById(R.id.math_curve_view)
            val expensesContainer: ThemeRectRelativeLayout = itemView.findViewById(R.id.expenses_container)
            val incomeContainer: ThemeRectRelativeLayout = itemView.findViewById(R.id.income_container)
            val expensesCheck: ThemeIcon = itemView.findViewById(R.id.expenses_check)
            val incomeCheck: ThemeIcon = itemView.findViewById(R.id.income_check)
            val sumCurve = model.data as SumCurveBean
            // The view's context must be a PigBaseActivity, or this cast throws. The view model is
            // then fetched from that activity using its factory.
            val activity = curveView.context as PigBaseActivity
            val statsVm = ViewModelProviders.of(activity, activity.factory()).get(StatsViewModel::class.java)
            val expensesPoints = ArrayList<BigDecimal>()
            for (bean in sumCurve.dayExpensesList) expensesPoints.add(bean.sumMoney)
            val incomePoints = ArrayList<BigDecimal>()
            for (bean in sumCurve.dayIncomeList) incomePoints.add(bean.sumMoney)
            val byMonth = statsVm.selectedType.value
            // Only a selectedType of exactly 0 shows the full axis; null or any other value hides
            // it.
            if (byMonth == null || byMonth != 0) curveView.setShowFullAxis(false)
            else curveView.setShowFullAxis(true)
            curveView.setAxisOffset(SpHelper.getInt("month_begin", 1) - 1)
            // The axis spans the longer list, so 31 expense days and 30 income days give 31
            // counts.
            curveView.setMaxCounts(max(expensesPoints.size, incomePoints.size))
            curveView.setPrimaryPoints(expensesPoints)
            curveView.setSecondaryPoints(incomePoints)
            // Mode 0 binds the toggle to the primary expenses curve and mode 1 to the secondary
            // income curve, matching the point sets above.
            expensesContainer.setOnClickListener(CurveToggleListener(curveView, expensesContainer, expensesCheck, 0))
            incomeContainer.setOnClickListener(CurveToggleListener(curveView, incomeContainer, incomeCheck, 1))
        } else {
            val name: TextView = itemView.findViewById(R.id.name)
            val number: TextView = itemView.findViewById(R.id.number)
            val progressbar: ThemeProgressbar = itemView.findViewById(R.id.progress)
            val bean = model.data as SumBean
            val vm = callbacks.getViewModel(TotalViewModel::class.java)
            // A timeType of 1 shows a day label ("MM/dd"); any other value, including null,
            // shows only the month.
            name.text = if (vm.timeType.value == 1) DateUtils.formatDate(bean.time, "MM/dd")
            else DateUtils.formatDate(bean.time, "MM")
            number.text = MoneyFormatter.format(bean.sumMoney)
            // Any record type other than TYPE_EXPENSES, including null, is treated as income.
            if (vm.recordType.value == RecordType.TYPE_EXPENSES) {
                progressbar.setColorMode(2)
                // The bar is scaled only when both the maximum and this sum are positive.
                // Otherwise progress is set to zero and the max is left unchanged. intValueExact
                // needs whole values within Int range and throws ArithmeticException for a value
                // such as 12.5.
                if (vm.maxExpenses > BigDecimal.ZERO && bean.sumMoney > BigDecimal.ZERO) {
                    progressbar.setMax(vm.maxExpenses.intValueExact())
                    progressbar.setProgress(bean.sumMoney.intValueExact())
                } else {
                    progressbar.setProgress(0)
                }
            } else {
                progressbar.setColorMode(5)
                // This is the same rule as the expenses branch, measured against maxIncome
                // instead.
                if (vm.maxIncome > BigDecimal.ZERO && bean.sumMoney > BigDecimal.ZERO) {
                    progressbar.setMax(vm.maxIncome.intValueExact())
                    progressbar.setProgress(bean.sumMoney.intValueExact())
                } else {
                    progressbar.setProgress(0)
                }
            }
        }
    }
}
