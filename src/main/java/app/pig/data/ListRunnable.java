/*
 * Holds a raw, untyped List so that one class can carry either record types or assets; the element
 * type is not checked here, so the kind passed in must match what the list holds.
 */
package app.pig.data;

import java.util.List;

import rx.functions.Action;

/**
 * kind == 0 -> rankRecordTypes, else rankAssets.
 */
public final class ListRunnable implements Action, Runnable {

    public final int kind;
    public final List list;
    public final AssetsStore owner;

    public ListRunnable(List list, AssetsStore owner, int kind) {
        this.kind = kind;
        this.list = list;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AssetsStore.rankRecordTypes(list, owner);
                return;
            default:
                AssetsStore.rankAssets(list, owner);
                return;
        }
    }
}
