/*
 * Forwards each type-sum list to the StatsViewModel saver chosen by type, so one class serves
 * three pie feeds.
 */
package app.viewmodel

import androidx.lifecycle.Observer

import com.caldazo.pig.database.bean.TypeSumMoneyBean

/**
 * Stores the yearly expense pie and the day and month income pies for the widgets. Use the
 * companion instances so the code matches the feed it observes.
 */
class TypeSumObserver(val type: Int) : Observer<List<TypeSumMoneyBean>> {
    override fun onChanged(list: List<TypeSumMoneyBean>) {
        // Any type other than 0 or 1 saves the month income pie, as MONTH_INCOME_PIE does with 2.
        when (type) {
            0 -> StatsViewModel.saveYearlyExpensePie(list)
            1 -> StatsViewModel.saveDayIncomePie(list)
            else -> StatsViewModel.saveMonthIncomePie(list)
        }
    }

    companion object {
        val YEARLY_EXPENSE_PIE: TypeSumObserver = TypeSumObserver(0)

        val DAY_INCOME_PIE: TypeSumObserver = TypeSumObserver(1)

        val MONTH_INCOME_PIE: TypeSumObserver = TypeSumObserver(2)
    }
}
