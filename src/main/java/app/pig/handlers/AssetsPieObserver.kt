/*
 * Reacts to the loaded value, which is cast to Boolean: true selects assets and false selects
 * liabilities. It swaps the two selectors' colorMode, collects the matching entries as PieItems
 * with absolute amounts, sets each entry's share of the total to four decimals, and gives the same
 * list to the pie and hint views.
 */
package app.pig.handlers

import androidx.lifecycle.Observer
import app.bean.AssetsListBean
import chart.PieItem
import com.caldazo.walkr.math.MathPieChartView
import com.caldazo.walkr.math.MathPieHintView
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import java.math.BigDecimal

class AssetsPieObserver(
    val assetsSelector: ThemeRectRelativeLayout,
    val liabilitiesSelector: ThemeRectRelativeLayout,
    val item: AssetsListBean,
    val pie: MathPieChartView,
    val hist: MathPieHintView
) : Observer<Any?> {
    override fun onChanged(o: Any?) {

        val isAssets = o as Boolean
        if (isAssets) {
            assetsSelector.colorMode = 0
            liabilitiesSelector.colorMode = 1
        } else {
            assetsSelector.colorMode = 1
            liabilitiesSelector.colorMode = 0
        }
        val items = ArrayList<PieItem>()
        var sum = BigDecimal.ZERO
        for (k in item.assets) {
            // A zero amount counts as an asset, and only negative amounts count as liabilities.
            if (isAssets && k.money >= BigDecimal.ZERO || !isAssets && k.money < BigDecimal.ZERO) {
                // The id must not be null; the PieItem gets the id minus one.
                items.add(PieItem(k.name, k.money.abs(), k.id!! - 1))
                sum = sum.add(k.money.abs())
            }
        }
        // A zero sum leaves percent unset and avoids dividing by zero; values 1 and 3 give 0.2500
        // and 0.7500.
        if (sum > BigDecimal.ZERO) {
            for (k in items) {
                k.percent = k.value.divide(sum, 4, BigDecimal.ROUND_HALF_EVEN)
            }
        }
        pie.items = items
        hist.items = items
    }
}
