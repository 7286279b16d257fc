/*
 * Implements the ledger data interface on top of AppDatabase and its DAOs. Read methods return the
 * DAOs' LiveData queries directly. Writes are wrapped in RxJava Completables that do nothing until
 * subscribed. Most writes also change the balance of the Assets rows the record touches, then call
 * autoBackup2. Statistics methods chain LiveData observers on a LifecycleOwner and hand each
 * result to an observer class, which is the only code given the MutableLiveData they return.
 * insertDefaultAssets and insertDefaultRecordTypes run synchronously and seed tables only when
 * they are empty.
 */
package app.pig.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.AppDatabase
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsModifyRecord
import com.caldazo.pig.database.entity.AssetsSummaryRecord
import com.caldazo.pig.database.entity.AssetsTransferRecord
import com.caldazo.pig.database.entity.Budget
import com.caldazo.pig.database.entity.Record
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.database.entity.Reimburse

import app.bean.AssetsMoneyBean
import app.bean.DaySumMoneyBean
import app.bean.MonthSumMoneyBean
import app.bean.SumMoneyBean

import app.util2.DateUtils
import app.util2.SpHelper

import io.reactivex.Completable

import java.math.BigDecimal
import java.util.Date

class LedgerRepositoryImpl(private val database: AppDatabase) : LedgerDao {
    /**
     * Only sets the "auto_backup" boolean preference to true; no data is copied here. Each write
     * that calls it leaves that flag set for whatever reads it.
     */
    private fun autoBackup2() {
        SpHelper.putBoolean("auto_backup", true)
    }

    override fun getAllAssets(): LiveData<List<Assets>> {
        return database.assetsDao().getAllAssetsLive()
    }

    override fun getAssetById(assetsId: Int): LiveData<Assets> = database.assetsDao().getAssetLiveById(assetsId)

    /**
     * Completable.fromAction runs the block on subscription, on whatever scheduler the caller
     * picks. An exception thrown inside reaches the subscriber as onError rather than the calling
     * thread.
     */
    override fun insertAssets(assets: Assets): Completable = Completable.fromAction {
        database.assetsDao().insertAssets(assets)
        autoBackup2()
    }

    override fun updateAssets(assets: Assets): Completable = Completable.fromAction {
        database.assetsDao().updateAssets(assets)
        autoBackup2()
    }

    /**
     * Soft delete: the row stays with state 1, so records that still hold this assetsId can find
     * it.
     */
    override fun deleteAssets(assets: Assets): Completable = Completable.fromAction {
        assets.state = 1
        database.assetsDao().updateAssets(assets)
        autoBackup2()
    }

    override fun getAssetsMoney(): LiveData<AssetsMoneyBean> = database.assetsDao().getNetAssetsSummary()

    override fun getAllRecordBeans(): LiveData<List<RecordBean>> = database.recordDao().getAllRecords()

    override fun getRecordBeansByYearMonth(year: Int, month: Int): LiveData<List<RecordBean>> = database.recordDao().findByTypeAndAccount(year, month)

    override fun getRecordBeansBetween(startDate: Date, endDate: Date): LiveData<List<RecordBean>> = database.recordDao().getRecordsByDateRange(startDate, endDate)

    /**
     * The keyword is wrapped in % on both sides to form a substring pattern.
     * getReimburseBeansByKeyword and getAssetsTransferRecordsByKeyword pass their keyword
     * unchanged.
     */
    override fun getRecordBeansByKeyword(keyword: String): LiveData<List<RecordBean>> = database.recordDao().searchByKeyword("%$keyword%")

