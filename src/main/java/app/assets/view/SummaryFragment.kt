/*
 * Shows expense, income and balance totals for the period that `StatsViewModel.selectedType`
 * picks: 0 loads year sums from the year of `selectedDay`, 1 loads month sums from `fromDate`, and
 * 2 loads single-day records at `toDate`. `bind` observes the type and each date and calls the
 * matching loader. Each loader drops its previous `LiveData` subscription before observing the new
 * query, and writes totals only while the type still matches. Every result goes through
 * `showTotals`, which caches the numbers so that reimburse results can redraw them without a
 * reload.
 */
package app.assets.view

import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.assets.state.AssetsPageViewModel
import app.bean.SumMoneyBean
import card.BaseCard
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.DatePickerDialog
import model.ListItem
import d1.MoneyFormatter
import app.viewmodel.RecordViewModel
import app.model.StatsViewModel
import app.util2.DateUtils
import java.math.BigDecimal

class SummaryFragment : BaseCard() {
    /**
     * The last totals shown, starting at zero, read back by the reimburse observer and by
     * `refreshTotals`.
     */
    private var expenses = BigDecimal.ZERO
    private var income = BigDecimal.ZERO
    private var balance = BigDecimal.ZERO

    private var dayRecords: LiveData<List<SumMoneyBean>>? = null
    /**
     * Loads sums for the whole year containing `selectedDay`; the `!!` throws if no day is set.
     */
    private fun loadDayTotals() {
        val statsModel = pContext.get(StatsViewModel::class.java)
        val year: Int = DateUtils.getYear(statsModel.selectedDay.value!!)
        // Removing observers from the previous query first means only the newest `LiveData` can
        // update the totals.
        dayRecords?.removeObservers(pContext.owner())
        dayRecords = statsModel.loadYearSums(year, pContext.owner())
        // The type check drops results that arrive after the user has switched to another period
        // type.
        dayRecords!!.observe(pContext.owner(), Observer { sums ->
            if (statsModel.selectedType.value == 0) {
                computeTotals(sums!!)
            }
        })
    }

    private var monthRecords: LiveData<List<SumMoneyBean>>? = null
    /**
     * Loads sums for the year and month of `fromDate`, following the same replace-then-observe
     * order as the year loader.
     */
    private fun loadMonthTotals() {
        val statsModel = pContext.get(StatsViewModel::class.java)
        val year: Int = DateUtils.getYear(statsModel.fromDate.value!!)
        val month: Int = DateUtils.getMonth(statsModel.fromDate.value!!)
        monthRecords?.removeObservers(pContext.owner())
        monthRecords = statsModel.loadMonthSums(year, month, pContext.owner())
        monthRecords!!.observe(pContext.owner(), Observer { sums ->
            if (statsModel.selectedType.value == 1) {
                computeTotals(sums!!)
            }
        })
    }

    private var recordList: LiveData<List<RecordBean>>? = null
    /**
     * Loads the records of the day `toDate` and totals them here instead of using pre-summed
     * beans.
     */
    private fun loadRecordList() {
        val statsModel = pContext.get(StatsViewModel::class.java)
        recordList?.removeObservers(pContext.owner())
        recordList =
            statsModel.loadDayRecords(statsModel.toDate.value!!)
        // Each record counts by its first record type: `TYPE_EXPENSES` adds to expense and any
        // other type adds to income. Records of 30 expense and 100 income give a balance of 70,
        // and an empty list gives all zeros. A null or empty `recordTypes` throws.
        recordList!!.observe(pContext.owner(), Observer { records ->
            if (statsModel.selectedType.value == 2) {
                var exp = BigDecimal.ZERO
                var inc = BigDecimal.ZERO
                records!!.iterator().forEach { rcd ->
                    if (rcd.recordTypes!![0].type == RecordType.TYPE_EXPENSES) {
                        exp = exp.add(rcd.money)
                    } else {
                        inc = inc.add(rcd.money)
                    }
                }
                val bal = inc.subtract(exp)
                showTotals(exp, inc, bal)
            }
        })
    }

