/*
 * A list card that shows the liability, asset and net totals and writes a snapshot of them to the
 * database at most once per calendar day. The totals and the asset list come in through two
 * setters, and both setters feed the daily save, which runs only once both are non-null. bind
 * registers three observers on view-model data and attaches a click listener to the curve icon.
 * Choosing a style goes through CurveStyleDialog and StyleChangeListener, and onStyleChanged just
 * redraws the same totals.
 */
package app.assets.view

import android.util.TypedValue
import android.view.View
import app.assets.state.AssetsPageViewModel
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsSummaryRecord
import com.caldazo.pig.ui.assets.AssetsViewModel
import com.caldazo.pig.ui.assets.CurveStyleDialog
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import app.bean.AssetsMoneyBean
import app.util2.DateUtils
import app.util2.SpHelper
import d1.MoneyFormatter
import model.ListItem
import card.BaseCard
import app.viewmodel.RecordViewModel
import java.math.BigDecimal
import java.util.Date

class AssetsSummaryHolder : BaseCard() {

    /**
     * Null until the first setAssetsTotals call; while it is null, updateValueViews and
     * saveDailyRecords both return at once.
     */
    private var assets: AssetsMoneyBean? = null
    private var assetList: List<Assets>? = null

    fun setAssetsTotals(assets: AssetsMoneyBean?) {
        this.assets = assets
        updateValueViews()
        saveDailyRecords()
    }

    fun setAssetList(list: List<Assets>?) {
        assetList = list
        saveDailyRecords()
    }

    fun onCurveTypeClick(pageViewModel: AssetsPageViewModel, assetsViewModel: AssetsViewModel, view: View?) {
        showDatePicker(pageViewModel, assetsViewModel)
    }

    fun onStyleChanged(style: String?) {
        updateValueViews()
    }

    private fun showDatePicker(pageViewModel: AssetsPageViewModel, assetsViewModel: AssetsViewModel) {
        if (!pageViewModel.summaryVisible) return
        // Nothing opens while the summary section is hidden, and summaryStyle must already hold a
        // value or the non-null assertion throws.
        val style = assetsViewModel.summaryStyle.value!!
        val datePicker = CurveStyleDialog(style)
        datePicker.listener = StyleChangeListener(datePicker, assetsViewModel)
        datePicker.show(host.owner().supportFragmentManager, "date_picker")
    }

    private fun updateValueViews() {
        if (assets == null) {
            return
        }
        val liabilityValue = itemView.findViewById<ThemeTextView>(R.id.liability_value)
        liabilityValue.text = MoneyFormatter.formatCurrency(assets?.liabilityAssets)
        val assetsValue = itemView.findViewById<ThemeTextView>(R.id.assets_value)
        assetsValue.text = MoneyFormatter.formatCurrency(assets?.allAssets)
        val netValue = itemView.findViewById<ThemeTextView>(R.id.net_value)
        netValue.text = MoneyFormatter.formatCurrency(assets?.netAssets)

        val res = host.context().resources
        // Only the liability and asset fields resize, and they always share one size. If either
        // formatted string is longer than 10 characters, for example a 12-character total, both
        // switch to text_size_large; otherwise both use number_small.
        if (liabilityValue.text.length > 10 || assetsValue.text.length > 10) {
            liabilityValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_size_large))
            assetsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_size_large))
        } else {
            liabilityValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.number_small))
            assetsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.number_small))
        }
    }

    // Stores yesterday's totals at most once a day: overall (id -1) and one record per asset.
    private fun saveDailyRecords() {
        if (assets == null || assetList == null) {
            return
        }
        // 0 means no snapshot has ever been written.
        val time = SpHelper.getLong("key_assets_summary_last_time", 0L)
        // On the very first run, with no stored time, records wait until the asset list holds a
        // row; it is empty until the default assets are seeded.
        if (time == 0L && assetList!!.isEmpty()) {
            return
        }
        if (time != 0L && DateUtils.isSameDay(Date(), Date(time))) {
            return
        }
        // The time is stored before any record is saved, so later calls from either setter on the
        // same day stop at the same-day check above.
        SpHelper.putLong2("key_assets_summary_last_time", System.currentTimeMillis())
        // Snapshots are dated one day back, so a run today records the totals under yesterday's
        // date.
        val date: Date = DateUtils.addDays(Date(), -1)
        var record = AssetsSummaryRecord(date,
                -1,
                assets!!.allAssets.abs(),
                assets!!.liabilityAssets.abs())
        host.get(AssetsViewModel::class.java).saveSummaryRecord(record)
        for (asset in assetList!!) {
            val aValue: BigDecimal
            val lValue: BigDecimal
            // A positive balance counts as an asset, and a zero or negative one as a liability, so
            // a balance of -50 gives asset 0 and liability 50.
            if (asset.money > BigDecimal.ZERO) {
                aValue = asset.money
                lValue = BigDecimal.ZERO
            } else {
                aValue = BigDecimal.ZERO
                lValue = asset.money.abs()
            }
            // Each asset's id must be non-null here, or the assertion throws.
            record = AssetsSummaryRecord(date, asset.id!!, aValue.abs(), lValue.abs())
            host.get(AssetsViewModel::class.java).saveSummaryRecord(record)
        }
    }

    override fun bind(item: ListItem) {
        val pageViewModel = host.get(AssetsPageViewModel::class.java)
        val assetsViewModel = host.get(AssetsViewModel::class.java)
        // Every bind adds fresh observers tied to the host lifecycle. Each gets this holder and a
        // distinct index: 0 for the summary, 1 for the current record and 2 for the asset list.
        assetsViewModel.summary.observe(host.lifecycleOwner(),
                AssetsSummaryObserver(this, 0))
        host.get(RecordViewModel::class.java).current().observe(host.lifecycleOwner(),
                AssetsSummaryObserver(this, 1))
        host.get(AssetsViewModel::class.java).assetsList.observe(host.lifecycleOwner(),
                AssetsSummaryObserver(this, 2))
        itemView.findViewById<ThemeIcon>(R.id.curve_type_mask).setOnClickListener(CurveTypeClickListener(pageViewModel, assetsViewModel, this))
    }
}
