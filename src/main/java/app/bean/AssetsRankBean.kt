/*
 * Pairs one Assets entity with its percentage share of the total.
 */
package app.bean

import com.caldazo.pig.database.entity.Assets

import java.math.BigDecimal

data class AssetsRankBean(
    val assets: Assets,          // 资产实体
    val percent: BigDecimal      // 占比
)
