/*
 * Declares reads of record types by kind, parent and id, mostly as LiveData, plus a blocking
 * count, a blocking lookup by kind and name, and batch insert and update.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldazo.pig.database.entity.RecordType;

import java.util.List;

/**
 * Record types (categories). Types are soft-deleted (state 1), so the lists for choosing and
 * managing types read state 0 only, while getAllRecordTypes also returns deleted ones so that old
 * records and sums still find their parent.
 */
public interface RecordTypeDao {
    LiveData<List<RecordType>> getAllRecordTypes();

    /**
     * Returns directly rather than through LiveData, so the caller waits for the query to finish.
     */
    long getRecordTypeCount();

    /** The type of this kind with this name, in any state, or null. */
    RecordType findRecordType(int type, String name);

    /** The live children of one parent type, by ranking. */
    LiveData<List<RecordType>> getRecordTypesByType(int parentId);

    /** The type with this id. */
    LiveData<List<RecordType>> getRecordTypesByCategory(int id);

    /** The live top types of one kind, by ranking. */
    LiveData<List<RecordType>> getRecordTypesByKind(int type);

    /** All live types of one kind, by ranking. */
    LiveData<List<RecordType>> getRecordTypesByGroup(int type);

    /**
     * Takes varargs, so several types can be stored in one call.
     */
    void insertRecordTypes(RecordType... recordTypes);

    /**
     * There is no delete method, so a type is taken out of the live lists by updating its state to
     * 1.
     */
    void updateRecordTypes(RecordType... recordTypes);
}
