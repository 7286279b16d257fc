/*
 * Declares the ledger's storage contract for assets, records, reimbursements, transfers, budgets,
 * statistics and record types, followed by default methods that only forward to the abstract ones
 * under other names. Reads return LiveData for callers to observe, except getObjectsByType, which
 * hands back an ArrayList directly, and only the statistics reads and their aliases take a
 * LifecycleOwner. Money-moving writes take the entities on both sides of a change, such as the old
 * and the new asset in insertTransfer and settleReimburse. Since the defaults hold no logic,
 * changing an abstract method's behaviour changes every alias that forwards to it.
 */
package app.pig.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets;
import com.caldazo.pig.database.bean.RecordBean;
import com.caldazo.pig.database.bean.ReimburseBean;
import com.caldazo.pig.database.bean.TypeSumMoneyBean;
import com.caldazo.pig.database.entity.Assets;
import com.caldazo.pig.database.entity.AssetsModifyRecord;
import com.caldazo.pig.database.entity.AssetsSummaryRecord;
import com.caldazo.pig.database.entity.AssetsTransferRecord;
import com.caldazo.pig.database.entity.Budget;
import com.caldazo.pig.database.entity.Record;
import com.caldazo.pig.database.entity.RecordType;
import com.caldazo.pig.database.entity.Reimburse;

import app.bean.AssetsMoneyBean;
import app.bean.DaySumMoneyBean;
import app.bean.MonthSumMoneyBean;
import app.bean.SumMoneyBean;

import io.reactivex.Completable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data operations on records, record types, budgets, assets and reimbursements.
 * Writes return a Completable, reads return LiveData.
 */
public interface LedgerDao {

    // Assets. Writes are returned as a Completable, so nothing happens until a caller subscribes.

    LiveData<List<Assets>> getAllAssets();

    /**
     * getAssetsById forwards here with the id unchanged.
     */
    LiveData<Assets> getAssetById(int assetsId);

    /**
     * Insert, update and delete each take a whole Assets entity rather than an id.
     */
    Completable insertAssets(Assets assets);

    Completable updateAssets(Assets assets);

    Completable deleteAssets(Assets assets);

    /** Net, asset and liability totals over the live assets. */
    LiveData<AssetsMoneyBean> getAssetsMoney();

    /**
     * Takes the whole list in one call rather than one asset at a time; updateAssetsList forwards
     * here.
     */
    Completable rankAssetsList(List<Assets> list);

    /**
     * getAssetsModifyRecords forwards here.
     */
    LiveData<List<AssetsModifyRecord>> getAssetsModifyRecordsByAssets(int assetsId);

    Completable insertAssetsModifyRecord(AssetsModifyRecord assetsModifyRecord);

    Completable deleteAssetsModifyRecord(AssetsModifyRecord assetsModifyRecord);

    /**
     * Takes the date range before the asset id; getAssetsSummary forwards its arguments in that
     * same order.
     */
    LiveData<List<AssetsSummaryRecord>> getAssetsSummaryRecords(Date startDate, Date endDate, int assetsId);

    Completable insertAssetsSummaryRecord(AssetsSummaryRecord assetsSummaryRecord);

    // Records

    LiveData<List<RecordBean>> getAllRecordBeans();

    /** The newest records of one asset, at most limit rows. */
    LiveData<List<RecordBean>> getRecordBeansByYearMonth(int assetsId, int limit);

    /**
     * queryRecordsBetween forwards here.
     */
    LiveData<List<RecordBean>> getRecordBeansBetween(Date startDate, Date endDate);

    /**
     * searchRecords forwards here with the keyword unchanged.
     */
    LiveData<List<RecordBean>> getRecordBeansByKeyword(String keyword);

    /**
     * Takes a type and a typeId after the range; queryRecordsByPeriod and getRecordBeansForPeriod
     * both forward here in the same argument order.
     */
    LiveData<List<RecordBean>> getRecordBeansByPeriod(Date startDate, Date endDate, int type, int typeId);

    /** Saves a new record and charges (expense) or credits (income) its asset. */
    Completable updateRecordById(int type, Record record);

    /** Saves a changed record and moves its money between the old and the new asset. */
    Completable insertTransfer(BigDecimal oldMoney, int oldType, int newType, Assets oldAssets, Assets newAssets, Record record);

    /** Deletes a record and reverses its effect on its asset. */
    Completable deleteRecordBean(RecordBean bean);

    // Reimbursements

    LiveData<List<ReimburseBean>> getAllReimburseBeans();

