/*
 * Tracks an expense that may be paid back: its asset, record type, money, reimbursed amount,
 * remark and times. reimburseState holds one of the companion codes.
 */
package com.caldazo.pig.database.entity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

open class Reimburse : Serializable {
    var id: Int = 0
    var assetsId: Int
    var reimburseState: Int = 0
    var recordTypeId: Int = 0
    var money: BigDecimal = BigDecimal.ZERO
    var reimburseMoney: BigDecimal = BigDecimal.ZERO
    var remark: String? = null
    var time: Date? = null
    var createTime: Date? = null

    constructor() {
        // assetsId has no initializer, so the constructor must set it; -1 is used here.
        assetsId = -1
    }

    companion object {
        var STATE_NOT_REIMBURSE = 0
        var STATE_REIMBURSE = 1
    }
}
