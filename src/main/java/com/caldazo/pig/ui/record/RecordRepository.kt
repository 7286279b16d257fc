/*
 * Wraps the ledger data source for the record screens. Reads return the data source's LiveData
 * directly. Writes cover budget insert, update and delete, reimburse repayment and deletion, and
 * record deletion. Each write runs on the IO scheduler, delivers on the main thread, and reports
 * through a new MutableLiveData made for that call. Its subscription is added to disposables, and
 * a pair of LiveDataCallback objects turns the outcome into the posted value, with their ids
 * choosing its form. The three month queries share one date window, which depends on the
 * month_begin setting.
 */
package com.caldazo.pig.ui.record

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pig.base.DataViewModel
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.Budget
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.database.entity.Reimburse
import app.pig.data.LedgerDao
import app.list.State
import app.bean.SumMoneyBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.util2.DateUtils
import app.util2.SpHelper
import java.math.BigDecimal

class RecordRepository(dataSource: LedgerDao) : DataViewModel(dataSource) {

    /**
     * The getter calls the data source on every access instead of caching, so callers get whatever
     * LiveData it hands back each time.
     */
    val budgets: LiveData<List<Budget>> get() = dataSource.allBudgets

    // Records from the given month back up to the start of the next accounting month.
    fun getMonthRecords(months: Int): LiveData<List<RecordBean>> = dataSource.getRecordBeansBetween(
        DateUtils.firstDayMonthsAgo(months),
        DateUtils.dayOfNextMonth(SpHelper.getInt("month_begin", 1))
    )

    val allReimburses: LiveData<List<ReimburseBean>> get() = dataSource.allReimburseBeans

    /**
     * Unlike the other writes, this one posts State values. Ids 10 and 11 fall to
     * LiveDataCallback's else branches, so completion posts SuccessFlag(true) and an error posts
     * ErrorState with the throwable's message, or "unknown error" when there is none.
     */
    fun deleteRecord(record: RecordBean): LiveData<State<Boolean>> {
        val liveData = MutableLiveData<State<Boolean>>()
        // The Completable's subscribe takes the completion Action first and the error Consumer
        // second, so each call here passes the even id first.
        disposables.add(
            dataSource.deleteRecordBean(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataCallback(liveData, 10),
                    LiveDataCallback(liveData, 11),
                )
        )
        // The LiveData is returned at once and still empty; observers see a value only after the
        // write finishes on the main thread.
        return liveData
    }

    /**
     * Uses the same window as getMonthRecords: from firstDayMonthsAgo(months) up to dayOfNextMonth
     * of the month_begin setting, which is 1 when unset.
     */
    fun getMonthReimburses(months: Int): LiveData<List<ReimburseBean>> =
        dataSource.getReimburseBeansBetween(
            DateUtils.firstDayMonthsAgo(months),
            DateUtils.dayOfNextMonth(SpHelper.getInt("month_begin", 1))
        )

    fun getMonthTransferRecords(months: Int): LiveData<List<AssetsTransferRecordWithAssets>> =
        dataSource.getAssetsTransferRecordsBetween(
            DateUtils.firstDayMonthsAgo(months),
            DateUtils.dayOfNextMonth(SpHelper.getInt("month_begin", 1))
        )

    fun getRecordTypes(kind: Int): LiveData<List<RecordType>> =
        dataSource.getRecordTypesByCategory(kind)

    /**
     * Posts plain Booleans: id 0 posts true on completion and id 1 posts false on error, so the
     * error message is dropped.
     */
    fun addBudget(budget: Budget): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        disposables.add(
            dataSource.insertBudget(budget)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataCallback(liveData, 0),
                    LiveDataCallback(liveData, 1),
                )
        )
        return liveData
    }

    /**
     * Ids 4 and 5 are in LiveDataCallback's Boolean lists, so the result is true on completion and
     * false on any error.
     */
    fun updateBudget(budget: Budget): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        disposables.add(
            dataSource.updateBudget(budget)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataCallback(liveData, 4),
                    LiveDataCallback(liveData, 5),
                )
        )
        return liveData
    }

    /**
     * Ids 8 and 9 give true once the amount update completes and false on any error.
     */
    fun repayReimburse(reimburse: Reimburse, money: BigDecimal): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        disposables.add(
            dataSource.updateReimburseAmount(reimburse, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataCallback(liveData, 8),
                    LiveDataCallback(liveData, 9),
                )
        )
        return liveData
    }

    /**
     * Ids 2 and 3 give true on completion and false on error, with no message kept.
     */
    fun deleteReimburse(reimburse: Reimburse): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        disposables.add(
            dataSource.deleteReimburse(reimburse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataCallback(liveData, 2),
                    LiveDataCallback(liveData, 3),
                )
        )
        return liveData
    }

    /**
     * Ids 6 and 7 give true on completion and false on error.
     */
    fun deleteBudget(budget: Budget): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        disposables.add(
            dataSource.deleteBudget(budget)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataCallback(liveData, 6),
                    LiveDataCallback(liveData, 7),
                )
        )
        return liveData
    }

    /**
     * The owner is passed through unchanged to the data source's statistics query.
     */
    fun getAssetsLive(owner: LifecycleOwner): LiveData<List<SumMoneyBean>> =
        dataSource.getCategoryStatistics(owner)

    /**
     * Here months goes to the data source as is, not turned into a date window as in
     * getMonthReimburses.
     */
    fun getReimburses(months: Int): LiveData<List<ReimburseBean>> =
        dataSource.getReimburseBeansByType(months)

}
