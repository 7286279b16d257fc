/*
 * Declares the blocking record writes and the LiveData reads behind record lists, keyword search,
 * and sums by kind, day, month and type. Every read takes its filters as arguments, and Room runs
 * each read's query again when the tables it watches change.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldazo.pig.database.bean.RecordBean;
import com.caldazo.pig.database.bean.TypeSumMoneyBean;
import com.caldazo.pig.database.entity.Record;

import java.util.Date;
import java.util.List;

import app.bean.DaySumMoneyBean;
import app.bean.MonthSumMoneyBean;
import app.bean.SumMoneyBean;

/**
 * Records and their sums. Writes are blocking; reads are LiveData that Room re-queries when the
 * Record or RecordType table changes.
 */
public interface RecordDao {
    void insert(Record record);

    void delete(Record record);

    /**
     * Takes varargs, so one call can update a batch of records.
     */
    void update(Record... record);

    /**
     * Every record, as RecordBean rows.
     */
    LiveData<List<RecordBean>> getAllRecords();

    /** remark or money LIKE the given pattern. */
    LiveData<List<RecordBean>> searchByKeyword(String keyword);

    /** The newest records of one asset, at most limit rows. */
    LiveData<List<RecordBean>> findByTypeAndAccount(int assetsId, int limit);

    /** Sum of money per kind (expense, income) between the dates. */
    LiveData<List<SumMoneyBean>> getSumsByDateRange(Date from, Date to);

    /** Sum of money per record time of one kind between the dates. */
    LiveData<List<DaySumMoneyBean>> getSumsByDateRangeAndType(Date from, Date to, int type);

    /** Records of one kind whose type is typeId or a child of it. */
    LiveData<List<RecordBean>> getRecordsByDateRangePage(Date from, Date to, int type, int typeId);

    /** Sums of the sub types of one kind. */
    LiveData<List<TypeSumMoneyBean>> getTypeSumsByDateRange(Date from, Date to, int type);

    /**
     * Every record between the two dates, of any kind.
     */
    LiveData<List<RecordBean>> getRecordsByDateRange(Date from, Date to);

    /** Sums per month ("YYYY-MM") and kind. */
    LiveData<List<MonthSumMoneyBean>> getDailySumsByDateRange(Date from, Date to);

    /** Sums of the top types of one kind. */
    LiveData<List<TypeSumMoneyBean>> getTypeSumsForPeriod(Date from, Date to, int type);

    /** Sums of one parent type and its children. */
    LiveData<List<TypeSumMoneyBean>> getTypeSumsForDateRange(Date from, Date to, int typeId);
}
