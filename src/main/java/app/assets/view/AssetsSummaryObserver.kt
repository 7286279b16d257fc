/*
 * Passes each LiveData value to AssetsSummaryHolder according to the kind fixed at construction,
 * casting the untyped value to that source's type. One class serves all three sources, so each
 * observer must be registered with the kind that matches its source.
 */
package app.assets.view

import androidx.lifecycle.Observer
import app.bean.AssetsMoneyBean
import com.caldazo.pig.database.entity.Assets

/**
 * The assets banner's observer of its three sources: 0 the totals, 1 the shown range (sent again
 * when the currency symbol changes), 2 the asset list.
 */
class AssetsSummaryObserver(private val holder: AssetsSummaryHolder, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Any kind other than 0 or 1 is treated as the asset list.
        when (kind) {
            0 -> holder.setAssetsTotals(value as AssetsMoneyBean?)
            // Only a redraw: the range itself is not shown on the banner.
            1 -> holder.onStyleChanged(null)
            else -> holder.setAssetList(value as List<Assets>?)
        }
    }
}
