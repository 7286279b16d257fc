/*
 * Holds one asset account: its name, image name, type, remark, starting money and current money,
 * all given at construction.
 */
package com.caldazo.pig.database.entity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

class Assets(
    var name: String, var imgName: String, var type: Int, var remark: String,
    var initMoney: BigDecimal, var money: BigDecimal
) : Serializable {
    var id: Int? = null
    var ranking: Int? = 0
    var state: Int = 0
    var createTime: Date = Date()
}
