/*
 * Wraps one pending change to an asset modify record as a Runnable, with kind, owner and record
 * fixed at construction; run() passes owner and record to a static AssetsStore method.
 */
package app.pig.data;

import com.caldazo.pig.database.entity.AssetsModifyRecord;

import rx.functions.Action;

/**
 * kind == 0 -> insertAssetsModifyRecord, else deleteAssetsModifyRecord.
 */
public final class AssetsModifyRunnable implements Action, Runnable {

    public final int kind;
    public final AssetsStore owner;
    public final AssetsModifyRecord record;

    public AssetsModifyRunnable(AssetsStore owner, AssetsModifyRecord record, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.record = record;
    }

    @Override
    public final void run() {
        // Only 0 inserts; every other kind, negatives included, deletes.
        switch (kind) {
            case 0:
                AssetsStore.insertAssetsModifyRecord(owner, record);
                return;
            default:
                AssetsStore.deleteAssetsModifyRecord(owner, record);
                return;
        }
    }
}
