package com.caldazo.pig.ui.type

import androidx.lifecycle.LiveData
import androidx.lifecycle.n_2
import app.pig.base.DataViewModel
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.record.LiveDataCallback
import app.pig.data.LedgerDao
import io.reactivex.internal.operators.completable.CompletableObserveOn
import app.list.State

class TypeViewModel(dataSource: LedgerDao) : DataViewModel(dataSource) {
    private val items = n_2<TypeItem>()

    private var type = RecordType.TYPE_EXPENSES

    val typeItems get() = items

    fun getUsedTypes(type: Int): LiveData<List<RecordType>> {
        return dataSource.getRecordTypesByType(type)
    }

    fun getTypes(type: Int): LiveData<List<RecordType>> {
        return dataSource.getRecordTypesByKind(type)
    }

    /**
     * Each call wraps getObjectsByType in a new live data, so callers do not share one instance.
     */
    fun getTypeDetails(type: Int): LiveData<ArrayList<Any>> {
        val liveData = n_2<ArrayList<Any>>()
        val details = dataSource.getObjectsByType(type)
        liveData.m(details)
        return liveData
    }

    /**
     * When oldRecordType is non-null, its name and imgName are overwritten in place before it is
     * passed on. The caller's object changes even if the write fails.
     */
    fun saveType(
        oldRecordType: RecordType?,
        newType: Int,
        imgName: String,
        name: String
    ): LiveData<State<Boolean>> {
        val completable: f3.a_2
        if (oldRecordType == null) {
            completable = dataSource.updateRecordTypeNames(newType, imgName, name)
        } else {
            oldRecordType.name = name
            oldRecordType.imgName = imgName
            completable = dataSource.deleteRecordType(oldRecordType)
        }
        val liveData = n_2<State<Boolean>>()
        // Work subscribes on l3.a_2.a() and delivers on g3.a_2.a(). The subscription joins
        // disposables so it is released with the view model. The integer handed to each
        // LiveDataCallback differs per call site and pairs with that site.
        disposables.c(CompletableObserveOn(completable.f(l3.a_2.a()), g3.a_2.a())
            .c(LiveDataCallback(liveData, 28), LiveDataCallback(liveData, 29)))
        return liveData
    }

    fun reorderTypes(recordTypes: List<RecordType>): LiveData<State<Boolean>> {
        val liveData = n_2<State<Boolean>>()
        // Same threading and disposal pattern as saveType, with its own pair of callback codes.
        disposables.c(
            CompletableObserveOn(dataSource.deleteRecordTypes(recordTypes).f(l3.a_2.a()), g3.a_2.a())
                .c(LiveDataCallback(liveData, 22), LiveDataCallback(liveData, 23))
        )
        return liveData
    }

    fun addType(parentType: Int, recordType: Int, imgName: String, name: String): LiveData<State<Boolean>> {
        val completable: f3.a_2 = dataSource.insertRecordTypeWithIcon(recordType, imgName, name, parentType)
        val liveData = n_2<State<Boolean>>()
        // Same threading and disposal pattern as saveType, with its own pair of callback codes.
        disposables.c(CompletableObserveOn(completable.f(l3.a_2.a()), g3.a_2.a())
            .c(LiveDataCallback(liveData, 26), LiveDataCallback(liveData, 27)))
        return liveData
    }

    fun deleteType(recordType: RecordType): LiveData<State<Boolean>> {
        val liveData = n_2<State<Boolean>>()
        disposables.c(
            dataSource.insertRecordType(recordType).f(l3.a_2.a()).a(g3.a_2.a())
                .c(LiveDataCallback(liveData, 24), LiveDataCallback(liveData, 25))
        )
        return liveData
    }
}