    /**
     * Caches the totals, then sizes both amount fields together. If both formatted texts are at
     * most 10 characters, both use `number_small`; a 12-character value in either field switches
     * both to `text_size_large`. The balance size is never changed.
     */
    private fun showTotals(expenses: BigDecimal, income: BigDecimal, balance: BigDecimal) {
        this.expenses = expenses
        this.income = income
        this.balance = balance
        view.findViewById<ThemeTextView>(R.id.expense_value).text =
            MoneyFormatter.formatCurrency(expenses)
        view.findViewById<ThemeTextView>(R.id.income_value).text =
            MoneyFormatter.formatCurrency(income)
        view.findViewById<ThemeTextView>(R.id.balance_value).text =
            MoneyFormatter.formatCurrency(balance)
        // Pick the text size by the length of the formatted amounts
        if (view.findViewById<ThemeTextView>(R.id.expense_value).text.length <= 10 && view.findViewById<ThemeTextView>(R.id.income_value).text.length <= 10) {
            view.findViewById<ThemeTextView>(R.id.expense_value)
                .setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    pContext.context().resources.getDimension(R.dimen.number_small)
                )
            view.findViewById<ThemeTextView>(R.id.income_value)
                .setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    pContext.context().resources.getDimension(R.dimen.number_small)
                )
        } else {
            view.findViewById<ThemeTextView>(R.id.expense_value)
                .setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    pContext.context().resources.getDimension(R.dimen.text_size_large)
                )
            view.findViewById<ThemeTextView>(R.id.income_value)
                .setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    pContext.context().resources.getDimension(R.dimen.text_size_large)
                )
        }
    }

    /**
     * The sums are assigned, not added, so a duplicate type keeps its last entry, and a type that
     * is absent stays zero. Income 500 and expense 200 give a balance of 300. Any type other than
     * `TYPE_INCOME` counts as expense.
     */
    private fun computeTotals(sums: List<SumMoneyBean>) {
        var exp = BigDecimal.ZERO
        var inc = BigDecimal.ZERO
        sums.iterator().forEach { sum ->
            if (sum.type == RecordType.TYPE_INCOME) {
                inc = sum.sumMoney
            } else {
                exp = sum.sumMoney
            }
        }
        val bal = inc.subtract(exp)
        showTotals(exp, inc, bal)
    }

    /**
     * Opens the date picker for the active period type, using `RangeConfirmListener` to apply the
     * chosen range.
     */
    private class BeginDatePickListener(
        var assetsModel: AssetsPageViewModel,
        var card: SummaryFragment,
        var statsModel: StatsViewModel
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Clicks do nothing while `liabilitiesVisible` is false.
            if (!assetsModel.liabilitiesVisible) return
            val model = card.pContext.get(StatsViewModel::class.java)
            // Type 0 edits `selectedDay`, type 1 edits `fromDate`, and any other value edits
            // `toDate`; a null date throws at `date!!`.
            val date = if (statsModel.selectedType.value!! == 0)
                model.selectedDay.value
            else if (statsModel.selectedType.value!! == 1)
                model.fromDate.value
            else
                model.toDate.value
            DatePickerDialog(date!!, statsModel.selectedType.value!!, true).apply {
                callback = RangeConfirmListener(statsModel, this, model)
                show(card.pContext.owner().supportFragmentManager, "date_picker")
            }
        }

    }

    /**
     * `LiveData` sends its current value to a new active observer, so the type observer runs an
     * initial load. Each date observer reloads only when its own type is active.
     */
    override fun bind(item: ListItem) {
        val statsModel = pContext.get(StatsViewModel::class.java)
        val assetsModel = pContext.get(AssetsPageViewModel::class.java)
        view.findViewById<ThemeIcon>(R.id.type_option_mask)
            .setOnClickListener(BeginDatePickListener(assetsModel, this, statsModel))
        statsModel.selectedType.observe(pContext.owner(), Observer {
            when (statsModel.selectedType.value) {
                0 -> loadDayTotals()
                1 -> loadMonthTotals()
                2 -> loadRecordList()
            }
        })
        statsModel.selectedDay.observe(pContext.owner(), Observer {
            if (statsModel.selectedType.value == 0) {
                loadDayTotals()
            }
        })
        statsModel.fromDate.observe(pContext.owner(), Observer {
            if (statsModel.selectedType.value == 1) {
                loadMonthTotals()
            }
        })
        statsModel.toDate.observe(pContext.owner(), Observer {
            if (statsModel.selectedType.value == 2) {
                loadRecordList()
            }
        })
        // Record changes reload only the month view; the year and day views are not refreshed
        // here.
        pContext.get(RecordViewModel::class.java).recordsResult()
            .observe(pContext.owner(), Observer {
                if (statsModel.selectedType.value == 1) {
                    loadMonthTotals()
                }
            })
        // Redraws the last shown totals
        pContext.get(RecordViewModel::class.java).reimbursesResult().observe(
            pContext.owner(),
            Observer { showTotals(expenses, income, balance) })
    }

    companion object {
        /** The reimburse observer's redraw: shows the last totals again. */
        @JvmStatic
        fun refreshTotals(fragment: SummaryFragment, value: String?) {
            fragment.showTotals(fragment.expenses, fragment.income, fragment.balance)
        }
    }
}
