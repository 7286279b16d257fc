/*
 * Holds state shared by a totals screen: two LiveData selectors and the largest expense and income
 * amounts, both starting at zero.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import app.pig.base.DataViewModel
import app.pig.data.LedgerDao
import java.math.BigDecimal

class TotalViewModel(dataSource: LedgerDao) : DataViewModel(dataSource) {
    val recordType = MutableLiveData<Int>()
    val timeType = MutableLiveData<Int>()
    var maxExpenses: BigDecimal = BigDecimal.ZERO
    var maxIncome: BigDecimal = BigDecimal.ZERO
}