    /**
     * Filters by asset id, where getReimburseBeansByType filters by reimburse state instead.
     */
    LiveData<List<ReimburseBean>> getReimburseBeansByAssets(int assetsId);

    /** By reimburse state. */
    LiveData<List<ReimburseBean>> getReimburseBeansByType(int state);

    /**
     * searchReimburses forwards here.
     */
    LiveData<List<ReimburseBean>> getReimburseBeansByKeyword(String keyword);

    /**
     * queryReimbursesBetween forwards here.
     */
    LiveData<List<ReimburseBean>> getReimburseBeansBetween(Date startDate, Date endDate);

    /**
     * Both queryReimbursesByDate and getReimburseBeansBetweenForAssets forward here, so the third
     * argument of either is a record type id, not an asset id.
     */
    LiveData<List<ReimburseBean>> getReimburseBeansByDateAndType(Date startDate, Date endDate, int recordTypeId);

    Completable insertReimburse(Reimburse reimburse);

    /**
     * Takes the prior money and asset beside the new asset and the reimbursement;
     * updateReimburseWithRecord forwards all four in the same order.
     */
    Completable settleReimburse(BigDecimal oldMoney, Assets oldAssets, Assets newAssets, Reimburse reimburse);

    /**
     * Unlike settleReimburse, it takes no assets, only the entity and an amount.
     */
    Completable updateReimburseAmount(Reimburse reimburse, BigDecimal reimburseMoney);

    /** Takes back a settled reimbursement. */
    Completable cancelReimburse(Reimburse reimburse);

    /**
     * Takes the ReimburseBean that the reads return, while cancelReimburse and its alias
     * deleteReimburse take a bare Reimburse.
     */
    Completable deleteReimburseBean(ReimburseBean bean);

    // Transfers

    LiveData<List<AssetsTransferRecordWithAssets>> getAssetsTransferRecordsByAssets(int assetsId);

    /**
     * searchAssetsTransferRecords and getTransferRecordsByKeyword both forward here.
     */
    LiveData<List<AssetsTransferRecordWithAssets>> getAssetsTransferRecordsByKeyword(String keyword);

    /**
     * getTransferRecordsBetween forwards here.
     */
    LiveData<List<AssetsTransferRecordWithAssets>> getAssetsTransferRecordsBetween(Date startDate, Date endDate);

    /** Saves a transfer and moves its money from one asset to the other. */
    Completable updateAssetsTransfer(Assets fromAssets, Assets toAssets, AssetsTransferRecord record);

    /**
     * Takes only the transfer, with no assets, unlike updateAssetsTransfer.
     */
    Completable deleteAssetsTransferRecord(AssetsTransferRecord transfer);

    // Budgets

    LiveData<List<Budget>> getAllBudgets();

    /**
     * Budgets follow the same pattern, one whole entity per write.
     */
    Completable insertBudget(Budget budget);

    Completable updateBudget(Budget budget);

    Completable deleteBudget(Budget budget);

    // Statistics: record sums merged with the reimbursements of the same period, tied to the
    // owner's lifecycle.

    LiveData<List<SumMoneyBean>> getCategoryStatistics(LifecycleOwner owner);

    /**
     * getRecordWithTypeSum and queryDetailsByDate both forward here unchanged.
     */
    LiveData<List<SumMoneyBean>> getCategoryStatisticsBetween(Date startDate, Date endDate, LifecycleOwner owner);

    /**
     * getYearData and queryMonthSumsByDate both forward here.
     */
    LiveData<List<MonthSumMoneyBean>> getMonthSumMoneyBetween(Date startDate, Date endDate, LifecycleOwner owner);

    /** Sums of one parent type and its children. */
    LiveData<List<TypeSumMoneyBean>> getTypeSumMoneyBetween(Date startDate, Date endDate, int parentTypeId, LifecycleOwner owner);

    /** Sums per top type of one kind, sub types folded into their parents. */
    LiveData<List<TypeSumMoneyBean>> getMergedTypeSumMoneyBetween(Date startDate, Date endDate, int type, LifecycleOwner owner);

    /**
     * Takes year and month as ints rather than dates; getDayData and querySumsByDay both forward
     * here.
     */
    LiveData<List<DaySumMoneyBean>> getSummaryByYearMonth(int year, int month, int type, LifecycleOwner owner);

    // Record types

    LiveData<List<RecordType>> getRecordTypesByCategory(int id);

    /** The children of one parent type. */
    LiveData<List<RecordType>> getRecordTypesByType(int parentId);

