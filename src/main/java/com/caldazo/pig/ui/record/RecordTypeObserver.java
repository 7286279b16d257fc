/*
 * Observer for a record-type fragment's two feeds. Index 0 sends each new list to the top-level
 * type handler, and any other index sends it to the sub-type handler.
 */
package com.caldazo.pig.ui.record;

import androidx.lifecycle.Observer;

import java.util.List;

public final class RecordTypeObserver implements Observer {
    public final int index;
    public final RecordTypeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                RecordTypeFragment.onTypeListChanged(this.fragment, (List) obj);
                return;
            default:
                RecordTypeFragment.onSubTypeListChanged(this.fragment, (List) obj);
                return;
        }
    }

    /**
     * The index is not checked, so every value other than 0 acts as the sub-type feed.
     */
    public RecordTypeObserver(RecordTypeFragment recordTypeFragment, int index) {
        this.index = index;
        this.fragment = recordTypeFragment;
    }
}
