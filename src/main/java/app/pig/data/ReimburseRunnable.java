/*
 * Holds an AssetsStore and one Reimburse so that run() can later cancel or remove it, choosing
 * between two static AssetsStore methods by kind.
 */
package app.pig.data;

import com.caldazo.pig.database.entity.Reimburse;

import rx.functions.Action;

/**
 * kind == 0 -> cancelReimburse, else applyReimburseRemoval.
 */
public final class ReimburseRunnable implements Action, Runnable {

    public final int kind;
    public final AssetsStore owner;
    public final Reimburse reimburse;

    public ReimburseRunnable(AssetsStore owner, Reimburse reimburse, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.reimburse = reimburse;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AssetsStore.cancelReimburse(owner, reimburse);
                return;
            // Any kind but 0, not only 1, goes to applyReimburseRemoval.
            default:
                AssetsStore.applyReimburseRemoval(owner, reimburse);
                return;
        }
    }
}