    /**
     * getRecordTypesForEdit forwards here.
     */
    LiveData<List<RecordType>> getRecordTypesByGroup(int type);

    LiveData<List<RecordType>> getRecordTypesByKind(int type);

    /**
     * The image name precedes the display name here; the three-argument default updateRecordType
     * takes them the other way round and swaps them back.
     */
    Completable updateRecordTypeNames(int type, String imgName, String name);

    /**
     * imgName again precedes name, and updateRecordTypeAndKind reorders its arguments to match,
     * passing parentId last.
     */
    Completable insertRecordTypeWithIcon(int type, String imgName, String name, int parentId);

    /**
     * Shares its name with the three-argument default updateRecordType, which goes to
     * updateRecordTypeNames instead, so the argument list decides which one runs.
     */
    Completable updateRecordType(RecordType recordType);

    /**
     * deleteType forwards here.
     */
    Completable deleteRecordType(RecordType recordType);

    /**
     * updateRecordTypesList forwards here.
     */
    Completable rankRecordTypeList(List<RecordType> list);

    /** The icon catalogue for a new type of this kind. */
    ArrayList<Object> getObjectsByType(int type);

    // Other names the callers use for the same jobs.

    default LiveData<Assets> getAssetsById(int id) {
        return getAssetById(id);
    }

    default LiveData<AssetsMoneyBean> getBudgetSummary() {
        // Returns whatever getAssetsMoney returns, the asset totals, under a budget name.
        return getAssetsMoney();
    }

    default Completable updateAssetsList(List<Assets> assets) {
        return rankAssetsList(assets);
    }

    default LiveData<List<AssetsModifyRecord>> getAssetsModifyRecords(int assetsId) {
        return getAssetsModifyRecordsByAssets(assetsId);
    }

    default LiveData<List<AssetsSummaryRecord>> getAssetsSummary(Date from, Date to, int assetsId) {
        return getAssetsSummaryRecords(from, to, assetsId);
    }

    default LiveData<List<RecordBean>> getRecordBeansByType(int assetsId, int limit) {
        // Forwards to getRecordBeansByYearMonth, so the second argument caps the row count: limit
        // 20 yields at most 20 of that asset's newest records.
        return getRecordBeansByYearMonth(assetsId, limit);
    }

    default LiveData<List<RecordBean>> searchRecords(String keyword) {
        return getRecordBeansByKeyword(keyword);
    }

    default LiveData<List<RecordBean>> queryRecordsBetween(Date from, Date to) {
        return getRecordBeansBetween(from, to);
    }

    default LiveData<List<RecordBean>> queryRecordsByPeriod(Date start, Date end, int type, int typeId) {
        return getRecordBeansByPeriod(start, end, type, typeId);
    }

    default LiveData<List<RecordBean>> getRecordBeansForPeriod(Date start, Date end, int type, int typeId) {
        return getRecordBeansByPeriod(start, end, type, typeId);
    }

    default Completable insertAssetsTransferWithSync(BigDecimal oldMoney, int oldType, int newType, Assets oldAssets, Assets newAssets, Record record) {
        // Forwards all six arguments to insertTransfer in the same order.
        return insertTransfer(oldMoney, oldType, newType, oldAssets, newAssets, record);
    }

    default LiveData<List<ReimburseBean>> searchReimburses(String keyword) {
        return getReimburseBeansByKeyword(keyword);
    }

    default LiveData<List<ReimburseBean>> queryReimbursesBetween(Date from, Date to) {
        return getReimburseBeansBetween(from, to);
    }

    default LiveData<List<ReimburseBean>> queryReimbursesByDate(Date from, Date to, int recordTypeId) {
        return getReimburseBeansByDateAndType(from, to, recordTypeId);
    }

    default LiveData<List<ReimburseBean>> getReimburseBeansBetweenForAssets(Date from, Date to, int recordTypeId) {
        return getReimburseBeansByDateAndType(from, to, recordTypeId);
    }

    default Completable updateReimburseWithRecord(BigDecimal oldMoney, Assets oldAssets, Assets newAssets, Reimburse reimburse) {
        return settleReimburse(oldMoney, oldAssets, newAssets, reimburse);
    }

    default Completable deleteReimburse(Reimburse reimburse) {
        // Forwards to cancelReimburse, so this name reaches the take-back path, not
        // deleteReimburseBean.
        return cancelReimburse(reimburse);
    }

    default LiveData<List<AssetsTransferRecordWithAssets>> searchAssetsTransferRecords(String keyword) {
        return getAssetsTransferRecordsByKeyword(keyword);
    }