    /**
     * Saves the edited record, then undoes oldMoney on oldAssets and applies recordBean.money on
     * newAssets, with signs chosen by the record types. Example with both types expense, A at 100
     * and B at 200, and an expense of 30 on A edited to 50 on B: A becomes 130 and B becomes 150.
     * The record is written before any balance, and no transaction wraps these steps.
     */
    override fun insertTransfer(oldMoney: BigDecimal, oldType: Int, newType: Int, oldAssets: Assets?, newAssets: Assets?, recordBean: Record): Completable = Completable.fromAction {
        database.recordDao().update(recordBean)
        if (oldType == newType) {
            // Without an old asset only the new one is charged or credited. When both are null,
            // only the record row changes.
            if (oldAssets == null) {
                newAssets?.let {
                    if (newType == RecordType.TYPE_EXPENSES) {
                        it.money = newAssets.money.subtract(recordBean.money)
                        database.assetsDao().updateAssets(it)
                    } else {
                        it.money = newAssets.money.add(recordBean.money)
                        database.assetsDao().updateAssets(it)
                    }
                }
            } else {
                if (newAssets == null) {
                    // oldType equals newType in this branch, so testing newType picks the same
                    // sign as the old record had.
                    if (newType == RecordType.TYPE_EXPENSES) {
                        oldAssets.money = oldAssets.money.add(oldMoney)
                        database.assetsDao().updateAssets(oldAssets)
                    } else {
                        oldAssets.money = oldAssets.money.subtract(oldMoney)
                        database.assetsDao().updateAssets(oldAssets)
                    }
                } else {
                    if (newType == RecordType.TYPE_EXPENSES) {
                        oldAssets.money = oldAssets.money.add(oldMoney)
                        newAssets.money = newAssets.money.subtract(recordBean.money)
                        database.assetsDao().updateAssets(oldAssets)
                        database.assetsDao().updateAssets(newAssets)
                    } else {
                        oldAssets.money = oldAssets.money.subtract(oldMoney)
                        newAssets.money = newAssets.money.add(recordBean.money)
                        database.assetsDao().updateAssets(oldAssets)
                        database.assetsDao().updateAssets(newAssets)
                    }
                }
            }
        } else {
            // The type changed, so the old amount is reversed by the old sign while the new one is
            // applied by the new sign. Example: income 40 on A (100) becomes expense 25 on B
            // (200). A drops to 60, because the income is removed, and B drops to 175.
            if (oldAssets == null) {
                newAssets?.let {
                    if (newType == RecordType.TYPE_EXPENSES) {
                        it.money = it.money.subtract(recordBean.money)
                        database.assetsDao().updateAssets(it)
                    } else {
                        it.money = it.money.add(recordBean.money)
                        database.assetsDao().updateAssets(it)
                    }
                }
            } else {
                if (newAssets == null) {
                    // Only the old asset is left, so oldType decides how its amount is undone: an
                    // old expense is refunded and old income is taken back.
                    if (oldType == RecordType.TYPE_EXPENSES) {
                        oldAssets.money = oldAssets.money.add(oldMoney)
                        database.assetsDao().updateAssets(oldAssets)
                    } else {
                        oldAssets.money = oldAssets.money.subtract(oldMoney)
                        database.assetsDao().updateAssets(oldAssets)
                    }
                } else {
                    if (newType == RecordType.TYPE_EXPENSES) {
                        oldAssets.money = oldAssets.money.subtract(oldMoney)
                        newAssets.money = newAssets.money.subtract(recordBean.money)
                        database.assetsDao().updateAssets(oldAssets)
                        database.assetsDao().updateAssets(newAssets)
                    } else {
                        oldAssets.money = oldAssets.money.add(oldMoney)
                        newAssets.money = newAssets.money.add(recordBean.money)
                        database.assetsDao().updateAssets(oldAssets)
                        database.assetsDao().updateAssets(newAssets)
                    }
                }
            }
        }

        autoBackup2()
    }

    /**
     * The sign comes from oldType, not from the record's current type: an expense is subtracted
     * from the asset and any other type is added. The record's own assetsId picks the asset, read
     * fresh from the database inside the transaction.
     */
    override fun updateRecordById(oldType: Int, recordBean: Record): Completable = Completable.fromAction {
        // One transaction, so two saves running at once (a record converted to a reimbursement or
        // back) do not overwrite each other's balance change.
        database.runInTransaction(Runnable {
        database.recordDao().insert(recordBean)
        // A record without assetsId throws here. The exception leaves the transaction block and
        // the Completable reports it as an error.
        val assets = database.assetsDao().getAssetById(recordBean.assetsId!!)
        assets?.let {
            if (oldType == RecordType.TYPE_EXPENSES) {
                it.money = assets.money.subtract(recordBean.money)
            } else {
                it.money = assets.money.add(recordBean.money)
            }
            database.assetsDao().updateAssets(it)
        }

        autoBackup2()
        })
    }

