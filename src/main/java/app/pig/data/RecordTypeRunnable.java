/*
 * Packages a restore or a delete of one record type for later execution; kind is not passed in but
 * fixed by which constructor is used, and the two are told apart by argument order.
 */
package app.pig.data;

import com.caldazo.pig.database.entity.RecordType;

import rx.functions.Action;

/**
 * kind == 0 -> restoreRecordType, else deleteRecordType.
 */
public final class RecordTypeRunnable implements Action, Runnable {

    public final int kind;
    public final RecordType recordType;
    public final AssetsStore owner;

    /**
     * The (recordType, owner) order selects kind 0, the restore path, matching restoreRecordType's
     * own parameter order.
     */
    public RecordTypeRunnable(RecordType recordType, AssetsStore owner) {
        this.kind = 0;
        this.recordType = recordType;
        this.owner = owner;
    }

    // kind==1 is deleteRecordType(AssetsStore, RecordType): field order is (owner, recordType).
    public RecordTypeRunnable(AssetsStore owner, RecordType recordType) {
        this.kind = 1;
        this.owner = owner;
        this.recordType = recordType;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AssetsStore.restoreRecordType(recordType, owner);
                return;
            default:
                AssetsStore.deleteRecordType(owner, recordType);
                return;
        }
    }
}
