/*
 * Shows income and expense statistics for one of three period modes held in a shared
 * StatsViewModel: mode 0 covers the year of selectedDay, mode 1 covers a month built from fromDate
 * and the month_begin preference, and mode 2 covers the single day in toDate. observeData routes
 * changes in the mode, or in that mode's date, to one of three loaders. Each loader clears the
 * adapter, lays out fixed placeholder rows, drops its own earlier LiveData observers and
 * subscribes to fresh queries. Each query callback then fills its fixed adapter position and
 * refreshes the list, but only while the mode it was built for is still selected. getStartDate and
 * getEndDate derive the range shown in the type-sum rows from the same mode and dates.
 */
package app.model

import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.assets.state.AssetsPageViewModel
import app.pig.base.BaseFragment
import app.bean.DaySumMoneyBean
import app.bean.MonthSumMoneyBean
import app.bean.SumCurveBean
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.bean.SumBean
import com.caldazo.pig.database.bean.SumHistBean
import com.caldazo.pig.database.bean.TypeSumBean
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.pig.ui.statistics.SearchActivity
import com.caldazo.walkr.theme.ThemeIcon
import model.ListItem
import app.list.RecordUtils
import app.viewmodel.RecordViewModel
import app.util2.ViewQuery
import app.util2.DateUtils
import app.util2.SpHelper
import java.math.BigDecimal
import java.util.Date

/**
 * Holds the mode and date last loaded, plus one nullable LiveData field per query so each loader
 * can detach its previous subscriptions before starting new ones.
 */
class StatisticsFragment : BaseFragment() {

    /**
     * Obtained from the host activity in observeData, so the mode and dates set elsewhere in that
     * activity decide what this fragment loads.
     */
    private lateinit var viewModel: StatsViewModel
    /**
     * Activity-scoped; this fragment only writes its liabilitiesVisible flag, from onScrolled.
     */
    private lateinit var homeViewModel: AssetsPageViewModel
    private lateinit var floatButton: View
    /**
     * Vertical scroll offset in pixels up to which liabilitiesVisible stays true; set once in
     * initViews.
     */
    private var scrollThreshold = 0
    /**
     * Starts at -1, which matches no mode, so the first loadDayData or loadYearData call never
     * hits its skip guard.
     */
    private var lastMode = -1
    /**
     * Last selectedDay loaded by loadDayData; compared with equals, so a new Date holding the same
     * time still counts as unchanged.
     */
    private var lastMonth = Date()
    /**
     * Last toDate loaded by loadYearData, used in its skip guard the same way lastMonth is used
     * for mode 0.
     */
    private var lastDay = Date()

    /**
     * Start of the period for the current mode; any mode other than 0, 1 or 2 yields null and the
     * trailing !! throws NullPointerException, and each branch also throws if its date LiveData is
     * still unset.
     */
    private fun getStartDate(): Date = (when (viewModel.selectedType.value) {
        0 -> DateUtils.startOfYear(DateUtils.getYear(viewModel.selectedDay.value!!))
        // Builds the start from fromDate's year and month with the month_begin preference (default
        // 1) as the day, so the month period can begin on a day other than the first.
        1 -> DateUtils.getDate(
            DateUtils.getYear(viewModel.fromDate.value!!),
            DateUtils.getMonth(viewModel.fromDate.value!!),
            SpHelper.getInt("month_begin", 1)
        )
        2 -> DateUtils.startOfDay(viewModel.toDate.value!!)
        else -> null
    })!!

    /**
     * End of the period, mirroring getStartDate branch for branch, including the throw for unknown
     * modes or unset dates.
     */
    private fun getEndDate(): Date = (when (viewModel.selectedType.value) {
        0 -> DateUtils.endOfYear(DateUtils.getYear(viewModel.selectedDay.value!!))
        // Receives the same month_begin value as getStartDate so both ends describe one shifted
        // month.
        1 -> DateUtils.getMonthEndDate(
            DateUtils.getYear(viewModel.fromDate.value!!),
            DateUtils.getMonth(viewModel.fromDate.value!!),
            SpHelper.getInt("month_begin", 1)
        )
        2 -> DateUtils.endOfDay(viewModel.toDate.value!!)
        else -> null
    })!!

