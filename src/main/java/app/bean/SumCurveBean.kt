/*
 * Holds the daily income and daily expense sums for drawing curves.
 */
package app.bean

import com.caldazo.pig.database.bean.SumBean

data class SumCurveBean(
    var dayIncomeList: List<SumBean>,
    var dayExpensesList: List<SumBean>
)
