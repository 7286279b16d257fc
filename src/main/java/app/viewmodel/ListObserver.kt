/*
 * Routes each emission by type: 0 writes today's income and expense sums to preferences and
 * schedules a widget refresh, while 1 and any other value hand the list to a StatsViewModel pie
 * saver.
 */
package app.viewmodel

import androidx.lifecycle.Observer

import com.caldazo.pig.PigApp
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.RecordType

import app.bean.SumMoneyBean
import app.util2.SpHelper
import app.widget.WidgetUpdater

/**
 * Stores today's totals and the day and month expense pies for the widgets. Use the companion
 * instances so the code matches the feed it observes.
 */
class ListObserver(val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val list = o as List<SumMoneyBean>
                // Each bean is one record type, and a type missing from the list keeps the sum
                // stored before.
                for (bean in list) {
                    if (bean.type == RecordType.TYPE_INCOME) {
                        // longValueExact throws ArithmeticException if the sum has a nonzero
                        // fraction or does not fit in a Long.
                        SpHelper.putLong2("key_day_income", bean.sumMoney.longValueExact())
                    } else {
                        SpHelper.putLong2("key_day_expense", bean.sumMoney.longValueExact())
                    }
                }
                WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
            }
            1 -> {
                StatsViewModel.saveDayExpensePie(o as List<TypeSumMoneyBean>)
            }
            else -> {
                StatsViewModel.saveMonthExpensePie(o as List<TypeSumMoneyBean>)
            }
        }
    }

    companion object {
        val DAILY: ListObserver = ListObserver(0)

        val DAY_EXPENSE_PIE: ListObserver = ListObserver(1)

        val MONTH_EXPENSE_PIE: ListObserver = ListObserver(2)
    }
}
