/*
 * Observer that carries a start and end value alongside its StatisticsFragment target, so a
 * daily-sums list that arrives later is handled with the range fixed when the observer was
 * created.
 */
package app.model;

import androidx.lifecycle.Observer;

import java.util.List;

public final class RangeObserver implements Observer {
    public final int end;
    public final int kind;
    public final int start;
    public final StatisticsFragment target;

    public RangeObserver(StatisticsFragment _target, int _start, int _end, int _selector) {
        this.kind = _selector;
        this.target = _target;
        this.start = _start;
        this.end = _end;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kind 0 sends the list to the expense handler. Any other kind goes to the income handler;
        // both receive start and end unchanged.
        switch (this.kind) {
            case 0:
                StatisticsFragment.onExpenseDailySumsLoaded(this.target, this.start, this.end, (List) obj);
                return;
            default:
                StatisticsFragment.onIncomeDailySumsLoaded(this.target, this.start, this.end, (List) obj);
                return;
        }
    }
}
