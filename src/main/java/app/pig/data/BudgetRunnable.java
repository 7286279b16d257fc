/*
 * Defers one budget save, delete or insert on an AssetsStore until run() is called, with kind,
 * owner and budget all fixed when the object is built.
 */
package app.pig.data;

import com.caldazo.pig.database.entity.Budget;

import rx.functions.Action;

/**
 * kind == 0 -> saveBudgetNow, == 1 -> deleteBudget, else insertBudgetNow.
 */
public final class BudgetRunnable implements Action, Runnable {

    public final int kind;
    public final AssetsStore owner;
    public final Budget budget;

    public BudgetRunnable(AssetsStore owner, Budget budget, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.budget = budget;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AssetsStore.saveBudgetNow(owner, budget);
                return;
            case 1:
                AssetsStore.deleteBudget(owner, budget);
                return;
            // Every kind other than 0 and 1, such as 2 or -1, inserts.
            default:
                AssetsStore.insertBudgetNow(owner, budget);
                return;
        }
    }
}
