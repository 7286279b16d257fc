/*
 * Backs the statistics screens by holding the user's current selections as LiveData and turning
 * year, month, day or explicit date-range requests into LiveData queries on the LedgerDao it was
 * built with. Monthly windows start on the day stored under the "month_begin" preference (default
 * 1) and end one month later. Yearly windows use DateUtils.startOfYear and endOfYear and ignore
 * that setting. The load* methods at the end only call the query* methods, and lifecycle owners go
 * to the DAO unchanged.
 */
package app.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bean.DaySumMoneyBean
import app.bean.MonthSumMoneyBean
import app.bean.SumMoneyBean
import app.pig.base.DataViewModel
import app.pig.data.LedgerDao
import app.util2.DateUtils
import app.util2.SpHelper
import com.caldazo.pig.PigApp
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.RecordType
import java.util.Date

class StatsViewModel(dataSource: LedgerDao) : DataViewModel(dataSource) {
    val selectedType = MutableLiveData<Int>()
    val selectedDay = MutableLiveData<Date>()
    val fromDate = MutableLiveData<Date>()
    val toDate = MutableLiveData<Date>()
    val pieEnable = MutableLiveData<Boolean>()
    /**
     * A getter that returns the same MutableLiveData object as pieEnable, so a value set through
     * either name reaches observers of both.
     */
    val pieVisible get() = pieEnable
    /**
     * A plain var, not LiveData, so changing it notifies no observer; it starts as the expenses
     * type.
     */
    var recordType = RecordType.TYPE_EXPENSES

    /**
     * Seeds every selector so observers get a value as soon as they start observing; all three
     * dates start at the moment the view model is created.
     */
    init {
        selectedType.value = 1
        selectedDay.value = Date()
        fromDate.value = Date()
        toDate.value = Date()
        // The pie chart is enabled by default only in the pro package
        pieEnable.value = SpHelper.getBoolean(
            "KEY_PIE_ENABLE",
            PigApp.getContext().packageName == "com.caldazo.money.manager.bookkeeping.pro"
        )
    }

    fun searchRecords(keyword: String): LiveData<List<RecordBean>> {
        return dataSource.searchRecords(keyword)
    }

    fun searchReimburses(keyword: String): LiveData<List<ReimburseBean>> {
        return dataSource.searchReimburses(keyword)
    }
    fun searchAssetTransfers(keyword: String): LiveData<List<AssetsTransferRecordWithAssets>> {
        return dataSource.searchAssetsTransferRecords(keyword)
    }

    /**
     * Forwards type and typeId unchanged; SubTypeFragment passes its category's type and typeId
     * with its fixed from and to dates.
     */
    fun queryRecordsByPeriod(dateFrom: Date, dateTo: Date, type: Int, typeId: Int): LiveData<List<RecordBean>> {
        return dataSource.queryRecordsByPeriod(dateFrom, dateTo, type, typeId)
    }

    fun queryReimbursesByDate(dateFrom: Date, dateTo: Date, typeId: Int): LiveData<List<ReimburseBean>> {
        return dataSource.queryReimbursesByDate(dateFrom, dateTo, typeId)
    }

    fun querySubTypeSumsByDate(from: Date, to: Date, typeId: Int,
                               owner: LifecycleOwner): LiveData<List<TypeSumMoneyBean>> {
        return dataSource.querySubTypeSumsByDate(from, to, typeId, owner)
    }

