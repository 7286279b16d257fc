/*
 * Live-data observer that passes each new list, along with a stored position, to either a
 * reimbursement list fragment or a statistics fragment.
 */
package com.caldazo.pig.ui.record;

import androidx.lifecycle.Observer;

import app.model.StatisticsFragment;

import java.util.List;

public final class RecordTargetObserver implements Observer {
    public final int index;
    /**
     * Typed as Object so it can hold either fragment; the matching constructor sets index at the
     * same time, so the cast in onChanged always fits the stored target.
     */
    public final Object target;
    public final int position;

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                ReimburseListFragment.updateList((ReimburseListFragment) this.target, this.position, (List) obj);
                return;
            default:
                StatisticsFragment.onYearSumsLoaded((StatisticsFragment) this.target, this.position, (List) obj);
                return;
        }
    }

    public RecordTargetObserver(ReimburseListFragment reimburseListFragment, int position) {
        this.index = 0;
        this.target = reimburseListFragment;
        this.position = position;
    }

    public RecordTargetObserver(StatisticsFragment statisticsFragment, int position) {
        this.index = 1;
        this.target = statisticsFragment;
        this.position = position;
    }
}
