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

import rx.Completable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data operations on records, record types, budgets, assets and reimbursements.
 * Writes return a Completable, reads return LiveData.
 */
public interface LedgerDao {

    /**
     * Writes are returned as a Completable, so nothing happens until a caller subscribes.
     */
    Completable deleteReimburseBean(ReimburseBean bean);

    Completable deleteAssetsTransferRecord(AssetsTransferRecord transfer);

    /**
     * The lifecycle owner is passed in, so the result is tied to that owner's lifecycle rather
     * than standing alone.
     */
    LiveData<List<SumMoneyBean>> getRecordWithTypeSum(Date from, Date to, LifecycleOwner lifecycle);

    /**
     * Takes both the source and target assets together with the reimbursement, so one call covers
     * the amount and both account sides.
     */
    Completable updateReimburseWithRecord(BigDecimal amount, Assets fromAsset, Assets toAsset, Reimburse reimburse);

    LiveData<List<Assets>> getAllAssets();

    Completable deleteRecordBean(RecordBean bean);

    LiveData<List<ReimburseBean>> getReimburseBeansBetween(Date from, Date to);

    /**
     * Both assets are passed alongside the transfer, so balances on each side can change together
     * with the stored transfer.
     */
    Completable insertAssetsTransferRecord(Assets fromAsset, Assets toAsset, AssetsTransferRecord transfer);

    Completable insertAssetsModifyRecord(AssetsModifyRecord record);

    LiveData<List<ReimburseBean>> getReimburseBeansByAssets(int assetsId);

    Completable updateReimburseAmount(Reimburse reimburse, BigDecimal remaining);

    /**
     * Identifies the row by oldId, not by the id inside newData, so the two may differ.
     */
    Completable updateRecordById(int oldId, Record newData);

    Completable insertRecordType(RecordType recordType);

    LiveData<List<RecordBean>> getRecordBeansBetween(Date from, Date to);

    /**
     * Unlike the other reads, this returns a plain list synchronously, so callers get a snapshot
     * that does not update.
     */
    ArrayList<Object> getObjectsByType(int type);

    LiveData<List<MonthSumMoneyBean>> getAllMonthData(LifecycleOwner lifecycle);

    LiveData<List<TypeSumMoneyBean>> getTypeSummary(Date from, Date to, int type, LifecycleOwner lifecycle);

    Completable insertReimburse(Reimburse reimburse);

    /**
     * Month is passed as a bare int; callers and implementation must agree on whether it is zero-
     * or one-based.
     */
    LiveData<List<DaySumMoneyBean>> getDayData(int year, int month, int type, LifecycleOwner lifecycleOwner);

    LiveData<List<RecordBean>> getRecordBeansByType(int type, int category);

    LiveData<List<AssetsModifyRecord>> getAssetsModifyRecords(int assetsId);

    LiveData<List<RecordBean>> getAllRecordBeans();

    LiveData<List<ReimburseBean>> getReimburseBeansBetweenForAssets(Date from, Date to, int assetsId);

    Completable insertAssets(Assets assets);

    LiveData<List<AssetsTransferRecordWithAssets>> getTransferRecordsByKeyword(String keyword);

    /**
     * Changes only name and icon; use updateRecordTypeAndKind when the kind must change too.
     */
    Completable updateRecordType(int id, String name, String icon);

    LiveData<List<AssetsSummaryRecord>> getAssetsSummary(Date from, Date to, int assetsId);

    /**
     * Takes the whole list in one call, so a reordering is written as a single operation.
     */
    Completable updateRecordTypesList(List<RecordType> recordTypes);

    LiveData<Assets> getAssetsById(int id);

    Completable updateAssets(Assets assets);

    LiveData<List<RecordType>> getRecordTypesByKind(int type);

    LiveData<List<AssetsTransferRecordWithAssets>> getTransferRecordsBetween(Date from, Date to);

    LiveData<List<ReimburseBean>> getReimburseBeansByRecord(int recordId);

    Completable deleteAssets(Assets asset);

    Completable insertBudget(Budget budget);

    LiveData<List<RecordBean>> getRecordBeansByKeyword(String keyword);

    LiveData<List<ReimburseBean>> getReimburseBeansByKeyword(String keyword);

    Completable deleteReimburse(Reimburse reimburse);

    Completable updateBudget(Budget budget);

    LiveData<List<Budget>> getAllBudgets();

    LiveData<List<RecordType>> getRecordTypesByCategory(int group);

    LiveData<List<ReimburseBean>> getAllReimburseBeans();

    LiveData<List<RecordType>> getSubRecordTypes(int parentId);

    Completable deleteBudget(Budget budget);

    /**
     * A single bean rather than a list, so the summary is already aggregated.
     */
    LiveData<AssetsMoneyBean> getBudgetSummary();

    Completable insertAssetsSummaryRecord(AssetsSummaryRecord record);

    LiveData<List<RecordBean>> getRecordBeansForPeriod(Date start, Date end, int type, int category);

    Completable deleteType(RecordType recordType);

    Completable updateRecordTypeAndKind(int id, String name, String icon, int type);

    LiveData<List<AssetsTransferRecordWithAssets>> getTransferRecordsByAssets(int assetsId);

    /**
     * The only write that takes amount, category, type, both assets and a record together, so all
     * of them are written as one operation.
     */
    Completable insertAssetsTransferWithSync(BigDecimal amount, int category, int type, Assets fromAsset, Assets toAsset, Record reimbursement);

    LiveData<List<MonthSumMoneyBean>> getYearData(Date from, Date to, LifecycleOwner lifecycleOwner);

    LiveData<List<TypeSumMoneyBean>> getTypeSummaryByAssets(Date from, Date to, int assetsId, LifecycleOwner lifecycle);

    LiveData<List<RecordType>> getRecordTypesForEdit(int type);

    /**
     * Like updateRecordTypesList, takes the full list in one call, for example after ranking.
     */
    Completable updateAssetsList(List<Assets> assets);

    Completable deleteAssetsModifyRecord(AssetsModifyRecord record);
}
