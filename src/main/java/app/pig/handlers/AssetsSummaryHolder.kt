/*
 * Draws a trend curve of total assets, liabilities or net worth for the assets summary card. bind
 * styles the curve, attaches listeners to the three summary containers, and observes the view
 * model's summaryStyle and summary data. onRangeChanged swaps the history source to the selected
 * period. onRecordsChanged stores that history and onTodaySumChanged stores today's totals. The
 * selection callbacks set mode and highlight one container. Each of these paths ends in
 * refreshCurve, which rebuilds the points from records, today's totals and mode, so calls can come
 * in any order.
 */
package app.pig.handlers

import android.view.View
import androidx.lifecycle.LiveData
import app.bean.AssetsMoneyBean
import card.BaseCard
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.AssetsSummaryRecord
import com.caldazo.pig.ui.assets.AssetsViewModel
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import model.ListItem
import app.list.RecordUtils
import java.math.BigDecimal

class AssetsSummaryHolder : BaseCard() {
    /**
     * Keeps the source for the current period so it can be detached before a new period is
     * observed.
     */
    private var summaryLiveData: LiveData<List<AssetsSummaryRecord>>? = null
    /**
     * 0 means assets, liabilitiesMode (1) means liabilities, and any other value draws net worth.
     */
    private var mode = 0
    /**
     * Stays null until the first history arrives, and refreshCurve draws nothing until then.
     */
    private var records: List<AssetsSummaryRecord>? = null
    /**
     * Today's totals are stored as absolute values and appended as the last curve point.
     */
    private var todayAssets = BigDecimal.ZERO
    private var todayLiabilities = BigDecimal.ZERO
    private val liabilitiesMode = 1
    private val netMode = 2

    override fun bind(model: ListItem) {
        val curve = view.findViewById<MathCurveView>(R.id.curve)
        curve.setShowAxis(false)
        curve.setShowDots(false)
        curve.setShadowAlpha(0.15f)
        curve.setCurveWidth(1.5f)
        curve.setShowZero(true)

        // The listener indices 0, 1 and 2 line up with the mode values.
        view.findViewById<ThemeRectRelativeLayout>(R.id.assets_container).setOnClickListener(ClickHandler(this, 0))
        view.findViewById<ThemeRectRelativeLayout>(R.id.liabilities_container).setOnClickListener(ClickHandler(this, 1))
        view.findViewById<ThemeRectRelativeLayout>(R.id.net_container).setOnClickListener(ClickHandler(this, 2))
        pContext.getViewModel(AssetsViewModel::class.java).summaryStyle.observe(
            pContext.lifecycleOwner(),
            LiveDataObserver(this, 0)
        )
        pContext.getViewModel(AssetsViewModel::class.java).summary.observe(
            pContext.lifecycleOwner(),
            LiveDataObserver(this, 1)
        )
    }

    /**
     * Each series has one point per history record and today's value at the end, so 3 records give
     * 4 points, and setMaxCounts matches that length. Assets and net go on the secondary line and
     * liabilities on the primary line, and the unused line is cleared so only one series shows.
     */
    private fun refreshCurve() {
        val list = records ?: return
        val pointList = mutableListOf<BigDecimal>()
        // Any mode other than 0 or 1, including an unexpected one, falls through to the net
        // branch.
        when (mode) {
            0 -> {
                // 总资产
                for (r in list) pointList.add(r.assetsMoney)
                pointList.add(todayAssets)
                val curve = view.findViewById<MathCurveView>(R.id.curve)
                curve.setMaxCounts(pointList.size)
                curve.setSecondaryPoints(pointList)
                curve.setPrimaryPoints(mutableListOf())
            }

            liabilitiesMode -> {
                // 欠款
                for (r in list) pointList.add(r.liabilitiesMoney)
                pointList.add(todayLiabilities)
                val curve = view.findViewById<MathCurveView>(R.id.curve)
                curve.setMaxCounts(pointList.size)
                curve.setPrimaryPoints(pointList)
                curve.setSecondaryPoints(mutableListOf())
            }

            else -> {
                // 净资产
                for (r in list) pointList.add(r.assetsMoney.subtract(r.liabilitiesMoney))
                // For example, today's assets of 500 and liabilities of 200 give a last net point
                // of 300.
                pointList.add(todayAssets.subtract(todayLiabilities))
                val curve = view.findViewById<MathCurveView>(R.id.curve)
                curve.setMaxCounts(pointList.size)
                curve.setSecondaryPoints(pointList)
                curve.setPrimaryPoints(mutableListOf())
            }
        }
    }

    companion object {
        @JvmStatic
        fun onTodaySumChanged(holder: AssetsSummaryHolder, moneyBean: AssetsMoneyBean) {
            holder.todayAssets = moneyBean.allAssets.abs()
            holder.todayLiabilities = moneyBean.liabilityAssets.abs()
            holder.refreshCurve()
        }

        @JvmStatic
        fun onAssetsSelected(holder: AssetsSummaryHolder, v: View) {
            // The chosen container gets color mode 0 and the other two get mode 1, and the next
            // two methods follow the same pattern.
            holder.mode = 0
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.assets_container).setColorMode(0)
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.liabilities_container).setColorMode(1)
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.net_container).setColorMode(1)
            holder.refreshCurve()
        }

        @JvmStatic
        fun onLiabilitiesSelected(holder: AssetsSummaryHolder, v: View) {
            holder.mode = holder.liabilitiesMode
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.assets_container).setColorMode(1)
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.liabilities_container).setColorMode(0)
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.net_container).setColorMode(1)
            holder.refreshCurve()
        }

        @JvmStatic
        fun onNetSelected(holder: AssetsSummaryHolder, v: View) {
            holder.mode = holder.netMode
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.assets_container).setColorMode(1)
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.liabilities_container).setColorMode(1)
            holder.view.findViewById<ThemeRectRelativeLayout>(R.id.net_container).setColorMode(0)
            holder.refreshCurve()
        }

        @JvmStatic
        fun onRangeChanged(holder: AssetsSummaryHolder, s: String?) {
            // removeObservers drops every observer this owner has on the old source, so the old
            // period stops redrawing the curve.
            holder.summaryLiveData?.removeObservers(holder.pContext.lifecycleOwner())
            // For a null or unknown key, summaryLiveData keeps its earlier source, and the next
            // call attaches that source again.
            if (s != null) {
                when (s) {
                    "assets_summary_week" ->
                        holder.summaryLiveData = holder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryWeek(-1)

                    "assets_summary_year" ->
                        holder.summaryLiveData = holder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryYear(-1)

                    "assets_summary_half_year" ->
                        holder.summaryLiveData = holder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryHalfYear(-1)

                    "assets_summary_month" ->
                        holder.summaryLiveData = holder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryMonth(-1)

                    "assets_summary_quarter" ->
                        holder.summaryLiveData = holder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryQuarter(-1)

                    else -> {}
                }
            }
            holder.summaryLiveData?.observe(holder.pContext.lifecycleOwner(), LiveDataObserver(holder, 2))
        }

        @JvmStatic
        fun onRecordsChanged(holder: AssetsSummaryHolder, list: List<AssetsSummaryRecord>) {
            // The incoming list is passed through RecordUtils.buildAssetsSummary before it is
            // stored.
            holder.records = RecordUtils.buildAssetsSummary(list)
            holder.refreshCurve()
        }
    }
}
