/*
 * Groups the net assets, total assets and total liabilities as exact BigDecimal amounts.
 */
package app.bean

import java.math.BigDecimal

data class AssetsMoneyBean(
    val netAssets: BigDecimal,      //净资产
    val allAssets: BigDecimal,      // 总资产
    val liabilityAssets: BigDecimal // 总负债
)
