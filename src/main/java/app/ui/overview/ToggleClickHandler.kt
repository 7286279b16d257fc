/*
 * Routes a click to one of two static RecordTypeToggleHolder handlers, passing the view model, the
 * holder and the clicked view. The index is fixed at construction, so each side of the toggle
 * needs its own instance.
 */
package app.ui.overview

import android.view.View
import app.model.TotalViewModel

/**
 * Click on one side of the expense/income toggle: index 0 is expenses, any other index income.
 */
class ToggleClickHandler(
    private val viewModel: TotalViewModel,
    private val holder: RecordTypeToggleHolder,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (index == 0) {
            RecordTypeToggleHolder.onExpensesClick(viewModel, holder, v)
        } else {
            RecordTypeToggleHolder.onIncomeClick(viewModel, holder, v)
        }
    }
}
