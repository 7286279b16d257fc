/*
 * Sends a click to one of two account handlers on the transfer-record fragment; the handler is
 * picked by an index fixed at construction.
 */
package com.caldazo.pig.ui.record;

import android.view.View;

public final class AccountClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final RecordTransFragment owner;

    @Override
    public final void onClick(View view) {
        // Only 0 picks the outgoing account; every other index, negatives included, goes to the
        // incoming account handler.
        switch (this.index) {
            case 0:
                this.owner.onOutAccountClick(view);
                return;
            default:
                this.owner.onInAccountClick(view);
                return;
        }
    }

    public AccountClickListener(RecordTransFragment recordTransFragment, int index) {
        this.index = index;
        this.owner = recordTransFragment;
    }
}
