/*
 * Exposes an asset ledger to the UI, where reads come straight from LedgerDao as LiveData and
 * every write creates its own LiveData to report the result. Each write subscribes to a DAO source
 * on the io scheduler and delivers the result on the main thread. The result is reported through
 * LiveDataResultHandler, and each subscription is added to the inherited disposables. The kind
 * numbers passed to the handler set the payload: the pairs 6/7, 8/9, 12/13, 14/15 and 16/17 post
 * State values, while 0 to 5 and 10/11 post plain Booleans. This is why the write methods return
 * different LiveData types. init seeds three UI flags from shared preferences.
 */
package com.caldazo.pig.ui.assets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.caldazo.pig.PigApp
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsModifyRecord
import com.caldazo.pig.database.entity.AssetsSummaryRecord
import com.caldazo.pig.database.entity.AssetsTransferRecord
import app.bean.AssetsAddBean
import app.bean.AssetsMoneyBean
import app.list.State
import app.pig.base.DataViewModel
import app.pig.data.LedgerDao
import app.util2.DateUtils
import app.util2.SpHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class AssetsViewModel(dataSource: LedgerDao) : DataViewModel(dataSource) {
    val uiState = MutableLiveData<AssetsAddBean?>()

    /**
     * Both queries are fetched once when the model is built, so all observers share the same two
     * streams instead of getting a new query per access.
     */
    val assetsList: LiveData<List<Assets>> = dataSource.allAssets
    val summary: LiveData<AssetsMoneyBean> = dataSource.budgetSummary

    val pieEnabled = MutableLiveData<Boolean>()
    val loaded = MutableLiveData<Boolean>()
    val summaryStyle = MutableLiveData<String?>()

    fun getAssetsById(assetsId: Int): LiveData<Assets> = dataSource.getAssetById(assetsId)
    fun getModifyRecords(assetsId: Int): LiveData<List<AssetsModifyRecord>> =
        dataSource.getAssetsModifyRecordsByAssets(assetsId)

    fun getRecordsByAssets(assetsId: Int): LiveData<List<RecordBean>> =
        dataSource.getRecordBeansByYearMonth(assetsId, 10000)

    /**
     * Each summary window runs from N days before today through today: 7, 30, 90, 180 and 365 days
     * for week, month, quarter, half year and year.
     */
    fun getSummaryWeek(assetsId: Int) = dataSource.getAssetsSummaryRecords(
        DateUtils.getDateDaysAgo(7),
        DateUtils.today(),
        assetsId
    )

    fun getSummaryMonth(assetsId: Int) = dataSource.getAssetsSummaryRecords(
        DateUtils.getDateDaysAgo(30),
        DateUtils.today(),
        assetsId
    )

    fun getSummaryQuarter(assetsId: Int) = dataSource.getAssetsSummaryRecords(
        DateUtils.getDateDaysAgo(90),
        DateUtils.today(),
        assetsId
    )

    fun getSummaryHalfYear(assetsId: Int) = dataSource.getAssetsSummaryRecords(
        DateUtils.getDateDaysAgo(180),
        DateUtils.today(),
        assetsId
    )

    fun getSummaryYear(assetsId: Int) = dataSource.getAssetsSummaryRecords(
        DateUtils.getDateDaysAgo(365),
        DateUtils.today(),
        assetsId
    )

    fun getReimburses(assetsId: Int): LiveData<List<ReimburseBean>> =
        dataSource.getReimburseBeansByAssets(assetsId)

    fun getTransferRecords(assetsId: Int): LiveData<List<AssetsTransferRecordWithAssets>> =
        dataSource.getAssetsTransferRecordsByAssets(assetsId)

    /**
     * The LiveData is returned before the insert finishes. Kind 14 posts SuccessFlag(true), and
     * kind 15 prints the stack trace and then posts ErrorState with the exception message.
     */
    fun insertAssets(assets: Assets): LiveData<State<Boolean>> =
        MutableLiveData<State<Boolean>>().also {
            disposables.add(dataSource.insertAssets(assets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveDataResultHandler(it, 14), LiveDataResultHandler(it, 15)))
        }

    /**
     * The asset update and the modify-record insert are separate subscriptions that write to the
     * same LiveData. An observer can therefore receive two State values, and whichever write
     * finishes later sets the final one.
     */
    fun updateAssetsMoney(moneyBefore: BigDecimal, assets: Assets): LiveData<State<Boolean>> =
        MutableLiveData<State<Boolean>>().also {
            disposables.add(dataSource.updateAssets(assets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveDataResultHandler(it, 8), LiveDataResultHandler(it, 9)))
            // Kotlin's != on BigDecimal uses equals, so scale counts: 10.0 against 10.00 counts as
            // a change and writes a record.
            if (moneyBefore != assets.money) {
                // assets.id must already be set, so only a stored asset can be passed; a null id
                // throws before any record is made. The record takes the new money first and the
                // previous money second.
                val record = AssetsModifyRecord(assets.id!!, assets.money, moneyBefore)
                disposables.add(dataSource.insertAssetsModifyRecord(record)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LiveDataResultHandler(it, 12), LiveDataResultHandler(it, 13)))
            }
        }

    /**
     * A single DAO call receives both assets and the transfer record. Kinds 10 and 11 fall through
     * to the default branches and post a bare true or false.
     */
    fun transferBetweenAssets(
        outAssets: Assets,
        inAssets: Assets,
        transferRecord: AssetsTransferRecord
    ): LiveData<Boolean> = MutableLiveData<Boolean>().also {
        disposables.add(
            dataSource.updateAssetsTransfer(outAssets, inAssets, transferRecord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveDataResultHandler(it, 10), LiveDataResultHandler(it, 11)))
    }

    fun deleteAssets(assets: Assets): LiveData<State<Boolean>> = MutableLiveData<State<Boolean>>().also {
        disposables.add(dataSource.deleteAssets(assets)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveDataResultHandler(it, 6), LiveDataResultHandler(it, 7)))
    }

    fun saveSummaryRecord(assetsSummaryRecord: AssetsSummaryRecord): LiveData<Boolean> =
        MutableLiveData<Boolean>().also {
            // The record is inserted. Kinds 0 and 1 post
            // a plain Boolean.
            disposables.add(
                dataSource.insertAssetsSummaryRecord(assetsSummaryRecord)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LiveDataResultHandler(it, 0), LiveDataResultHandler(it, 1))
            )
        }

    fun deleteTransferRecord(transferRecord: AssetsTransferRecord): LiveData<Boolean> =
        MutableLiveData<Boolean>().also {
            disposables.add(
                dataSource.deleteAssetsTransferRecord(transferRecord)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LiveDataResultHandler(it, 2), LiveDataResultHandler(it, 3))
            )
        }

    /**
     * Kinds 16 and 17 wrap the outcome in State, which matches the declared return type.
     */
    fun updateAssetsList(assets: List<Assets>): LiveData<State<Boolean>> = MutableLiveData<State<Boolean>>().also {
        disposables.add(dataSource.updateAssetsList(assets)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveDataResultHandler(it, 16), LiveDataResultHandler(it, 17)))
    }

    /**
     * Kinds 4 and 5 post a plain Boolean, like the other Boolean-returning deletes.
     */
    fun deleteModifyRecord(modify: AssetsModifyRecord): LiveData<Boolean> = MutableLiveData<Boolean>().also {
        disposables.add(
            dataSource.deleteAssetsModifyRecord(modify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveDataResultHandler(it, 4), LiveDataResultHandler(it, 5))
        )
    }

    /**
     * The pie flag defaults to true only when the running package name equals the given package
     * string, and false otherwise. A value already saved under the key overrides either default.
     * loaded is set to true at once, and the summary style defaults to the month style.
     */
    init {
        pieEnabled.value = SpHelper.getBoolean(
            "KEY_ASSETS_PIE_ENABLE",
            PigApp.context().packageName == "com.caldazo.money.manager.bookkeeping.pro"
        )
        loaded.value = true
        summaryStyle.value = SpHelper.getString("key_assets_summary_style", "assets_summary_month")
    }
}