    /**
     * Reverses the record's effect after deleting it. Example: an expense of 20 on an asset at 100
     * brings the asset back to 120, and an income of 20 brings it to 80.
     */
    override fun deleteRecordBean(recordBean: RecordBean): Completable = Completable.fromAction {
        // One transaction, as in updateRecordById.
        database.runInTransaction(Runnable {
        database.recordDao().delete(recordBean)
        val asset = database.assetsDao().getAssetById(recordBean.assetsId!!)
        asset?.let {
            // The type is read from the first element of recordTypes, so a null or empty list
            // throws before the balance is touched.
            val type = recordBean.recordTypes!![0].type
            if (type == RecordType.TYPE_EXPENSES) {
                it.money = asset.money.add(recordBean.money)
            } else {
                it.money = asset.money.subtract(recordBean.money)
            }
            database.assetsDao().updateAssets(it)
        }

        autoBackup2()
        })
    }

    /**
     * Gives the asset back the part of the reimbursement still unpaid. Example: money 100
     * reimbursed with 60 on an asset at 500 gives 540. An unreimbursed one gives 600, and a full
     * one leaves 500.
     */
    override fun deleteReimburseBean(reimburseBean: ReimburseBean): Completable = Completable.fromAction {
        // One transaction, as in updateRecordById.
        database.runInTransaction(Runnable {
        database.reimburseDao().delete(reimburseBean)
        val asset = database.assetsDao().getAssetById(reimburseBean.assetsId)
        asset?.let {
            if (reimburseBean.reimburseState == Reimburse.STATE_NOT_REIMBURSE) {
                asset.money = asset.money.add(reimburseBean.money)
            } else if (reimburseBean.reimburseMoney != reimburseBean.money) {
                asset.money = asset.money.add(reimburseBean.money.subtract(reimburseBean.reimburseMoney))
            }
            database.assetsDao().updateAssets(it)
        }

        autoBackup2()
        })
    }

    /**
     * Undoes a transfer: the source gets the money back and the destination loses it. Example:
     * after moving 50 from A (100) to B (20), the balances are 50 and 70. Deleting the transfer
     * restores 100 and 20. Either side missing from the database is skipped.
     */
    override fun deleteAssetsTransferRecord(assetsTransferRecord: AssetsTransferRecord): Completable = Completable.fromAction {
        database.assetsTransferRecordDao().delete(assetsTransferRecord)
        val assetsOld = database.assetsDao().getAssetById(assetsTransferRecord.assetsIdFrom)
        val assetsNew = database.assetsDao().getAssetById(assetsTransferRecord.assetsIdTo)
        assetsOld?.let {
            it.money = assetsOld.money.add(assetsTransferRecord.money)
            database.assetsDao().updateAssets(it)
        }
        assetsNew?.let {
            it.money = assetsNew.money.subtract(assetsTransferRecord.money)
            database.assetsDao().updateAssets(it)
        }

        autoBackup2()
    }

    override fun getAssetsModifyRecordsByAssets(assetsId: Int): LiveData<List<AssetsModifyRecord>> {
        return database.assetsModifyRecordDao().getRecordsLive(assetsId)
    }

    /**
     * Deleting or inserting a modify record writes only that row; no asset balance is recomputed
     * here.
     */
    override fun deleteAssetsModifyRecord(assetsModifyRecord: AssetsModifyRecord): Completable {
        return Completable.fromAction {
            database.assetsModifyRecordDao().deleteRecords(assetsModifyRecord)
            autoBackup2()
        }
    }

    override fun insertAssetsModifyRecord(assetsModifyRecord: AssetsModifyRecord): Completable {
        return Completable.fromAction {
            database.assetsModifyRecordDao().insertRecords(assetsModifyRecord)
            autoBackup2()
        }
    }

    override fun getReimburseBeansByAssets(assetsId: Int): LiveData<List<ReimburseBean>> {
        return database.reimburseDao().getBeansByCategory(assetsId)
    }

    override fun getReimburseBeansByType(type: Int): LiveData<List<ReimburseBean>> {
        return database.reimburseDao().getBeansByType(type)
    }

    override fun getAllReimburseBeans(): LiveData<List<ReimburseBean>> {
        return database.reimburseDao().getAllBeans()
    }

    override fun getReimburseBeansByKeyword(keyword: String): LiveData<List<ReimburseBean>> {
        return database.reimburseDao().getBeansByName(keyword)
    }

