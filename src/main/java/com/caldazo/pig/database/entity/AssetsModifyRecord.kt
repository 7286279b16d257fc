/*
 * Records one change to an asset's money, keeping both the new amount and the amount before the
 * change.
 */
package com.caldazo.pig.database.entity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

open class AssetsModifyRecord(var assetsId: Int, var money: BigDecimal, var moneyBefore: BigDecimal) :
    Serializable {
    var id: Int? = null
    var state: Int = 0
    var createTime: Date = Date()
}
