/*
 * Shows a two-option switch between the expense and income record types, backed by the shared
 * TotalViewModel's recordType. bind looks up both containers, paints them for the current type and
 * attaches click handlers. The companion functions write a new type into the view model and
 * repaint through the holder. They rely on bind having run first, because the containers are
 * lateinit.
 */
package app.ui.overview

import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import app.model.TotalViewModel
import model.ListItem
import card.BaseCard

class RecordTypeToggleHolder : BaseCard() {
    private lateinit var expensesContainer: ThemeRectRelativeLayout
    private lateinit var incomeContainer: ThemeRectRelativeLayout

    override fun bind(model: ListItem) {
        expensesContainer = itemView.findViewById(R.id.expenses_container)
        incomeContainer = itemView.findViewById(R.id.income_container)
        val totalViewModel = callbacks.get(TotalViewModel::class.java)
        // The view model must already hold a type, or the !! throws.
        val selectedType = totalViewModel.recordType.value!!
        updateContainerColors(selectedType)
        // The expenses container gets index 0 and the income container gets index 1.
        expensesContainer.setOnClickListener(ToggleClickHandler(totalViewModel, this, 0))
        incomeContainer.setOnClickListener(ToggleClickHandler(totalViewModel, this, 1))
    }

    companion object {
        @JvmStatic
        fun onIncomeClick(viewModel: TotalViewModel, holder: RecordTypeToggleHolder, v: View) {
            viewModel.recordType.value = RecordType.TYPE_INCOME
            holder.updateContainerColors(RecordType.TYPE_INCOME)
        }

        @JvmStatic
        fun onExpensesClick(viewModel: TotalViewModel, holder: RecordTypeToggleHolder, v: View) {
            viewModel.recordType.value = RecordType.TYPE_EXPENSES
            holder.updateContainerColors(RecordType.TYPE_EXPENSES)
        }
    }

    /**
     * The selected side gets color mode 0 and the other side gets mode 1. Any type other than
     * TYPE_EXPENSES counts as income.
     */
    private fun updateContainerColors(type: Int) {
        if (type == RecordType.TYPE_EXPENSES) {
            expensesContainer.setColorMode(0)
            incomeContainer.setColorMode(1)
        } else {
            expensesContainer.setColorMode(1)
            incomeContainer.setColorMode(0)
        }
    }
}
