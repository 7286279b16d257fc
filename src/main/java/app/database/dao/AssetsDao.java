/*
 * Declares data access for Assets: LiveData reads of one asset, of the full list and of a money
 * summary, blocking single-row read and count, and varargs insert and update.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldazo.pig.database.entity.Assets;

import java.util.List;

import app.bean.AssetsMoneyBean;

public interface AssetsDao {
    LiveData<Assets> getAssetLiveById(int id);

    LiveData<AssetsMoneyBean> getNetAssetsSummary();

    LiveData<List<Assets>> getAllAssetsLive();

    Assets getAssetById(int id);

    void insertAssets(Assets... assets);

    void updateAssets(Assets... assets);

    long countAssets();
}
