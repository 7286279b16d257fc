/*
 * Binds one asset card in a list: margins alternate by position, and the card shows the asset's
 * icon, name and formatted balance plus a curve of past balances. Data arrives through LiveData
 * observers registered in bind. The companion functions write assets and summaryRecords, and those
 * observers and the click router call back into them. refreshCurve runs after either field is set
 * and draws only once both are non-null. selectSummaryRange swaps which summary-range LiveData is
 * observed, detaching the previous one first.
 */
package app.pig.handlers

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import app.list.RecordUtils
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsSummaryRecord
import com.caldazo.pig.ui.assets.AssetsDetailActivity
import com.caldazo.pig.ui.assets.AssetsViewModel
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import d1.MoneyFormatter
import model.ListItem
import card.BaseCard
import app.viewmodel.RecordViewModel
import java.math.BigDecimal
import java.util.ArrayList

class AssetsItemHolder : BaseCard() {
    private var assets: Assets? = null
    /**
     * Summary points for the chosen range, built by RecordUtils.buildAssetsSummary; while this is
     * null the curve is not drawn.
     */
    private var summaryRecords: List<AssetsSummaryRecord>? = null
    /**
     * The range LiveData now observed, kept so selectSummaryRange can remove its observers before
     * switching.
     */
    private var summaryData: LiveData<List<AssetsSummaryRecord>>? = null
    override fun bind(data: ListItem) {
        val containerMargin = itemView.findViewById<ThemeRectRelativeLayout>(R.id.assets_container)
        val icon = itemView.findViewById<ThemeIcon>(R.id.assets_icon)
        val name = itemView.findViewById<ThemeTextView>(R.id.assets_name)
        val money = itemView.findViewById<ThemeTextView>(R.id.assets_money)
        assets = (data.data as Assets)
        if (data.position != null) {
            // Even positions get the standard margin on the left and the shadow margin on the
            // right; odd positions swap them, so position 3 puts the shadow margin on the left. A
            // null position leaves the layout params unchanged.
            if ((data.position as Int) % 2 == 0) {
                val paramsRL = containerMargin.layoutParams as RelativeLayout.LayoutParams
                paramsRL.leftMargin = pContext.context().resources.getDimensionPixelOffset(R.dimen.margin_item_standard)
                paramsRL.rightMargin = pContext.context().resources.getDimensionPixelOffset(R.dimen.margin_item_shadow)
                containerMargin.layoutParams = paramsRL
            } else {
                val paramsRL = containerMargin.layoutParams as RelativeLayout.LayoutParams
                paramsRL.leftMargin = pContext.context().resources.getDimensionPixelOffset(R.dimen.margin_item_shadow)
                paramsRL.rightMargin = pContext.context().resources.getDimensionPixelOffset(R.dimen.margin_item_standard)
                containerMargin.layoutParams = paramsRL
            }
        }
        // Each bind registers observers with the holder's lifecycle owner; the money text is
        // filled through ModelObserver, which receives the text view, this holder and the item.
        pContext.getViewModel(RecordViewModel::class.java).getRecordLiveData()
                .observe(pContext.lifecycleOwner(), ModelObserver(money, this, data))
        // The icon drawable is looked up by the asset's imgName at run time; getIdentifier returns
        // 0 when no drawable has that name.
        icon.setImageResId(pContext.context().resources.getIdentifier(assets!!.imgName, "drawable", pContext.context().packageName))
        name.text = assets!!.name
        containerMargin.setOnClickListener(ClickRouter(this))
        itemView.findViewById<MathCurveView>(R.id.curve).setShowAxis(false)
        itemView.findViewById<MathCurveView>(R.id.curve).setShowDots(false)
        itemView.findViewById<MathCurveView>(R.id.curve).setShadowAlpha(0.15f)
        itemView.findViewById<MathCurveView>(R.id.curve).setCurveWidth(1.5f)
        itemView.findViewById<MathCurveView>(R.id.curve).setShowZero(true)
        pContext.getViewModel(AssetsViewModel::class.java).summaryStyle
                .observe(pContext.lifecycleOwner(), DataObserver(this, 0))
        // The asset is re-read by id, so later edits can reach the holder through this observer;
        // assets and its id must be non-null here.
        observeUntilRebind(pContext.getViewModel(AssetsViewModel::class.java).getAssetsById(assets!!.id!!),
                pContext.lifecycleOwner(), DataObserver(this, 1))
    }

