/*
 * Describes money moved from one asset to another on a chosen day, with a remark and a creation
 * time.
 */
package com.caldazo.pig.database.entity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

open class AssetsTransferRecord : Serializable {
    var id: Int? = null
    var state: Int = 0
    var createTime: Date = Date()
    var assetsIdFrom: Int = 0
    var assetsIdTo: Int = 0
    var money: BigDecimal = BigDecimal.ZERO
    var time: Date = Date()
    var remark: String = ""

    constructor()
    constructor(assetsIdFrom: Int, assetsIdTo: Int, money: BigDecimal, time: Date, remark: String) {
        this.assetsIdFrom = assetsIdFrom
        this.assetsIdTo = assetsIdTo
        this.money = money
        this.time = time
        this.remark = remark
        // keep the chosen day, but take the time of day from now
        createTime = Date(time.time)
        var createTimeNow = Date()
        // Uses the deprecated Date setters, which work in the default local time zone. For
        // example, a chosen day at 00:00:00 with the current time 14:05:30 gives a createTime on
        // that day at 14:05:30, with the milliseconds still taken from time.
        createTime.hours = createTimeNow.hours
        createTime.minutes = createTimeNow.minutes
        createTime.seconds = createTimeNow.seconds
    }
}
