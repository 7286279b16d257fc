/*
 * Holds a record type with its total. SummaryObserver reads these values as income or expense.
 */
package app.bean

import java.math.BigDecimal

data class SumMoneyBean(
    val type: Int,
    var sumMoney: BigDecimal
)