    /**
     * Loader for mode 0: despite its name it shows a whole year, with monthly curve and histogram
     * rows fed by yearly queries.
     */
    private fun loadDayData() {
        // Registering observers can fire both the selectedType and selectedDay observers for the
        // same state; with mode and selectedDay unchanged, the rebuild and re-query are skipped.
        if (viewModel.selectedType.value == lastMode && lastMonth == viewModel.selectedDay.value) return
        lastMode = viewModel.selectedType.value!!
        lastMonth = viewModel.selectedDay.value!!

        val expenses = ListItem(1102).apply {
            value = TypeSumBean(ArrayList(), RecordType.TYPE_EXPENSES, getStartDate(), getEndDate())
        }
        val incomes = ListItem(1102).apply {
            value = TypeSumBean(ArrayList(), RecordType.TYPE_INCOME, getStartDate(), getEndDate())
        }
        val curve = ListItem(1101).apply {
            value = SumCurveBean(mutableListOf(), mutableListOf())
        }
        val hist = ListItem(1100).apply {
            value = SumHistBean(mutableListOf(), mutableListOf())
        }
        // Rebuilds the fixed layout the callbacks index into: position 0 header, 1 expense type
        // sums, 2 income type sums, 3 curve, 4 histogram; the footer is set separately in
        // initViews.
        adapter.clear()
        adapter.addItem(adapter.endPosition, ListItem(666005))
        adapter.addItem(adapter.endPosition, expenses)
        adapter.addItem(adapter.endPosition, incomes)
        adapter.addItem(adapter.endPosition, curve)
        adapter.addItem(adapter.endPosition, hist)

        // 取消之前的
        sumRecordsLive?.removeObservers(this)
        // Only this loader's own subscriptions are dropped; those left by the other loaders stay
        // live, which is why every callback rechecks selectedType before touching the adapter.
        expenseTypeSumsByMonth?.removeObservers(this)
        incomeTypeSumsByMonth?.removeObservers(this)

        // 开启新的
        val year_ = DateUtils.getYear(viewModel.selectedDay.value!!)
        // The year comes from selectedDay and is captured by the callbacks below, so all three
        // queries cover that one year.
        sumRecordsLive = viewModel.loadYearBalances(year_, this)
        sumRecordsLive?.observe(this, Observer { sums ->
            if (viewModel.selectedType.value == 0) {
                val records = sums!!
                val dayExpenses = mutableListOf<SumBean>()
                val dayIncomes = mutableListOf<SumBean>()
                // Seeds twelve zero entries, one per month, so months without records still plot
                // as zero and each result can be written by month index.
                for (i in 0 until 12) {
                    dayExpenses.add(
                        SumBean(
                            RecordType.TYPE_EXPENSES,
                            Date(year_, i, 1),
                            BigDecimal.ZERO
                        )
                    )
                    dayIncomes.add(
                        SumBean(
                            RecordType.TYPE_INCOME,
                            Date(year_, i, 1),
                            BigDecimal.ZERO
                        )
                    )
                }
                // Any type other than TYPE_EXPENSES is treated as income; parseMonth must return 0
                // to 11 or the list access throws.
                for (record in records) {
                    if (record.type == RecordType.TYPE_EXPENSES) {
                        dayExpenses[DateUtils.parseMonth(record.month)].sumMoney = record.sumMoney
                    } else {
                        dayIncomes[DateUtils.parseMonth(record.month)].sumMoney = record.sumMoney
                    }
                }
                // Curve and histogram receive the same two list instances, so both rows always
                // show identical monthly values.
                adapter.getItem(3).run { (value as SumCurveBean).dayExpensesList = dayExpenses }
                adapter.getItem(3).run { (value as SumCurveBean).dayIncomeList = dayIncomes }
                adapter.getItem(4).run { (value as SumHistBean).dayExpensesList = dayExpenses }
                adapter.getItem(4).run { (value as SumHistBean).dayIncomeList = dayIncomes }
                adapter.notifyChanged()
            }
        })

        expenseTypeSumsByMonth = viewModel.loadYearTypeSums(year_, RecordType.TYPE_EXPENSES, this)
        expenseTypeSumsByMonth?.observe(this, Observer { dayExpenses ->
            if (viewModel.selectedType.value == 0) {
                // Replaces the whole placeholder bean at position 1, recomputing the period bounds
                // at callback time.
                adapter.getItem(1).value = TypeSumBean(
                    dayExpenses,
                    RecordType.TYPE_EXPENSES,
                    getStartDate(),
                    getEndDate()
                )
                adapter.notifyChanged()
            }
        })

        incomeTypeSumsByMonth = viewModel.loadYearTypeSums(year_, RecordType.TYPE_INCOME, this)
        incomeTypeSumsByMonth?.observe(this, Observer { dayIncomes ->
            if (viewModel.selectedType.value == 0) {
                adapter.getItem(2).value = TypeSumBean(
                    dayIncomes,
                    RecordType.TYPE_INCOME,
                    getStartDate(),
                    getEndDate()
                )
                adapter.notifyChanged()
            }
        })
    }