    fun queryTypeSumsByMonth(
        year: Int, month: Int, type: Int,
        owner: LifecycleOwner
    ): LiveData<List<TypeSumMoneyBean>> {
        // Example: with month_begin set to 10, the window runs from day 10 of the given month to
        // day 10 of the next, because addMonths moves the start by one month; the preference is
        // read once for each bound.
        val fromDate = DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1))
        val toDate = DateUtils.addMonths(
            DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1)), 1
        )
        return dataSource.queryTypeSumsByDate(fromDate, toDate, type, owner)
    }

    fun queryTypeSumsByYear(
        year: Int, type: Int,
        owner: LifecycleOwner
    ): LiveData<List<TypeSumMoneyBean>> {
        // Calendar-year bounds, so unlike the monthly queries this window does not move with
        // month_begin.
        return dataSource.queryTypeSumsByDate(
            DateUtils.startOfYear(year), DateUtils.endOfYear(year), type, owner
        )
    }

    fun queryTypeSumsByDate(
        dateFrom: Date, dateTo: Date, type: Int,
        owner: LifecycleOwner
    ): LiveData<List<TypeSumMoneyBean>> {
        return dataSource.queryTypeSumsByDate(dateFrom, dateTo, type, owner)
    }

    /**
     * Single-day overload that narrows one date to DateUtils.startOfDay and endOfDay, then asks
     * the same DAO query as the range overload above.
     */
    fun queryTypeSumsByDate(date: Date, type: Int, owner: LifecycleOwner): LiveData<List<TypeSumMoneyBean>> {
        return dataSource.queryTypeSumsByDate(
            DateUtils.startOfDay(date), DateUtils.endOfDay(date), type, owner
        )
    }

    fun querySumsByYear(year: Int,
                        owner: LifecycleOwner): LiveData<List<SumMoneyBean>> {
        val date = DateUtils.startOfYear(year)
        val date1 = DateUtils.endOfYear(year)
        return dataSource.queryDetailsByDate(date, date1, owner)
    }

    /**
     * Same year bounds as querySumsByYear, but the DAO method returns per-month sums instead of
     * SumMoneyBean rows.
     */
    fun queryMonthSumsByYear(year: Int,
                             owner: LifecycleOwner): LiveData<List<MonthSumMoneyBean>> {
        val date = DateUtils.startOfYear(year)
        val date1 = DateUtils.endOfYear(year)
        return dataSource.queryMonthSumsByDate(date, date1, owner)
    }

    /**
     * Builds the same month_begin window as queryTypeSumsByMonth but returns the raw records
     * between the bounds.
     */
    fun queryRecordsByMonth(year: Int, month: Int): LiveData<List<RecordBean>> {
        val date = DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1))
        val date1 = DateUtils.addMonths(
            DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1)), 1
        )
        return dataSource.queryRecordsBetween(date, date1)
    }

    fun queryRecordsByDay(date: Date): LiveData<List<RecordBean>> {
        return dataSource.queryRecordsBetween(DateUtils.startOfDay(date), DateUtils.endOfDay(date))
    }

    fun queryReimbursesByDay(date: Date): LiveData<List<ReimburseBean>> {
        return dataSource.queryReimbursesBetween(DateUtils.startOfDay(date), DateUtils.endOfDay(date))
    }

    /**
     * Year and month go to the DAO as they are; no month_begin window is built here.
     */
    fun querySumsByDay(year: Int, month: Int, type: Int, owner: LifecycleOwner): LiveData<List<DaySumMoneyBean>> {
        return dataSource.querySumsByDay(year, month, type, owner)
    }

    /**
     * Same month_begin window as queryRecordsByMonth, applied to reimburses.
     */
    fun queryReimbursesByMonth(year: Int, month: Int): LiveData<List<ReimburseBean>> {
        return dataSource.queryReimbursesBetween(
            DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1)),
            DateUtils.addMonths(
                DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1)),
                1
            )
        )
    }

    fun querySumsByMonth(year: Int, month: Int, owner: LifecycleOwner): LiveData<List<SumMoneyBean>> {
        val fromDate = DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1))
        val toDate = DateUtils.addMonths(
            DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1)), 1
        )
        return dataSource.queryDetailsByDate(fromDate, toDate, owner)
    }

    /**
     * Each load* alias calls its query* method with the same arguments, so changing a query
     * changes its alias too; this one returns the per-month sums of queryMonthSumsByYear.
     */
    fun loadYearBalances(year: Int, owner: LifecycleOwner) = queryMonthSumsByYear(year, owner)

    fun loadYearTypeSums(year: Int, type: Int, owner: LifecycleOwner) = queryTypeSumsByYear(year, type, owner)

    /**
     * Despite the name, this returns the per-day sums of querySumsByDay.
     */
    fun loadAccountSums(year: Int, month: Int, type: Int, owner: LifecycleOwner) =
        querySumsByDay(year, month, type, owner)

    fun loadMonthTypeSums(year: Int, month: Int, type: Int, owner: LifecycleOwner) =
        queryTypeSumsByMonth(year, month, type, owner)

    fun loadMonthRecords(year: Int, month: Int) = queryRecordsByMonth(year, month)

    fun loadMonthReimburses(year: Int, month: Int) = queryReimbursesByMonth(year, month)

    fun loadDayRecords(date: Date) = queryRecordsByDay(date)

    fun loadDayReimburses(date: Date) = queryReimbursesByDay(date)

    /**
     * Resolves to the single-date overload of queryTypeSumsByDate, while loadTypeSums below picks
     * the range overload.
     */
    fun loadDayTypeSums(date: Date, type: Int, owner: LifecycleOwner) = queryTypeSumsByDate(date, type, owner)

    fun loadTypeSums(from: Date, to: Date, type: Int, owner: LifecycleOwner) =
        queryTypeSumsByDate(from, to, type, owner)

    /**
     * Whole calendar year, while loadMonthSums below uses the month_begin window.
     */
    fun loadYearSums(year: Int, owner: LifecycleOwner) = querySumsByYear(year, owner)

    fun loadMonthSums(year: Int, month: Int, owner: LifecycleOwner) = querySumsByMonth(year, month, owner)
}
