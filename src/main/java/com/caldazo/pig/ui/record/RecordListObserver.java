/*
 * A single observer class serves four live-data feeds of the record fragment; the index given at
 * construction picks which fragment handler receives each new list.
 */
package com.caldazo.pig.ui.record;

import androidx.lifecycle.Observer;

import java.util.List;

public final class RecordListObserver implements Observer {
    public final int index;
    public final RecordFragment owner;

    @Override
    public final void onChanged(Object obj) {
        // Index 0 is records, 1 transfers and 2 reimbursements; any other value, not just 3, goes
        // to the pending-reimbursement handler.
        switch (this.index) {
            case 0:
                RecordFragment.onRecordListChanged(this.owner, (List) obj);
                return;
            case 1:
                RecordFragment.onTransferListChanged(this.owner, (List) obj);
                return;
            case 2:
                RecordFragment.onReimburseChanged(this.owner, (List) obj);
                return;
            default:
                RecordFragment.onPendingReimburseChanged(this.owner, (List) obj);
                return;
        }
    }

    public RecordListObserver(RecordFragment recordFragment, int index) {
        this.index = index;
        this.owner = recordFragment;
    }
}
