/*
 * Declares summary-record access: a LiveData query for one assets id within a date range, plus
 * insert.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldazo.pig.database.entity.AssetsSummaryRecord;

import java.util.Date;
import java.util.List;

public interface AssetsSummaryDao {
    LiveData<List<AssetsSummaryRecord>>  findByAssetsIdBetween(Date start, Date end, int assetsId);

    void insert(AssetsSummaryRecord record);
}
