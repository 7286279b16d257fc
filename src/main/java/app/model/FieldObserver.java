/*
 * Lets one Observer class drive fifteen StatisticsFragment callbacks. They cover the statistics
 * mode, the selected day, month and year dates, and the per-period type sums, record lists and
 * reimburse lists. The kind fixed at construction picks the handler and the type the observed
 * Object is cast to.
 */
package app.model;

import androidx.lifecycle.Observer;

import java.util.Date;
import java.util.List;

// Routes an observed value to the StatisticsFragment handler chosen by kind.
public final class FieldObserver implements Observer {
    public final int kind;
    public final StatisticsFragment target;

    public FieldObserver(StatisticsFragment _target, int _selector) {
        this.kind = _selector;
        // Only a default branch exists, so the target is stored for every kind.
        switch (_selector) {
            default:
                this.target = _target;
                return;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kinds 0 and 4 expect an Integer, 1 to 3 a Date, and 5 to 13 plus the default a List. A
        // value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                StatisticsFragment.onModeChanged(this.target, (Integer) obj);
                return;
            case 1:
                StatisticsFragment.onDayDateChanged(this.target, (Date) obj);
                return;
            case 2:
                StatisticsFragment.onMonthDateChanged(this.target, (Date) obj);
                return;
            case 3:
                StatisticsFragment.onYearDateChanged(this.target, (Date) obj);
                return;
            case 4:
                StatisticsFragment.onMonthModeSelected(this.target, (Integer) obj);
                return;
            // Kinds 5 to 8 are month data, 9 to 12 year data, and 13 and the default are day type
            // sums. Any kind above 13 or below 0 lands on day income sums.
            case 5:
                StatisticsFragment.onMonthExpenseTypeSumsLoaded(this.target, (List) obj);
                return;
            case 6:
                StatisticsFragment.onMonthIncomeTypeSumsLoaded(this.target, (List) obj);
                return;
            case 7:
                StatisticsFragment.onMonthReimbursesLoaded(this.target, (List) obj);
                return;
            case 8:
                StatisticsFragment.onMonthRecordsLoaded(this.target, (List) obj);
                return;
            case 9:
                StatisticsFragment.onYearReimbursesLoaded(this.target, (List) obj);
                return;
            case 10:
                StatisticsFragment.onYearRecordsLoaded(this.target, (List) obj);
                return;
            case 11:
                StatisticsFragment.onYearExpenseTypeSumsLoaded(this.target, (List) obj);
                return;
            case 12:
                StatisticsFragment.onYearIncomeTypeSumsLoaded(this.target, (List) obj);
                return;
            case 13:
                StatisticsFragment.onDayExpenseTypeSumsLoaded(this.target, (List) obj);
                return;
            default:
                StatisticsFragment.onDayIncomeTypeSumsLoaded(this.target, (List) obj);
                return;
        }
    }
}