    /**
     * Loader for mode 1: daily curve and histogram plus the merged record list from position 5
     * onward. It has no skip guard, so every call rebuilds and re-queries, which the recordChanges
     * observer in observeData uses to refresh.
     */
    private fun loadMonthData() {
        lastMode = viewModel.selectedType.value!!
        viewModel.fromDate.value!!

        val exItem = ListItem(1102).apply {
            value =
                TypeSumBean(ArrayList(), RecordType.TYPE_EXPENSES, getStartDate(), getEndDate())
        }
        val inItem = ListItem(1102).apply {
            value = TypeSumBean(ArrayList(), RecordType.TYPE_INCOME, getStartDate(), getEndDate())
        }
        val sumCurveBlock = ListItem(1101).apply {
            value = SumCurveBean(mutableListOf(), mutableListOf())
        }
        val sumHistBlock = ListItem(1100).apply {
            value = SumHistBean(mutableListOf(), mutableListOf())
        }

        adapter.clear()
        adapter.addItem(adapter.endPosition, ListItem(666005))
        adapter.addItem(adapter.endPosition, exItem)
        adapter.addItem(adapter.endPosition, inItem)
        adapter.addItem(adapter.endPosition, sumCurveBlock)
        adapter.addItem(adapter.endPosition, sumHistBlock)

        // Year and month are captured by the callbacks below, so a late callback still binds to
        // the month this call loaded.
        val year_ = DateUtils.getYear(viewModel.fromDate.value!!)
        val month_ = DateUtils.getMonth(viewModel.fromDate.value!!)

        // Dropped before new queries are assigned so callbacks of the previously loaded month
        // cannot overwrite the rebuilt rows.
        dailyExpenseSums?.removeObservers(this)
        dailyIncomeSums?.removeObservers(this)
        expenseTypeSumsByYear?.removeObservers(this)
        incomeTypeSumsByYear?.removeObservers(this)
        recordsByMonth?.removeObservers(this)
        reimbursesByMonth?.removeObservers(this)

        dailyExpenseSums = viewModel.loadAccountSums(year_, month_, RecordType.TYPE_EXPENSES, this)
        dailyExpenseSums?.observe(this, Observer { daySumMoneyBeans ->
            if (viewModel.selectedType.value == 1) {
                // Daily sums are expanded to one slot per day of the period before reaching the
                // chart rows; see bindDailySums.
                bindDailySums(year_, month_, RecordType.TYPE_EXPENSES, daySumMoneyBeans!!)
            }
        })

        dailyIncomeSums = viewModel.loadAccountSums(year_, month_, RecordType.TYPE_INCOME, this)
        dailyIncomeSums?.observe(this, Observer { daySumMoneyBeans ->
            if (viewModel.selectedType.value == 1) {
                bindDailySums(year_, month_, RecordType.TYPE_INCOME, daySumMoneyBeans!!)
            }
        })

        expenseTypeSumsByYear = viewModel.loadMonthTypeSums(year_, month_, RecordType.TYPE_EXPENSES, this)
        expenseTypeSumsByYear?.observe(this, Observer { monthExpenses ->
            if (viewModel.selectedType.value == 1) {
                adapter.getItem(1).value = TypeSumBean(
                    monthExpenses,
                    RecordType.TYPE_EXPENSES,
                    getStartDate(),
                    getEndDate()
                )
                adapter.notifyChanged()
            }
        })

        incomeTypeSumsByYear = viewModel.loadMonthTypeSums(year_, month_, RecordType.TYPE_INCOME, this)
        incomeTypeSumsByYear?.observe(this, Observer { monthIncomes ->
            if (viewModel.selectedType.value == 1) {
                adapter.getItem(2).value = TypeSumBean(
                    monthIncomes,
                    RecordType.TYPE_INCOME,
                    getStartDate(),
                    getEndDate()
                )
                adapter.notifyChanged()
            }
        })

        // Records and reimbursements arrive on separate LiveData; each callback stores its own
        // list and merges it with the latest list of the other source, which is null until that
        // source first emits.
        reimbursesByMonth = viewModel.loadMonthReimburses(year_, month_)
        reimbursesByMonth?.observe(this, Observer { monthReimbursements ->
            if (viewModel.selectedType.value == 1) {
                monthReimurses_ = monthReimbursements
                val mergedRecords = RecordUtils.mergeRecords(monthRecords_, ArrayList(), monthReimurses_)
                // Everything after the five fixed rows is the previous merged list, so it is
                // removed before appending; with 17 items, 12 are removed, and a repeated emission
                // does not duplicate rows.
                adapter.removeItems(5, adapter.items.size - 5)
                adapter.addItems(adapter.endPosition, mergedRecords)
                adapter.notifyChanged()
            }
        })

        recordsByMonth = viewModel.loadMonthRecords(year_, month_)
        recordsByMonth?.observe(this, Observer { monthRecords ->
            if (viewModel.selectedType.value == 1) {
                monthRecords_ = monthRecords
                val mergedRecords = RecordUtils.mergeRecords(monthRecords, ArrayList(), monthReimurses_)
                adapter.removeItems(5, adapter.items.size - 5)
                adapter.addItems(adapter.endPosition, mergedRecords)
                adapter.notifyChanged()
            }
        })
    }

