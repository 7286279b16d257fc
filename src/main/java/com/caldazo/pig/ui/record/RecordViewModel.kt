/*
 * Holds the state of the record add and edit screen and runs its database writes. Each write
 * method creates a new MutableLiveData, starts an RxJava call on the LedgerDao on the io scheduler
 * and delivers the result on the main thread, passing success and error to LiveDataResultHandler
 * instances with a pair of integer codes. The LiveData is returned at once, before the write
 * finishes, and each subscription is added to disposables. The type and asset queries return the
 * DAO's LiveData directly, and the MutableLiveData fields are plain holders that callers set and
 * read.
 */
package com.caldazo.pig.ui.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pig.base.DataViewModel
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsTransferRecord
import com.caldazo.pig.database.entity.Record
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.database.entity.Reimburse
import com.caldazo.pig.ui.assets.LiveDataResultHandler
import app.pig.data.LedgerDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.list.State
import java.math.BigDecimal

class RecordViewModel(dataSource: LedgerDao) : DataViewModel(dataSource) {
    var typeId = RecordType.TYPE_EXPENSES

    fun modifyRecord(
        oldMoney: BigDecimal,
        fromAssetsId: Int,
        toAssetsId: Int,
        fromAssets: Assets?,
        toAssets: Assets?,
        record: Record
    ): LiveData<State<Boolean>> {
        // Callers get this LiveData immediately; it only gets a value once a handler runs on the
        // main thread.
        val result = MutableLiveData<State<Boolean>>()
        // 修改交易的时候，保证 Id 是正确的。
        record.assetsId = if (toAssets == null) -1 else toAssets.id!!
        // In subscribe, the first handler receives success, so code 18 marks success and code 19
        // marks error.
        disposables.add(
            dataSource.insertTransfer(oldMoney, fromAssetsId, toAssetsId, fromAssets, toAssets, record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataResultHandler(result, 18),
                    LiveDataResultHandler(result, 19)
                )
        )
        return result
    }

    fun modifyReimburse(
        oldMoney: BigDecimal,
        fromAssets: Assets?,
        toAssets: Assets?,
        reimburse: Reimburse
    ): LiveData<State<Boolean>> {
        val result = MutableLiveData<State<Boolean>>()
        // Unlike modifyRecord, a null toAssets leaves the reimburse's existing assetsId unchanged
        // instead of writing -1.
        if (toAssets != null) reimburse.assetsId = toAssets.id!!
        disposables.add(
            dataSource.settleReimburse(oldMoney, fromAssets, toAssets, reimburse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataResultHandler(result, 24),
                    LiveDataResultHandler(result, 25)
                )
        )
        return result
    }

    /**
     * Returns a plain Boolean LiveData rather than a State, unlike the two modify methods; code 28
     * marks success and code 29 marks error.
     */
    fun addTransfer(outAssets: Assets, inAssets: Assets, transferRecord: AssetsTransferRecord): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        disposables.add(
            dataSource.updateAssetsTransfer(outAssets, inAssets, transferRecord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveDataResultHandler(result, 28), LiveDataResultHandler(result, 29))
        )
        return result
    }

    /**
     * The whole bean is passed to the DAO; code 22 marks success and code 23 marks error.
     */
    fun addReimburse(reimburseBean: ReimburseBean): LiveData<State<Boolean>> {
        val result = MutableLiveData<State<Boolean>>()
        disposables.add(
            dataSource.deleteReimburseBean(reimburseBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataResultHandler(result, 22),
                    LiveDataResultHandler(result, 23)
                )
        )
        return result
    }

    val primaryTypes = MutableLiveData<RecordType?>()
    val secondaryTypes = MutableLiveData<RecordType?>()
    /**
     * Assigned once in init from dataSource.allAssets, so every reader sees the same DAO LiveData.
     */
    val assetsList: LiveData<List<Assets>>
    /**
     * Both beans stay null until a caller sets them.
     */
    var recordBean: RecordBean? = null
    var reimburseBean: ReimburseBean? = null
    /**
     * These lookups do no threading of their own and simply forward their argument; for example,
     * getTypesByKind passes its typeId straight to getRecordTypesByKind.
     */
    fun getTypesByGroup(groupId: Int): LiveData<List<RecordType>> {
        return dataSource.getRecordTypesByGroup(groupId)
    }

    fun getTypesByParent(parent: Int): LiveData<List<RecordType>> {
        return dataSource.getRecordTypesByType(parent)
    }

    fun getTypesByKind(typeId: Int): LiveData<List<RecordType>> {
        return dataSource.getRecordTypesByKind(typeId)
    }

    fun getAssetById(assetsId: Int): LiveData<Assets> {
        return dataSource.getAssetById(assetsId)
    }

    val selectedAsset = MutableLiveData<Assets?>()
    val fromAssets = MutableLiveData<Assets?>()
    val toAsset = MutableLiveData<Assets?>()
    val assetsLoaded = MutableLiveData<Boolean>()
    val transferFlag = MutableLiveData<Boolean>()
    /**
     * Uses the same -1 rule for a null asset as modifyRecord, and passes recordId separately from
     * the record; codes 20 and 21 mark success and error.
     */
    fun modifyRecordAsset(recordId: Int, assets: Assets?, record: Record): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        record.assetsId = if (assets == null) -1 else assets.id!!
        disposables.add(
            dataSource.updateRecordById(recordId, record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataResultHandler(result, 20),
                    LiveDataResultHandler(result, 21)
                )
        )
        return result
    }

    /**
     * The asset is required here, so assetsId is always overwritten; an asset with a null id
     * throws.
     */
    fun linkReimburseAssets(assets: Assets, reimburse: Reimburse): LiveData<Boolean> {
        val resusult = MutableLiveData<Boolean>()
        reimburse.assetsId = assets.id!!
        disposables.add(
            dataSource.insertReimburse(reimburse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LiveDataResultHandler(resusult, 26),
                    LiveDataResultHandler(resusult, 27)
                )
        )
        return resusult
    }

    /**
     * Runs after all the property initializers above, because Kotlin executes them in declaration
     * order.
     */
    init {
        assetsList = dataSource.allAssets
    }
}
