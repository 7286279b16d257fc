/*
 * Holds a record type, a date and that day's running money total.
 */
package app.bean

import java.math.BigDecimal
import java.util.Date

data class DaySumMoneyBean(
    val type: Int,
    val time: Date,
    var daySumMoney: BigDecimal
)
