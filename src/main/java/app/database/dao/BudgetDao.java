/*
 * Budgets: one live list of every row, plus insert, update and delete of a single row.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldazo.pig.database.entity.Budget;

import java.util.List;

public interface BudgetDao {
    LiveData<List<Budget>> getAllBudgets();

    void insertBudget(Budget budget);

    void updateBudget(Budget budget);

    void deleteBudget(Budget budget);
}
