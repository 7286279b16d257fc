/*
 * Holds a date with that date's expense and income totals.
 */
package app.bean

import java.math.BigDecimal
import java.util.Date

data class RecordHeaderBean(
    var time: Date,
    var expenses: BigDecimal,
    var income: BigDecimal
)
