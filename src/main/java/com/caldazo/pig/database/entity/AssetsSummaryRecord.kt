/*
 * Stores a snapshot of one asset's money and liabilities at a point in time. The empty constructor
 * leaves the amounts at zero, the asset id at 0 and the time at the moment of creation.
 */
package com.caldazo.pig.database.entity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

open class AssetsSummaryRecord : Serializable {
    /**
     * Defaults to 0 rather than null, unlike the nullable ids of the other entities.
     */
    var id: Int = 0
    var time: Date = Date()
    var assetsId: Int = 0
    var assetsMoney: BigDecimal = BigDecimal.ZERO
    var liabilitiesMoney: BigDecimal = BigDecimal.ZERO

    constructor()
    constructor(time: Date, assetsId: Int, assetsMoney: BigDecimal, liabilitiesMoney: BigDecimal) {
        this.time = time
        this.assetsId = assetsId
        this.assetsMoney = assetsMoney
        this.liabilitiesMoney = liabilitiesMoney
    }
}
