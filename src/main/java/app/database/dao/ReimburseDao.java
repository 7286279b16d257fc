/*
 * Declares the reimbursement operations: writes take Reimburse entities, and every read returns a
 * list of ReimburseBean wrapped in LiveData.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldazo.pig.database.bean.ReimburseBean;
import com.caldazo.pig.database.entity.Reimburse;

import java.util.Date;
import java.util.List;

/**
 * Reimbursements with their record type and asset. Writes are blocking; reads are LiveData.
 */
public interface ReimburseDao {
    void insert(Reimburse reimburse);

    /**
     * Takes any number of entities in one call, unlike insert and delete, which take one each.
     */
    void update(Reimburse... reimburse);

    void delete(Reimburse reimburse);

    LiveData<List<ReimburseBean>> getAllBeans();

    /** By reimburse_state. */
    LiveData<List<ReimburseBean>> getBeansByType(int type);

    LiveData<List<ReimburseBean>> getBeansByName(String reimburseName);

    LiveData<List<ReimburseBean>> getBeansBetween(Date start, Date end);

    /** By assets_id. */
    LiveData<List<ReimburseBean>> getBeansByCategory(int assetsId);

    LiveData<List<ReimburseBean>> getBeansBetweenByType(Date start, Date end, int recordTypeId);
}