    default LiveData<List<AssetsTransferRecordWithAssets>> getTransferRecordsByKeyword(String keyword) {
        return getAssetsTransferRecordsByKeyword(keyword);
    }

    default LiveData<List<AssetsTransferRecordWithAssets>> getTransferRecordsBetween(Date from, Date to) {
        return getAssetsTransferRecordsBetween(from, to);
    }

    default LiveData<List<AssetsTransferRecordWithAssets>> getTransferRecordsByAssets(int assetsId) {
        return getAssetsTransferRecordsByAssets(assetsId);
    }

    default Completable insertAssetsTransferRecord(Assets fromAsset, Assets toAsset, AssetsTransferRecord transfer) {
        // Forwards to updateAssetsTransfer, so inserting a transfer under this name and updating
        // one go through the same call.
        return updateAssetsTransfer(fromAsset, toAsset, transfer);
    }

    default LiveData<List<SumMoneyBean>> getRecordWithTypeSum(Date from, Date to, LifecycleOwner owner) {
        return getCategoryStatisticsBetween(from, to, owner);
    }

    default LiveData<List<SumMoneyBean>> queryDetailsByDate(Date from, Date to, LifecycleOwner owner) {
        return getCategoryStatisticsBetween(from, to, owner);
    }

    default LiveData<List<MonthSumMoneyBean>> getYearData(Date from, Date to, LifecycleOwner owner) {
        return getMonthSumMoneyBetween(from, to, owner);
    }

    default LiveData<List<MonthSumMoneyBean>> queryMonthSumsByDate(Date from, Date to, LifecycleOwner owner) {
        return getMonthSumMoneyBetween(from, to, owner);
    }

    default LiveData<List<TypeSumMoneyBean>> getTypeSummaryByAssets(Date from, Date to, int parentTypeId, LifecycleOwner owner) {
        // This and querySubTypeSumsByDate give the sums of one parent type and its children,
        // unlike getTypeSummary, which groups by kind.
        return getTypeSumMoneyBetween(from, to, parentTypeId, owner);
    }

    default LiveData<List<TypeSumMoneyBean>> querySubTypeSumsByDate(Date from, Date to, int parentTypeId, LifecycleOwner owner) {
        return getTypeSumMoneyBetween(from, to, parentTypeId, owner);
    }

    default LiveData<List<TypeSumMoneyBean>> getTypeSummary(Date from, Date to, int type, LifecycleOwner owner) {
        // getTypeSummary, queryTypeSumsByDate and getTypeSumMoneyByKind all forward here, so each
        // folds sub types into their parents.
        return getMergedTypeSumMoneyBetween(from, to, type, owner);
    }

    default LiveData<List<TypeSumMoneyBean>> queryTypeSumsByDate(Date from, Date to, int type, LifecycleOwner owner) {
        return getMergedTypeSumMoneyBetween(from, to, type, owner);
    }

    default LiveData<List<TypeSumMoneyBean>> getTypeSumMoneyByKind(Date from, Date to, int type, LifecycleOwner owner) {
        return getMergedTypeSumMoneyBetween(from, to, type, owner);
    }

    default LiveData<List<DaySumMoneyBean>> getDayData(int year, int month, int type, LifecycleOwner owner) {
        return getSummaryByYearMonth(year, month, type, owner);
    }

    default LiveData<List<DaySumMoneyBean>> querySumsByDay(int year, int month, int type, LifecycleOwner owner) {
        return getSummaryByYearMonth(year, month, type, owner);
    }

    default LiveData<List<RecordType>> getSubRecordTypes(int parentId) {
        return getRecordTypesByType(parentId);
    }

    default LiveData<List<RecordType>> getRecordTypesForEdit(int type) {
        return getRecordTypesByGroup(type);
    }

    default Completable updateRecordType(int type, String name, String imgName) {
        // Swaps name and imgName into updateRecordTypeNames's order; for example name "Food" and
        // imgName "ic_food" arrive there as (type, "ic_food", "Food").
        return updateRecordTypeNames(type, imgName, name);
    }

    default Completable updateRecordTypeAndKind(int type, String name, String imgName, int parentId) {
        // Forwards to insertRecordTypeWithIcon, so this name inserts a type; it reorders name and
        // imgName the same way and passes parentId last.
        return insertRecordTypeWithIcon(type, imgName, name, parentId);
    }

    default Completable updateRecordTypesList(List<RecordType> recordTypes) {
        return rankRecordTypeList(recordTypes);
    }

    default Completable deleteType(RecordType recordType) {
        return deleteRecordType(recordType);
    }
}
