/*
 * Captures an asset operation, with its AssetsStore and Assets, so that it can run later as a
 * Runnable; run() picks one of three static AssetsStore methods by kind. The two-argument
 * constructor always sets kind 1, the restore path, while the three-argument one takes kind from
 * the caller.
 */
package app.pig.data;

import com.caldazo.pig.database.entity.Assets;

import rx.functions.Action;

/**
 * kind == 0 -> saveAssetsNow, == 1 -> restoreAssets, else updateAssets.
 * restoreAssets takes (assets, owner), the others take (owner, assets).
 */
public final class AssetsRunnable implements Action, Runnable {

    public final int kind;
    public final Assets assets;
    public final AssetsStore owner;

    public AssetsRunnable(Assets assets, AssetsStore owner) {
        this.kind = 1;
        this.assets = assets;
        this.owner = owner;
    }

    public AssetsRunnable(AssetsStore owner, Assets assets, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.assets = assets;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AssetsStore.saveAssetsNow(owner, assets);
                return;
            case 1:
                AssetsStore.restoreAssets(assets, owner);
                return;
            // Any kind besides 0 and 1 falls through to update.
            default:
                AssetsStore.updateAssets(owner, assets);
                return;
        }
    }
}
