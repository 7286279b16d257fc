/*
 * Holds a budget amount for one month, with a record type id and a remark.
 */
package com.caldazo.pig.database.entity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

open class Budget(month: Date, money: BigDecimal) : Serializable {
    var id: Int? = null
    var recordTypeId: Int = -1
    var remark: String = ""
    var money: BigDecimal = BigDecimal.ZERO
    var month: Date? = null

    /**
     * The month and money passed in are stored here, so month starts non-null even though the
     * property type allows null later.
     */
    init {
        this.month = month
        this.money = money
    }
}
