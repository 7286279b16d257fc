/*
 * Gives the UI record types from LedgerDao and runs edits to them as background jobs. Reads return
 * the DAO's LiveData directly. Save, add, reorder and delete subscribe to a Completable on the io
 * scheduler and report through a new MutableLiveData of State for each call, which the caller must
 * observe to see the result. Each subscription goes into the disposables inherited from
 * DataViewModel.
 */
package com.caldazo.pig.ui.type

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pig.base.DataViewModel
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.record.LiveDataCallback
import app.pig.data.LedgerDao
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.list.State

class TypeViewModel(dataSource: LedgerDao) : DataViewModel(dataSource) {
    val items = MutableLiveData<TypeItem>()

    /**
     * Defaults to expenses; the methods below take their own type argument and never read this
     * field.
     */
    var type = RecordType.TYPE_EXPENSES

    /**
     * Returns the same object as items, not a copy.
     */
    val typeItems get() = items

    fun getUsedTypes(type: Int): LiveData<List<RecordType>> {
        return dataSource.getRecordTypesByType(type)
    }

    fun getTypes(type: Int): LiveData<List<RecordType>> {
        return dataSource.getRecordTypesByKind(type)
    }

    /**
     * Queries the DAO on the calling thread and sets the value at once, so LiveData's setValue
     * rule applies: call this from the main thread.
     */
    fun getTypeDetails(type: Int): LiveData<ArrayList<Any>> {
        val liveData = MutableLiveData<ArrayList<Any>>()
        val details = dataSource.getObjectsByType(type)
        liveData.value = details
        return liveData
    }

    fun saveType(
        oldRecordType: RecordType?,
        newType: Int,
        imgName: String,
        name: String
    ): LiveData<State<Boolean>> {
        val completable: Completable
        // With no existing type, the DAO update is keyed by newType together with the new icon and
        // name.
        if (oldRecordType == null) {
            completable = dataSource.updateRecordTypeNames(newType, imgName, name)
        } else {
            // The caller's RecordType is changed in place before the write runs, so it holds the
            // new name and icon even if the save later fails.
            oldRecordType.name = name
            oldRecordType.imgName = imgName
            completable = dataSource.updateRecordType(oldRecordType)
        }
        val liveData = MutableLiveData<State<Boolean>>()
        // Work subscribes on the io scheduler and delivers on the main thread. The subscription joins
        // disposables so it is released with the view model. The integer handed to each
        // LiveDataCallback differs per call site and pairs with that site.
        disposables.add(completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveDataCallback(liveData, 28), LiveDataCallback(liveData, 29)))
        return liveData
    }

    fun reorderTypes(recordTypes: List<RecordType>): LiveData<State<Boolean>> {
        val liveData = MutableLiveData<State<Boolean>>()
        disposables.add(
            dataSource.rankRecordTypeList(recordTypes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveDataCallback(liveData, 22), LiveDataCallback(liveData, 23))
        )
        return liveData
    }

    fun addType(parentType: Int, recordType: Int, imgName: String, name: String): LiveData<State<Boolean>> {
        val completable: Completable = dataSource.insertRecordTypeWithIcon(recordType, imgName, name, parentType)
        val liveData = MutableLiveData<State<Boolean>>()
        disposables.add(completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveDataCallback(liveData, 26), LiveDataCallback(liveData, 27)))
        return liveData
    }

    fun deleteType(recordType: RecordType): LiveData<State<Boolean>> {
        val liveData = MutableLiveData<State<Boolean>>()
        disposables.add(
            dataSource.deleteRecordType(recordType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveDataCallback(liveData, 24), LiveDataCallback(liveData, 25))
        )
        return liveData
    }
}
