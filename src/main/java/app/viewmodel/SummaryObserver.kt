/*
 * Writes query results from StatsViewModel into SpHelper keys and schedules a widget update. The
 * type value picks the branch: 0 stores yearly income and expense totals, 1 saves the yearly
 * income pie, 2 stores monthly totals, and any other value stores the budget. The companion
 * instances are shared so that StatsViewModel can remove the very same observer it added.
 */
package app.viewmodel

import androidx.lifecycle.Observer

import com.caldazo.pig.PigApp
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.Budget
import com.caldazo.pig.database.entity.RecordType

import app.bean.SumMoneyBean
import app.util2.SpHelper
import app.widget.WidgetUpdater

class SummaryObserver(val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                // The unchecked cast assumes the matching query type. Any bean that is not income
                // is stored as expense. longValueExact throws ArithmeticException for an amount
                // with a nonzero fraction, such as 12.50, while 12.00 gives 12.
                val list = o as List<SumMoneyBean>
                for (bean in list) {
                    if (bean.type == RecordType.TYPE_INCOME) {
                        SpHelper.putLong2("key_yearly_income", bean.sumMoney.longValueExact())
                    } else {
                        SpHelper.putLong2("key_yearly_expense", bean.sumMoney.longValueExact())
                    }
                }
                WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
            }
            1 -> {
                StatsViewModel.saveYearlyIncomePie(o as List<TypeSumMoneyBean>)
            }
            2 -> {
                val list = o as List<SumMoneyBean>
                for (bean in list) {
                    if (bean.type == RecordType.TYPE_INCOME) {
                        SpHelper.putLong2("key_month_income", bean.sumMoney.longValueExact())
                    } else {
                        SpHelper.putLong2("key_month_expense", bean.sumMoney.longValueExact())
                    }
                }
                WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
            }
            else -> {
                val list = o as List<Budget>
                // With no budgets, 0 is stored; otherwise only the first budget's money is kept.
                if (list.isEmpty()) {
                    SpHelper.putLong2("key_current_budget", 0)
                } else {
                    SpHelper.putLong2("key_current_budget", list[0].money.longValueExact())
                }
                WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
            }
        }
    }

    /**
     * StatsViewModel reuses these single instances, and removeObserver matches on this same
     * instance.
     */
    companion object {
        val YEARLY: SummaryObserver = SummaryObserver(0)

        val PIE: SummaryObserver = SummaryObserver(1)

        val MONTHLY: SummaryObserver = SummaryObserver(2)

        val BUDGET: SummaryObserver = SummaryObserver(3)
    }
}