    /**
     * Loader for mode 2: despite its name it covers the single day in toDate, showing the header
     * and two type-sum rows followed by that day's merged records, with no chart rows.
     */
    private fun loadYearData() {
        // Same skip guard as loadDayData, keyed on toDate through lastDay.
        if (viewModel.selectedType.value == lastMode && lastDay == viewModel.toDate.value) return
        lastMode = viewModel.selectedType.value!!
        lastDay = viewModel.toDate.value!!
        val exItem = ListItem(1102).apply {
            value =
                TypeSumBean(ArrayList(), RecordType.TYPE_EXPENSES, getStartDate(), getEndDate())
        }
        val inItem = ListItem(1102).apply {
            value = TypeSumBean(ArrayList(), RecordType.TYPE_INCOME, getStartDate(), getEndDate())
        }
        adapter.clear()
        adapter.addItem(adapter.endPosition, ListItem(666005))
        adapter.addItem(adapter.endPosition, exItem)
        adapter.addItem(adapter.endPosition, inItem)

        // 取消之前的
        expenseTypeSumsByDay?.removeObservers(this)
        incomeTypeSumsByDay?.removeObservers(this)
        recordsByDay?.removeObservers(this)
        reimbursesByDay?.removeObservers(this)

        // 开启新的
        reimbursesByDay = viewModel.loadDayReimburses(viewModel.toDate.value!!)
        reimbursesByDay?.observe(this, Observer { dayReimursements ->
            if (viewModel.selectedType.value == 2) {
                dayReimurses_ = dayReimursements
                val mergedRecords = RecordUtils.mergeRecords(dayRecords_, ArrayList(), dayReimurses_)
                // Only three fixed rows exist in this mode, so the merged records start at
                // position 3 and everything from there is replaced.
                adapter.removeItems(3, adapter.items.size - 3)
                adapter.addItems(adapter.endPosition, mergedRecords)
                adapter.notifyChanged()
            }
        })

        recordsByDay = viewModel.loadDayRecords(viewModel.toDate.value!!)
        recordsByDay?.observe(this, Observer { dayRecords ->
            if (viewModel.selectedType.value == 2) {
                dayRecords_ = dayRecords
                val mergedRecords = RecordUtils.mergeRecords(dayRecords, ArrayList(), dayReimurses_)
                adapter.removeItems(3, adapter.items.size - 3)
                adapter.addItems(adapter.endPosition, mergedRecords)
                adapter.notifyChanged()
            }
        })

        // Type sums for the day use the same toDate as the record queries, so all rows describe
        // one day.
        expenseTypeSumsByDay = viewModel.loadDayTypeSums(viewModel.toDate.value!!, RecordType.TYPE_EXPENSES, this)
        expenseTypeSumsByDay?.observe(this, Observer { dayExpenses ->
            if (viewModel.selectedType.value == 2) {
                adapter.getItem(1).value = TypeSumBean(
                    dayExpenses,
                    RecordType.TYPE_EXPENSES,
                    getStartDate(),
                    getEndDate()
                )
                adapter.notifyChanged()
            }
        })

        // 获取某日的收入分项统计
        incomeTypeSumsByDay = viewModel.loadDayTypeSums(viewModel.toDate.value!!, RecordType.TYPE_INCOME, this)
        incomeTypeSumsByDay?.observe(this, Observer { dayIncomes ->
            if (viewModel.selectedType.value == 2) {
                adapter.getItem(2).value = TypeSumBean(
                    dayIncomes,
                    RecordType.TYPE_INCOME,
                    getStartDate(),
                    getEndDate()
                )
                adapter.notifyChanged()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_statistics
    }

    /**
     * The scroll threshold is swipe_margin_height minus toolbar_title in pixels; the footer row
     * carries the pig_bottom_footer height in pixels as its value.
     */
    override fun initViews() {
        val pigActivity = activity as PigBaseActivity
        // Uses the activity's own factory, while StatsViewModel is obtained with this fragment's
        // viewModelFactory.
        homeViewModel = ViewModelProviders.of(pigActivity, pigActivity.factory()).get(AssetsPageViewModel::class.java)
        scrollThreshold = context!!.resources.getDimensionPixelOffset(R.dimen.swipe_margin_height) -
                context!!.resources.getDimensionPixelOffset(R.dimen.toolbar_title)
        val footer = ListItem(666006)
        footer.value = context!!.resources!!.getDimensionPixelOffset(R.dimen.pig_bottom_footer)
        adapter.setFooter(footer)

        // The shared floating button is given a search icon and opens the search screen here.
        floatButton = ViewQuery(root).findView<View>(R.id.float_container)
        floatButton.findViewById<ThemeIcon>(R.id.float_icon).setImageResId(R.drawable.icon_search)
        //点击搜索
        floatButton.setOnClickListener { onSearchClicked(this, it) }
    }

    /**
     * viewModel must be assigned here before any loader runs, because the loaders and getStartDate
     * read it as a lateinit field.
     */
    override fun observeData() {
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(StatsViewModel::class.java)
        // Dispatches on the new mode; a mode outside 0 to 2 loads nothing.
        viewModel.selectedType.observe(this, Observer {
            when (viewModel.selectedType.value) {
                0 -> loadDayData()
                1 -> loadMonthData()
                2 -> loadYearData()
            }
        })
        // Each date observer reloads only when its own mode is active, so changing fromDate while
        // in mode 0 does nothing here.
        viewModel.selectedDay.observe(this, Observer {
            if (viewModel.selectedType.value == 0) loadDayData()
        })
        viewModel.fromDate.observe(this, Observer {
            if (viewModel.selectedType.value == 1) loadMonthData()
        })
        viewModel.toDate.observe(this, Observer {
            if (viewModel.selectedType.value == 2) loadYearData()
        })

        // Only mode 1 is rebuilt when records change; modes 0 and 2 are not reloaded by this
        // observer.
        ViewModelProviders.of(activity!!, viewModelFactory).get(RecordViewModel::class.java).recordChanges.observe(
            this, Observer {
                if (viewModel.selectedType.value == 1) loadMonthData()
            }
        )
    }

    /**
     * Latest lists from the day queries, kept so either callback of loadYearData can merge with
     * the other's last result.
     */
    private var dayRecords_: List<RecordBean>? = null
    private var dayReimurses_: List<ReimburseBean>? = null

    /**
     * Latest lists from the month queries, shared the same way by the callbacks of loadMonthData.
     */
    private var monthRecords_: List<RecordBean>? = null
    private var monthReimurses_: List<ReimburseBean>? = null

    /**
     * Names do not always match the period queried: the two ByMonth type-sum fields hold
     * loadDayData's yearly queries, and the ByYear ones hold loadMonthData's monthly queries.
     */
    private var expenseTypeSumsByMonth: LiveData<List<TypeSumMoneyBean>>? = null
    private var incomeTypeSumsByMonth: LiveData<List<TypeSumMoneyBean>>? = null
    private var dailyExpenseSums: LiveData<List<DaySumMoneyBean>>? = null
    private var dailyIncomeSums: LiveData<List<DaySumMoneyBean>>? = null
    private var expenseTypeSumsByYear: LiveData<List<TypeSumMoneyBean>>? = null
    private var incomeTypeSumsByYear: LiveData<List<TypeSumMoneyBean>>? = null
    private var reimbursesByMonth: LiveData<List<ReimburseBean>>? = null
    private var sumRecordsLive: LiveData<List<MonthSumMoneyBean>>? = null
    private var recordsByMonth: LiveData<List<RecordBean>>? = null
    private var expenseTypeSumsByDay: LiveData<List<TypeSumMoneyBean>>? = null
    private var incomeTypeSumsByDay: LiveData<List<TypeSumMoneyBean>>? = null
    private var recordsByDay: LiveData<List<RecordBean>>? = null
    private var reimbursesByDay: LiveData<List<ReimburseBean>>? = null

    // 月统计
    private fun bindDailySums(year: Int, month: Int, type: Int, list: List<DaySumMoneyBean>) {
        // Builds one zero SumBean per day, dated from month_begin onward through the lenient Date
        // constructor, so days past the month end roll into the next month; then writes each daily
        // sum into its slot.
        val sumBeans: MutableList<SumBean> = ArrayList()
        val maxDays = DateUtils.getDaysInMonth(year, month)
        for (i in 0 until maxDays) {
            sumBeans.add(SumBean(type, Date(year, month, SpHelper.getInt("month_begin", 1) + i), BigDecimal.ZERO))
        }

        // 将数据填入
        list.forEach {
            // Maps a day of month to its offset from month_begin, wrapping around: with
            // month_begin 5 and 31 days, day 7 goes to slot 2 and day 3 to slot 29.
            val index = (DateUtils.getDayOfMonth(it.time) - SpHelper.getInt("month_begin", 1) + maxDays) % maxDays
            // Entries whose slot falls outside the list are skipped instead of throwing.
            if (index < 0 || index >= sumBeans.size) return@forEach
            sumBeans[index].sumMoney = it.daySumMoney
        }
        // Expenses and incomes arrive through separate calls, each replacing only its own list in
        // both chart rows at positions 3 and 4.
        if (type == RecordType.TYPE_EXPENSES) {
            adapter.getItem(3).run { (value as SumCurveBean).dayExpensesList = sumBeans }
            adapter.getItem(4).run { (value as SumHistBean).dayExpensesList = sumBeans }
        } else {
            adapter.getItem(3).run { (value as SumCurveBean).dayIncomeList = sumBeans }
            adapter.getItem(4).run { (value as SumHistBean).dayIncomeList = sumBeans }
        }
        adapter.notifyChanged()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // True while the list is scrolled no further than scrollThreshold pixels from the top.
        homeViewModel.liabilitiesVisible = recyclerView.computeVerticalScrollOffset() <= scrollThreshold
    }

    /**
     * Returns the view set up in initViews; calling this earlier throws because the field is
     * lateinit.
     */
    override fun getFloatButton(): View {
        return floatButton
    }

    companion object {
        @JvmStatic
        fun onSearchClicked(holder: StatisticsFragment, it: View) {
            with(holder) {
                startActivity(
                    Intent(
                        it.context,
                        SearchActivity::class.java
                    )
                )
            }
        }
    }
}
