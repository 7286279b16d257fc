/*
 * Which constructor is used decides the role: built from an AssetsStore it is a deferred
 * default-data insert, and built from a BaseListFragment it is a list controls listener. target is
 * stored as Object and cast at each use, so showControls expects the fragment constructor and run
 * expects the store constructor.
 */
package app.pig.data;

import app.base.fragment.BaseListFragment;

import com.caldazo.walkr.view.WRecyclerView;

import rx.functions.Action;

/**
 * Serves both as an Action (run(): kind 0 -> insertDefaultAssets, otherwise
 * insertDefaultRecordTypes) and as a WRecyclerView.ControlsListener
 * (showControls() -> BaseListFragment.showControlsFor(target)). The fragment
 * constructor sets kind 2.
 */
public final class CallbackWrapper implements Action, WRecyclerView.ControlsListener {

    public final int kind;
    public final Object target;

    public CallbackWrapper(BaseListFragment fragment) {
        // showControls never reads kind 2; it matters only if run() is called, where it falls to
        // the default branch.
        this.kind = 2;
        this.target = fragment;
    }

    public CallbackWrapper(AssetsStore owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public void showControls() {
        BaseListFragment.showControlsFor((BaseListFragment) target);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AssetsStore.insertDefaultAssets((AssetsStore) target);
                return;
            default:
                AssetsStore.insertDefaultRecordTypes((AssetsStore) target);
                return;
        }
    }
}
