/*
 * Keeps the widget's cached statistics in step with the ledger database. loadData builds the
 * repository, seeds the database on first run, marks this singleton's lifecycle STARTED and
 * attaches permanent observers to the yearly and daily queries. Those observers store sums and pie
 * data through SpHelper, partly via the save methods here, and then ask WidgetUpdater to refresh.
 * reloadMonthData swaps the month-dependent and budget queries. loadData must run first, because
 * getLifecycle and reloadMonthData read lateinit fields that it sets.
 */
package app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData

import com.caldazo.pig.PigApp
import com.caldazo.pig.database.AppDatabase
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.Budget
import com.caldazo.pig.database.entity.RecordType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers

import app.bean.SumMoneyBean
import app.pig.data.DatabaseInitAction
import app.pig.data.LedgerRepositoryImpl
import app.util2.DateUtils
import app.util2.SpHelper
import app.widget.WidgetUpdater

object StatsViewModel : LifecycleOwner {
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private lateinit var dataSource: LedgerRepositoryImpl

    /**
     * These fields hold the current month and budget queries so that reloadMonthData can detach
     * its observer before replacing them. They are null until the first reload.
     */
    private var monthSums: LiveData<List<SumMoneyBean>>? = null
    private var budgets: LiveData<List<Budget>>? = null
    private var monthExpensePie: LiveData<List<TypeSumMoneyBean>>? = null
    private var monthIncomePie: LiveData<List<TypeSumMoneyBean>>? = null

    /**
     * Each save method writes one pie's names and values under its own pair of keys, then
     * schedules a widget refresh.
     */
    fun saveYearlyExpensePie(list: List<TypeSumMoneyBean>) {
        saveSumPie("key_pie_yearly_expense_name", "key_pie_yearly_expense_value", list)
        WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
    }

    fun saveMonthExpensePie(list: List<TypeSumMoneyBean>) {
        saveSumPie("key_pie_month_expense_name", "key_pie_month_expense_value", list)
        WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
    }

    fun saveDayIncomePie(list: List<TypeSumMoneyBean>) {
        saveSumPie("key_pie_day_income_name", "key_pie_day_income_value", list)
        WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
    }

    fun saveMonthIncomePie(list: List<TypeSumMoneyBean>) {
        saveSumPie("key_pie_month_income_name", "key_pie_month_income_value", list)
        WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
    }

    fun saveDayExpensePie(list: List<TypeSumMoneyBean>) {
        saveSumPie("key_pie_day_expense_name", "key_pie_day_expense_value", list)
        WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
    }

    fun saveYearlyIncomePie(list: List<TypeSumMoneyBean>) {
        saveSumPie("key_pie_yearly_income_name", "key_pie_yearly_income_value", list)
        WidgetUpdater.instance.scheduleUpdate(PigApp.appContext())
    }

    /**
     * The type names and amounts are joined into two parallel "*"-separated strings, so the i-th
     * name matches the i-th value. For example, Food 12.5 and Rent 800 become "Food*Rent" and
     * "12.5*800". An empty list stores two empty strings.
     */
    private fun saveSumPie(nameKey: String, valueKey: String, list: List<TypeSumMoneyBean>) {
        var names = ""
        var values = ""
        for (bean in list) {
            if (names.isNotEmpty()) {
                names += "*"
                values += "*"
            }
            names += bean.typeName
            values += bean.typeSumMoney
        }
        SpHelper.putString2(nameKey, names)
        SpHelper.putString2(valueKey, values)
    }

    /**
     * This is valid only after loadData has created the registry. Before that, the lateinit field
     * is uninitialised and reading it throws.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Returns the user's first day of the month, defaulting to 1. It is passed to both month
     * bounds in reloadMonthData.
     */
    fun getMonthBegin(): Int = SpHelper.getInt("month_begin", 1)