    override fun getReimburseBeansBetween(startDate: Date, endDate: Date): LiveData<List<ReimburseBean>> {
        return database.reimburseDao().getBeansBetween(startDate, endDate)
    }

    override fun getReimburseBeansByDateAndType(startDate: Date, endDate: Date, type: Int): LiveData<List<ReimburseBean>> {
        return database.reimburseDao().getBeansBetweenByType(startDate, endDate, type)
    }

    /**
     * Counterpart of updateReimburseAmount. The amount that was paid back is taken off the asset,
     * then the row returns to STATE_NOT_REIMBURSE with a zero amount. Example: asset 460 with 60
     * paid back becomes 400.
     */
    override fun cancelReimburse(reimburseBean: Reimburse): Completable {
        return Completable.fromAction {
            val asset = database.assetsDao().getAssetById(reimburseBean.assetsId)
            asset?.let {
                asset.money = asset.money.subtract(reimburseBean.reimburseMoney)
                database.assetsDao().updateAssets(it)
            }

            reimburseBean.reimburseState = Reimburse.STATE_NOT_REIMBURSE
            reimburseBean.reimburseMoney = BigDecimal.ZERO
            database.reimburseDao().update(reimburseBean)
        }
    }

    /**
     * Inserts the reimbursement and charges its full money to the asset in one transaction.
     * autoBackup2 runs only when the asset exists.
     */
    override fun insertReimburse(reimburseBean: Reimburse): Completable {
        return Completable.fromAction { database.runInTransaction(Runnable {
            database.reimburseDao().insert(reimburseBean)
            val asset = database.assetsDao().getAssetById(reimburseBean.assetsId)
            asset?.let {
                it.money = asset.money.subtract(reimburseBean.money)
                database.assetsDao().updateAssets(it)
                autoBackup2()
            }
        }) }
    }

    /**
     * Handles an edit where the amount or the asset may have changed. With different asset ids,
     * the old asset gets back oldMoney minus the amount already paid and the new one is charged
     * money minus that amount. Example: oldMoney 80, money 100, paid 30: old +50, new -70. With
     * the same id, only the difference counts: asset 500 with oldMoney 80 and money 100 becomes
     * 480.
     */
    override fun settleReimburse(oldMoney: BigDecimal, oldAssets: Assets?, newAssets: Assets?, reimburseBean: Reimburse): Completable = Completable.fromAction {
        database.reimburseDao().update(reimburseBean)
        // Both the null-safe ids being null counts as equal, which leads to the same-asset branch,
        // where a null oldAssets changes nothing.
        if (oldAssets?.id != newAssets?.id) {
            if (oldAssets != null) {
                oldAssets.money = oldAssets.money.add(oldMoney.subtract(reimburseBean.reimburseMoney))
                database.assetsDao().updateAssets(oldAssets)
            }
            if (newAssets != null) {
                newAssets.money = newAssets.money.subtract(reimburseBean.money.subtract(reimburseBean.reimburseMoney))
                database.assetsDao().updateAssets(newAssets)
            }
        } else {
            oldAssets?.let {
                it.money = oldAssets.money.add(oldMoney.subtract(reimburseBean.money))
                database.assetsDao().updateAssets(oldAssets)
            }
        }

        autoBackup2()
    }

    /**
     * Marks the item reimbursed and credits the paid-back amount to its asset. Example: asset 400
     * and 60 paid back gives 460. The balance is written before the reimbursement row.
     */
    override fun updateReimburseAmount(reimburseBean: Reimburse, reimburseMoney: BigDecimal): Completable = Completable.fromAction {
        reimburseBean.reimburseState = Reimburse.STATE_REIMBURSE
        reimburseBean.reimburseMoney = reimburseMoney
        val asset = database.assetsDao().getAssetById(reimburseBean.assetsId)
        asset?.let {
            it.money = it.money.add(reimburseBean.reimburseMoney)
            database.assetsDao().updateAssets(it)
        }
        database.reimburseDao().update(reimburseBean)
    }

    /**
     * Soft delete: the type keeps its row with STATE_DELETED, so updateRecordTypeNames can find
     * and revive it by name.
     */
    override fun deleteRecordType(recordType: RecordType): Completable {
        return Completable.fromAction {
            recordType.state = RecordType.STATE_DELETED
            database.recordTypeDao().updateRecordTypes(recordType)
            autoBackup2()
        }
    }

