/*
 * Declares data access for AssetsModifyRecord rows: a LiveData list taken by an asset id, plus
 * varargs insert and delete.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldazo.pig.database.entity.AssetsModifyRecord;

import java.util.List;

public interface AssetsModifyRecordDao {
    LiveData<List<AssetsModifyRecord>> getRecordsLive(int assetsId);

    void insertRecords(AssetsModifyRecord... records);

    void deleteRecords(AssetsModifyRecord... records);
}
