/*
 * Lists the per-day sums held in a SumHistBean from the intent, showing either expense days or
 * income days according to the record type in TotalViewModel. setupViews must run before loadData:
 * it fills histBean and seeds the view model's record type, time type and maxima. loadData then
 * observes recordType, so each change rebuilds the list through updateRecords.
 */
package com.caldazo.pig.ui.statistics

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.database.bean.SumHistBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.common.SwipeListActivity
import model.ListItem
import app.model.TotalViewModel

class StatisticsHistActivity : SwipeListActivity() {

    private lateinit var viewModel: TotalViewModel
    private lateinit var histBean: SumHistBean

    override fun setupViews() {
        histBean = getIntent().getSerializableExtra("key_sum_hist_bean") as SumHistBean
        val recordType = getIntent().getIntExtra("key_type", RecordType.TYPE_EXPENSES)
        val timeType = getIntent().getIntExtra("key_time_type", 1)

        viewModel = ViewModelProviders.of(this, factory()).get(TotalViewModel::class.java)
        viewModel.recordType.value = recordType
        viewModel.timeType.value = timeType
        // Keeps the largest daily sum, starting from the current maxExpenses; from a start of 0
        // with sums 5, 12 and 8, it ends at 12.
        for (bean in histBean.dayExpensesList) {
            if (bean.sumMoney.compareTo(viewModel.maxExpenses) > 0) {
                viewModel.maxExpenses = bean.sumMoney
            }
        }
        // The same running maximum for income days.
        for (bean in histBean.dayIncomeList) {
            if (bean.sumMoney.compareTo(viewModel.maxIncome) > 0) {
                viewModel.maxIncome = bean.sumMoney
            }
        }
    }

    override fun loadData() {
        // LiveData delivers the value already set in setupViews once observing starts, so the list
        // is built once up front and again on each later change.
        viewModel.recordType.observe(this, Observer { recordType -> updateRecords(this, recordType) })
    }

    companion object {
        @JvmStatic
        fun updateRecords(activity: StatisticsHistActivity, recordType: Int?) {
            activity.adapter.clear()
            // header row
            activity.adapter.addItem(activity.adapter.dataSize, ListItem(1106))

            if (recordType != null && recordType == RecordType.TYPE_EXPENSES) {
                for (bean in activity.histBean.dayExpensesList) {
                    val item = ListItem(1105)
                    item.data = bean
                    activity.adapter.addItem(activity.adapter.dataSize, item)
                }
            } else {
                for (bean in activity.histBean.dayIncomeList) {
                    val item = ListItem(1105)
                    item.data = bean
                    activity.adapter.addItem(activity.adapter.dataSize, item)
                }
            }
            activity.adapter.notifyDataSetChanged()
        }
    }
}