    override fun getAssetsTransferRecordsByAssets(assetsId: Int): LiveData<List<AssetsTransferRecordWithAssets>> {
        return database.assetsTransferRecordDao().findWithAssetsByAssetsId(assetsId)
    }

    override fun getAssetsTransferRecordsByKeyword(keyword: String): LiveData<List<AssetsTransferRecordWithAssets>> {
        return database.assetsTransferRecordDao().findWithAssetsByText(keyword)
    }

    override fun getAssetsTransferRecordsBetween(startDate: Date, endDate: Date): LiveData<List<AssetsTransferRecordWithAssets>> {
        return database.assetsTransferRecordDao().findWithAssetsBetween(startDate, endDate)
    }

    /**
     * Stores a new transfer, then moves its money. Example: 50 from A (100) to B (20) leaves A at
     * 50 and B at 70. fromAssets and toAssets are the caller's objects and are written as given,
     * not reloaded.
     */
    override fun updateAssetsTransfer(fromAssets: Assets, toAssets: Assets, record: AssetsTransferRecord): Completable = Completable.fromAction {
        database.assetsTransferRecordDao().insert(record)
        fromAssets.money = fromAssets.money.subtract(record.money)
        database.assetsDao().updateAssets(fromAssets)
        toAssets.money = toAssets.money.add(record.money)
        database.assetsDao().updateAssets(toAssets)

        autoBackup2()
    }

    override fun getAllBudgets(): LiveData<List<Budget>> = database.budgetDao().getAllBudgets()

    /**
     * Budget writes touch only the budget table and do not call autoBackup2.
     */
    override fun insertBudget(budget: Budget): Completable = Completable.fromAction { database.budgetDao().insertBudget(budget) }

    override fun updateBudget(budget: Budget): Completable = Completable.fromAction { database.budgetDao().updateBudget(budget) }

    override fun deleteBudget(budget: Budget): Completable = Completable.fromAction { database.budgetDao().deleteBudget(budget) }

    override fun getAssetsSummaryRecords(startDate: Date, endDate: Date, type: Int): LiveData<List<AssetsSummaryRecord>> {
        return database.assetsSummaryRecordDao().findByAssetsIdBetween(startDate, endDate, type)
    }

    override fun insertAssetsSummaryRecord(assetsSummaryRecord: AssetsSummaryRecord): Completable = Completable.fromAction { database.assetsSummaryRecordDao().insert(assetsSummaryRecord) }

    /**
     * The period comes from DateUtils given the "month_begin" preference, default 1. The
     * preference is read once for each bound.
     */
    override fun getCategoryStatistics(owner: LifecycleOwner): LiveData<List<SumMoneyBean>> = getCategoryStatisticsBetween(
        DateUtils.dayOfThisMonth(SpHelper.getInt("month_begin", 1)),
        DateUtils.dayOfNextMonth(SpHelper.getInt("month_begin", 1)),
        owner)

    /**
     * Each time the sums query emits, the owner's observers are removed from the previous
     * reimbursement LiveData and a fresh one is observed. Only one MonthSumObserver per owner
     * therefore stays active; without the removal, every emission would add another. The first
     * rbLive is never observed, so the first removal does nothing.
     */
    override fun getCategoryStatisticsBetween(startDate: Date, endDate: Date, owner: LifecycleOwner): LiveData<List<SumMoneyBean>> {
        val ld = MutableLiveData<List<SumMoneyBean>>()
        var rbLive = database.reimburseDao().getBeansBetween(startDate, endDate)
        database.recordDao().getSumsByDateRange(startDate, endDate).observe(owner) { list ->
            rbLive.removeObservers(owner)
            val live = database.reimburseDao().getBeansBetween(startDate, endDate)
            rbLive = live
            live.observe(owner, MonthSumObserver(list, ld, 0))
        }

        return ld
    }

    /**
     * Same chain as getCategoryStatisticsBetween, with daily sums and 1 as MonthSumObserver's
     * third argument.
     */
    override fun getMonthSumMoneyBetween(startDate: Date, endDate: Date, owner: LifecycleOwner): LiveData<List<MonthSumMoneyBean>> {
        val ld = MutableLiveData<List<MonthSumMoneyBean>>()
        var rbLive = database.reimburseDao().getBeansBetween(startDate, endDate)
        database.recordDao().getDailySumsByDateRange(startDate, endDate).observe(owner) { list ->
            rbLive.removeObservers(owner)
            val live = database.reimburseDao().getBeansBetween(startDate, endDate)
            rbLive = live
            live.observe(owner, MonthSumObserver(list, ld, 1))
        }

        return ld
    }

