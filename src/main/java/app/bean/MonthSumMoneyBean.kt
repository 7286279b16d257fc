/*
 * Holds a month label with a record type and its money total.
 */
package app.bean

import java.math.BigDecimal

data class MonthSumMoneyBean(
    val month: String,
    var type: Int,
    var sumMoney: BigDecimal
)
