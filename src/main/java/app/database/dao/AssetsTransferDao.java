/*
 * Declares transfer-record access: varargs insert and single delete, plus three LiveData queries
 * returning records joined with assets, selected by date range, assets id or text.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets;
import com.caldazo.pig.database.entity.AssetsTransferRecord;

import java.util.Date;
import java.util.List;

public interface AssetsTransferDao {
    void insert(AssetsTransferRecord... assetsTransferRecords);

    void delete(AssetsTransferRecord assetsTransferRecord);

    LiveData<List<AssetsTransferRecordWithAssets>> findWithAssetsBetween(Date start, Date end);

    LiveData<List<AssetsTransferRecordWithAssets>> findWithAssetsByAssetsId(int assetsId);

    LiveData<List<AssetsTransferRecordWithAssets>> findWithAssetsByText(String text);
}
