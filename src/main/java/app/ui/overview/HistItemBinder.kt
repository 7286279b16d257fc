/*
 * Binds a histogram card that holds one expenses MathHistView and one income MathHistView, of
 * which only one is visible at a time. bind looks up the views and feeds each histogram the daily
 * sums from the SumHistBean. It then shows the side named by the StatsViewModel's recordType.
 * Clicking a container writes the new type into that shared view model before calling applyMode,
 * so the next bind restores the same choice.
 */
package app.ui.overview

import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.SumBean
import com.caldazo.pig.database.bean.SumHistBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.walkr.math.MathHistView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import app.model.StatsViewModel
import app.util2.SpHelper
import model.ListItem
import card.BaseCard
import java.math.BigDecimal

class HistItemBinder : BaseCard() {
    private lateinit var histExpenses: MathHistView
    private lateinit var histIncome: MathHistView
    private lateinit var expensesContainer: ThemeRectRelativeLayout
    private lateinit var incomeContainer: ThemeRectRelativeLayout
    private lateinit var expensesCheck: ThemeIcon
    private lateinit var incomeCheck: ThemeIcon

    /**
     * Copies each bean's sumMoney, in list order, into the point list, and the number of points
     * becomes the histogram's max count. A mode of 1 hides the full axis; any other value shows
     * it.
     */
    private fun bindHist(list: List<SumBean>, view: MathHistView, mode: Int) {
        val recordPoints = ArrayList<BigDecimal>()
        for (bean in list) {
            recordPoints.add(bean.sumMoney)
        }
        view.setMaxCounts(recordPoints.size)
        if (mode == 1) {
            view.setShowFullAxis(false)
        } else {
            view.setShowFullAxis(true)
        }
        // The month_begin preference defaults to 1, so the axis offset is zero-based. For example,
        // a month that begins on day 5 gives an offset of 4.
        view.setAxisOffset(SpHelper.getInt("month_begin", 1) - 1)
        view.setPoints(recordPoints)
    }

    /**
     * TYPE_EXPENSES shows the expenses histogram and colors its container 2 and check 0. Any other
     * type shows income with container 5 and check 0. The unselected side always gets 1 and 5.
     */
    private fun applyMode(mode: Int) {
        if (mode == RecordType.TYPE_EXPENSES) {
            expensesContainer.setColorMode(2)
            expensesCheck.setColorMode(0)
            incomeContainer.setColorMode(1)
            incomeCheck.setColorMode(5)
            histIncome.visibility = View.INVISIBLE
            histExpenses.visibility = View.VISIBLE
        } else {
            expensesContainer.setColorMode(1)
            expensesCheck.setColorMode(5)
            incomeContainer.setColorMode(5)
            incomeCheck.setColorMode(0)
            histExpenses.visibility = View.INVISIBLE
            histIncome.visibility = View.VISIBLE
        }
    }

    override fun bind(model: ListItem) {
        histExpenses = itemView.findViewById(R.id.hist_expenses)
        histIncome = itemView.findViewById(R.id.hist_income)
        expensesContainer = itemView.findViewById(R.id.expenses_container)
        incomeContainer = itemView.findViewById(R.id.income_container)

        expensesCheck = itemView.findViewById(R.id.expenses_check)
        incomeCheck = itemView.findViewById(R.id.income_check)

        val bean = model.data as SumHistBean
        val statsVm = callbacks.getViewModel(StatsViewModel::class.java)
        // selectedType must already hold a value, because the !! throws otherwise. Both histograms
        // receive the same mode.
        bindHist(bean.dayExpensesList, histExpenses, statsVm.selectedType.value!!)
        bindHist(bean.dayIncomeList, histIncome, statsVm.selectedType.value!!)

        applyMode(statsVm.recordType)

        expensesContainer.setOnClickListener { statsVm.recordType = RecordType.TYPE_EXPENSES; applyMode(statsVm.recordType) }
        incomeContainer.setOnClickListener { statsVm.recordType = RecordType.TYPE_INCOME; applyMode(statsVm.recordType) }

        itemView.findViewById<ThemeIcon>(R.id.icon_more)
            .setOnClickListener(AssetsClickHandler(statsVm, bean))
    }
}