    /**
     * Three-level chain: each sums emission replaces the record-type observer, and each type
     * emission replaces the reimbursement observer. TopSumObserver therefore always sees the
     * latest sums and types together.
     */
    override fun getTypeSumMoneyBetween(startDate: Date, endDate: Date, type: Int, owner: LifecycleOwner): LiveData<List<TypeSumMoneyBean>> {
        val ld = MutableLiveData<List<TypeSumMoneyBean>>()
        var rbBetween = database.reimburseDao().getBeansBetween(startDate, endDate)
        var rbAll = database.recordTypeDao().getAllRecordTypes()
        val list = database.recordDao().getTypeSumsForDateRange(startDate, endDate, type)
        list.observe(owner) { sums ->
            rbAll.removeObservers(owner)
            val typesLive = database.recordTypeDao().getAllRecordTypes()
            rbAll = typesLive
            typesLive.observe(owner) { recordTypes ->
                rbBetween.removeObservers(owner)
                val live = database.reimburseDao().getBeansBetween(startDate, endDate)
                rbBetween = live
                live.observe(owner, TopSumObserver(sums, recordTypes, type, ld))
            }
        }

        return ld
    }

    /**
     * typesLive is observed once. The top-level sums query is re-created on each type emission and
     * the sub-type query on each top-level emission, and each step drops its previous observer
     * first. The merged list is built again from scratch on every sub-type emission.
     */
    override fun getMergedTypeSumMoneyBetween(startDate: Date, endDate: Date, type: Int, owner: LifecycleOwner): LiveData<List<TypeSumMoneyBean>> {
        val ld = MutableLiveData<List<TypeSumMoneyBean>>()
        val typesLive = database.recordTypeDao().getAllRecordTypes()
        var topLive = database.recordDao().getTypeSumsForPeriod(startDate, endDate, type)
        var subLive = database.recordDao().getTypeSumsByDateRange(startDate, endDate, type)
        var rbLive = database.reimburseDao().getBeansBetween(startDate, endDate)
        typesLive.observe(owner) { recordTypes ->
            topLive.removeObservers(owner)
            val tops = database.recordDao().getTypeSumsForPeriod(startDate, endDate, type)
            topLive = tops
            tops.observe(owner) { topSums ->
                subLive.removeObservers(owner)
                val subs = database.recordDao().getTypeSumsByDateRange(startDate, endDate, type)
                subLive = subs
                subs.observe(owner) { subSums ->
                    val sums = ArrayList<TypeSumMoneyBean>()
                    // Copies the top-level sums into new beans, so adding sub-type money below
                    // changes these copies and not the objects the query emitted.
                    for (bean in topSums) {
                        sums.add(TypeSumMoneyBean(bean.imgName, bean.typeName, bean.typeSumMoney,
                            bean.typeId, bean.typeParentId, bean.type, bean.count))
                    }
                    // add each sub-type sum to its parent's sum; without a parent sum it is listed as its parent type
                    for (sub in subSums) {
                        // Example: Food (id 3) has 100 and a sub-type with parent 3 has 20, so
                        // Food becomes 120. A sub-type with parent 7 and no top-level sum is
                        // relabelled as type 7 and appended. A second such sub-type of parent 7
                        // then finds that entry and merges into it.
                        var merged = false
                        for (top in sums) {
                            if (sub.typeParentId != top.typeId) {
                                continue
                            }
                            top.typeSumMoney = top.typeSumMoney.add(sub.typeSumMoney)
                            merged = true
                            break
                        }
                        if (!merged) {
                            for (recordType in recordTypes) {
                                if (recordType.id != sub.typeParentId) {
                                    continue
                                }
                                // When no record type has the parent id, the sub-type is appended
                                // unchanged. A found type with a null icon or name throws here.
                                sub.typeParentId = RecordType.PARENT_ID_TOP
                                sub.typeId = recordType.id
                                sub.imgName = recordType.imgName!!
                                sub.typeName = recordType.name!!
                                break
                            }
                            sums.add(sub)
                        }
                    }
                    rbLive.removeObservers(owner)
                    val live = database.reimburseDao().getBeansBetween(startDate, endDate)
                    rbLive = live
                    live.observe(owner, TopSumObserver(sums, type, recordTypes, ld))
                }
            }
        }

        return ld
    }