    fun loadData() {
        dataSource = LedgerRepositoryImpl(AppDatabase.getDatabase())
        // First run: initialise the database once
        if (SpHelper.getBoolean("need_init_database", true)) {
            val disposables = CompositeDisposable()
            disposables.add(
                CompletableObserveOn(
                    CompletableFromAction(DatabaseInitAction(dataSource, 1)).subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread()
                ).subscribe(SeedingCompleteAction.ON_COMPLETE)
            )
            disposables.add(
                CompletableObserveOn(
                    CompletableFromAction(DatabaseInitAction(dataSource, 0)).subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread()
                ).subscribe(SeedingCompleteAction.ON_COMPLETE)
            )
            SpHelper.putBoolean2("need_init_database", false)
        }

        // The registry is created before the queries because each query receives this object as
        // its owner, and it is set to STARTED so it is active when they subscribe.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.STARTED

        // The yearly ranges run from the start of this year to the start of next year, and the
        // daily ranges from today to the end of today. These observeForever observers are never
        // removed.
        dataSource.getCategoryStatisticsBetween(DateUtils.startOfCurrentYear(), DateUtils.startOfNextYear(), this)
            .observeForever(SummaryObserver.YEARLY)

        dataSource.getCategoryStatisticsBetween(DateUtils.today(), DateUtils.endOfDayDate(), this)
            .observeForever(ListObserver.DAILY)

        dataSource.getTypeSumMoneyByKind(DateUtils.startOfCurrentYear(), DateUtils.startOfNextYear(), RecordType.TYPE_EXPENSES, this)
            .observeForever(TypeSumObserver.YEARLY_EXPENSE_PIE)
        // The yearly income pie is handled by SummaryObserver.PIE, whose branch calls
        // saveYearlyIncomePie.
        dataSource.getTypeSumMoneyByKind(DateUtils.startOfCurrentYear(), DateUtils.startOfNextYear(), RecordType.TYPE_INCOME, this)
            .observeForever(SummaryObserver.PIE)

        dataSource.getTypeSumMoneyByKind(DateUtils.today(), DateUtils.endOfDayDate(), RecordType.TYPE_EXPENSES, this)
            .observeForever(ListObserver.DAY_EXPENSE_PIE)
        dataSource.getTypeSumMoneyByKind(DateUtils.today(), DateUtils.endOfDayDate(), RecordType.TYPE_INCOME, this)
            .observeForever(TypeSumObserver.DAY_INCOME_PIE)

        reloadMonthData()
    }

    /**
     * This needs the dataSource set by loadData. Each step detaches the shared observer from the
     * old LiveData before replacing it, so repeated calls leave one observer per query. On the
     * first call the fields are null and the removal is skipped.
     */
    fun reloadMonthData() {
        monthSums?.removeObserver(SummaryObserver.MONTHLY)
        monthSums = dataSource.getCategoryStatistics(this)
        monthSums!!.observeForever(SummaryObserver.MONTHLY)

        monthExpensePie?.removeObserver(ListObserver.MONTH_EXPENSE_PIE)
        monthExpensePie = dataSource.getTypeSumMoneyByKind(
            DateUtils.dayOfThisMonth(getMonthBegin()), DateUtils.dayOfNextMonth(getMonthBegin()), RecordType.TYPE_EXPENSES, this
        )
        monthExpensePie!!.observeForever(ListObserver.MONTH_EXPENSE_PIE)

        monthIncomePie?.removeObserver(TypeSumObserver.MONTH_INCOME_PIE)
        monthIncomePie = dataSource.getTypeSumMoneyByKind(
            DateUtils.dayOfThisMonth(getMonthBegin()), DateUtils.dayOfNextMonth(getMonthBegin()), RecordType.TYPE_INCOME, this
        )
        monthIncomePie!!.observeForever(TypeSumObserver.MONTH_INCOME_PIE)

        budgets?.removeObserver(SummaryObserver.BUDGET)
        budgets = dataSource.getAllBudgets()
        budgets!!.observeForever(SummaryObserver.BUDGET)
    }
}