    companion object {
        @JvmStatic
        fun selectSummaryRange(assetsItemHolder: AssetsItemHolder, name: String?) {
            // Removing the old source's observers first keeps an earlier range from writing
            // summaryRecords after a switch.
            if (assetsItemHolder.summaryData != null)
                assetsItemHolder.summaryData!!.removeObservers(assetsItemHolder.pContext.lifecycleOwner())
            // A null or unrecognised name keeps the previous summaryData, which is then observed
            // again below.
            when (name) {
                "assets_summary_week" -> assetsItemHolder.summaryData = assetsItemHolder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryWeek(assetsItemHolder.assets!!.id!!)
                "assets_summary_month" -> assetsItemHolder.summaryData = assetsItemHolder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryMonth(assetsItemHolder.assets!!.id!!)
                "assets_summary_quarter" -> assetsItemHolder.summaryData = assetsItemHolder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryQuarter(assetsItemHolder.assets!!.id!!)
                "assets_summary_half_year" -> assetsItemHolder.summaryData = assetsItemHolder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryHalfYear(assetsItemHolder.assets!!.id!!)
                "assets_summary_year" -> assetsItemHolder.summaryData = assetsItemHolder.pContext.getViewModel(AssetsViewModel::class.java).getSummaryYear(assetsItemHolder.assets!!.id!!)
            }
            assetsItemHolder.summaryData?.observe(assetsItemHolder.pContext.lifecycleOwner(), DataObserver(assetsItemHolder, 2))
        }

        /**
         * The value argument is unused; the text always comes from the bound asset's balance. A
         * deleted asset arrives as null and leaves the text as it was.
         */
        fun bindMoneyText(money: ThemeTextView, assetsItemHolder: AssetsItemHolder, data: ListItem, value: String?) {
            // Returns without touching the text when no asset is bound.
            money.text = MoneyFormatter.formatCurrency((assetsItemHolder.assets ?: return).money)
            if (data.position != null)
                // Texts of 9 or more characters drop to 12dip so long balances fit, and shorter
                // ones use 14dip. The size changes only for items that carry a position.
                if (money.text.length >= 9) {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                } else {
                    money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
        }

        @JvmStatic
        fun setAssets(assetsItemHolder: AssetsItemHolder, data: Assets?) {
            assetsItemHolder.assets = data
            assetsItemHolder.refreshCurve()
        }

        @JvmStatic
        fun setSummaryRecords(assetsItemHolder: AssetsItemHolder, data: MutableList<AssetsSummaryRecord>) {
            // Raw records are reshaped by RecordUtils.buildAssetsSummary before they are stored
            // for the curve.
            assetsItemHolder.summaryRecords = RecordUtils.buildAssetsSummary(data)
            assetsItemHolder.refreshCurve()
        }

        fun openAssetsDetail(assetsItemHolder: AssetsItemHolder, view: View) {
            val intent = Intent(view.context, AssetsDetailActivity::class.java)
            // The bound asset goes to the detail screen as the key_assets extra.
            intent.putExtra("key_assets", assetsItemHolder.assets)
            view.context.startActivity(intent)
        }
    }

    private fun refreshCurve() {
        if (summaryRecords == null || assets == null) {
            return
        }
        val points: MutableList<BigDecimal> = ArrayList()
        for (record in summaryRecords!!) {
            // Each record gives one point: its assets amount when positive, otherwise its
            // liabilities negated. Assets 100 gives 100, while assets 0 with liabilities 30 gives
            // -30.
            if (record.assetsMoney.compareTo(BigDecimal.ZERO) > 0) {
                points.add(record.assetsMoney)
            } else {
                points.add(record.liabilitiesMoney.negate())
            }
        }
        // The current balance is appended as the last point, so three records give four points and
        // setMaxCounts(4).
        points.add(assets!!.money)
        itemView.findViewById<MathCurveView>(R.id.curve).setMaxCounts(points.size)
        itemView.findViewById<MathCurveView>(R.id.curve).setSecondaryPoints(points)
        // Only the secondary series is drawn; the primary series is cleared with an empty list.
        itemView.findViewById<MathCurveView>(R.id.curve).setPrimaryPoints(ArrayList())
    }
}