    /**
     * The period runs from day "month_begin" (default 1) of the given month to the same day one
     * month later. With 10, it runs from the 10th to the 10th of the next month. The reimbursement
     * observer is swapped on each emission, as in getCategoryStatisticsBetween.
     */
    override fun getSummaryByYearMonth(year: Int, month: Int, type: Int, owner: LifecycleOwner): LiveData<List<DaySumMoneyBean>> {
        val ld = MutableLiveData<List<DaySumMoneyBean>>()
        val startDate = DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1))
        val endDate = DateUtils.addMonths(DateUtils.getDate(year, month, SpHelper.getInt("month_begin", 1)), 1)
        var rbLive = database.reimburseDao().getBeansBetween(startDate, endDate)
        val list = database.recordDao().getSumsByDateRangeAndType(startDate, endDate, type)
        list.observe(owner) {
            rbLive.removeObservers(owner)
            val live = database.reimburseDao().getBeansBetween(startDate, endDate)
            rbLive = live
            live.observe(owner, DaySumMerger(it, type, ld))
        }

        return ld
    }

    override fun getRecordBeansByPeriod(startDate: Date, endDate: Date, type: Int, typeId: Int): LiveData<List<RecordBean>> {
        return database.recordDao().getRecordsByDateRangePage(startDate, endDate, type, typeId)
    }

    override fun getRecordTypesByCategory(type: Int): LiveData<List<RecordType>> {
        return database.recordTypeDao().getRecordTypesByCategory(type)
    }

    override fun getRecordTypesByType(type: Int): LiveData<List<RecordType>> {
        return database.recordTypeDao().getRecordTypesByType(type)
    }

    override fun getRecordTypesByGroup(type: Int): LiveData<List<RecordType>> {
        return database.recordTypeDao().getRecordTypesByGroup(type)
    }

    override fun getRecordTypesByKind(type: Int): LiveData<List<RecordType>> {
        return database.recordTypeDao().getRecordTypesByKind(type)
    }

    /**
     * Looks up a type by kind and name. A deleted match is revived with the new icon. A live match
     * throws IllegalStateException with a localized message, which the Completable reports as an
     * error. Otherwise a new row is inserted. New and revived types get the current time in
     * milliseconds as ranking, far above the 0-based positions written by rankRecordTypeList.
     */
    override fun updateRecordTypeNames(recordType: Int, imgName: String, name: String): Completable = Completable.fromAction {
        var typeExist = database.recordTypeDao().findRecordType(recordType, name)
        if (typeExist != null) {
            if (typeExist.state == RecordType.STATE_DELETED) {
                typeExist.state = RecordType.STATE_NORMAL
                typeExist.ranking = System.currentTimeMillis()
                typeExist.imgName = imgName
                database.recordTypeDao().updateRecordTypes(typeExist)
            } else {
                throw IllegalStateException(PigApp.instance.getString(R.string.setting_type_is_exist, name))
            }
        } else {
            typeExist = RecordType(name, imgName, recordType, System.currentTimeMillis())
            database.recordTypeDao().insertRecordTypes(typeExist)
        }
        autoBackup2()
    }

    /**
     * Inserts a child type under parentId with no check for an existing name, unlike
     * updateRecordTypeNames.
     */
    override fun insertRecordTypeWithIcon(recordType: Int, imgName: String, name: String, parentId: Int): Completable = Completable.fromAction {
        val categoryBean = RecordType(name, imgName, recordType, System.currentTimeMillis(), parentId)
        database.recordTypeDao().insertRecordTypes(categoryBean)
        autoBackup2()
    }

    /**
     * Delegates to TypeCatalog.typesFor and does not touch the database.
     */
    override fun getObjectsByType(type: Int): ArrayList<Any> = TypeCatalog.typesFor(type)

    /**
     * Runs synchronously on the caller's thread. The two default assets are added only while the
     * table is empty, both with zero amounts, so repeated calls add nothing.
     */
    fun insertDefaultAssets() {
        if (database.assetsDao().countAssets() < 1) {
            database.assetsDao().insertAssets(Assets(PigApp.instance.getString(R.string.home_assets_default),
                "assets_other", 0, PigApp.instance.getString(R.string.home_assets_default_remark), BigDecimal.ZERO, BigDecimal.ZERO))
            database.assetsDao().insertAssets(Assets(PigApp.instance.getString(R.string.home_assets_credit),
                "assets_card", 0, PigApp.instance.getString(R.string.home_assets_credit_remark), BigDecimal.ZERO, BigDecimal.ZERO))
        }
    }

    /**
     * Seeds 17 expense types ranked 1 to 17 and 8 income types ranked 1 to 8, all in one vararg
     * insert. It runs only when the type table is empty. The last income entry uses count without
     * incrementing because nothing follows it.
     */
    fun insertDefaultRecordTypes() {
        if (database.recordTypeDao().getRecordTypeCount() < 1) {
            val list = mutableListOf<RecordType>()
            val resource = PigApp.instance.resources
            // 支出
            var count = 1L
            val expenses = 0
            list.add(RecordType(resource.getString(R.string.type_default_eat), "type_eat_hamburger", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_cafe), "type_eat_cafe", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_drink), "type_eat_drink", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_apple), "type_eat_apple", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_car), "type_traffic_car", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_bus), "type_traffic_bus", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_plane), "type_traffic_fly", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_shopping), "type_shop_bag", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_supermarket), "type_shop_cart", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_game), "type_happy_game", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_sport), "type_happy_fitness", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_medical), "type_medical_pill", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_hospital), "type_medical_hospital", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_education), "type_education_hat", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_pet), "type_life_cat", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_tax), "type_life_tax", expenses, count++))
            list.add(RecordType(resource.getString(R.string.type_default_other), "type_other", expenses, count++))
            // 收入
            count = 1L
            val income = 1
            list.add(RecordType(resource.getString(R.string.type_income_salary), "type_income_salary", income, count++))
            list.add(RecordType(resource.getString(R.string.type_income_awards), "type_income_awards", income, count++))
            list.add(RecordType(resource.getString(R.string.type_income_cash), "type_income_cash", income, count++))
            list.add(RecordType(resource.getString(R.string.type_income_manage), "type_income_manage", income, count++))
            list.add(RecordType(resource.getString(R.string.type_income_refunds), "type_income_refund", income, count++))
            list.add(RecordType(resource.getString(R.string.type_income_dividends), "type_income_dividends", income, count++))
            list.add(RecordType(resource.getString(R.string.type_income_sale), "type_income_sale", income, count++))
            list.add(RecordType(resource.getString(R.string.type_income_others), "type_other", income, count))

            database.recordTypeDao().insertRecordTypes(*list.toTypedArray())
        }
    }

    /**
     * Sets each asset's ranking to its position in the list and writes only the rows whose ranking
     * changed. Example: rankings [0, 2, 1] update the second and third assets to 1 and 2. A list
     * of 0 or 1 items writes nothing and skips autoBackup2.
     */
    override fun rankAssetsList(list: List<Assets>): Completable = Completable.fromAction {
        if (list.size > 1) {
            val rankList = ArrayList<Assets>()
            for ((index, asset) in list.withIndex()) {
                if (asset.ranking != index) {
                    asset.ranking = index
                    rankList.add(asset)
                }
            }
            database.assetsDao().updateAssets(*rankList.toTypedArray())
            autoBackup2()
        }
    }

    /**
     * Same rule as rankAssetsList, with rankings stored as Long. This replaces the millisecond
     * rankings set by updateRecordTypeNames with list positions.
     */
    override fun rankRecordTypeList(list: List<RecordType>): Completable = Completable.fromAction {
        if (list.size > 1) {
            val rankList = ArrayList<RecordType>()
            for ((index, recordType) in list.withIndex()) {
                if (recordType.ranking != index.toLong()) {
                    recordType.ranking = index.toLong()
                    rankList.add(recordType)
                }
            }
            database.recordTypeDao().updateRecordTypes(*rankList.toTypedArray())
            autoBackup2()
        }
    }

    /**
     * Writes the given type as it stands; no name check is made here.
     */
    override fun updateRecordType(recordTypeBean: RecordType): Completable = Completable.fromAction {
        database.recordTypeDao().updateRecordTypes(recordTypeBean)
        autoBackup2()
    }

}
