/*
 * Observes a reimbursement list and, on each emission, rebuilds a list of day sums and posts it to
 * result. The rebuild starts from the sums in beans and adds the reimbursements whose net falls on
 * this merger's side. Entries merge by calendar day through DateUtils.isSameDay, so days keep the
 * order in which they first appear.
 */
package app.pig.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.bean.DaySumMoneyBean
import app.util2.DateUtils
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.RecordType
import java.math.BigDecimal
import java.util.Date

/**
 * Folds the reimbursements of a period into the daily sums of one kind and emits one bean per
 * calendar day. A reimbursement's net (money minus reimburseMoney) counts as expense when positive
 * and as income, by its absolute value, when negative, as in the other mergers.
 */
class DaySumMerger(
    private val beans: List<DaySumMoneyBean>,
    private val type: Int,
    private val result: MutableLiveData<List<DaySumMoneyBean>>
) : Observer<List<ReimburseBean>> {

    override fun onChanged(reimburses: List<ReimburseBean>?) {
        // New beans are built, so the DAO's list is never changed.
        val list = ArrayList<DaySumMoneyBean>()
        for (bean in beans) {
            // Each input bean is copied into a new one, so the given beans never grow when the
            // observer fires again; two input beans on the same day merge into one.
            add(list, bean.time, bean.daySumMoney)
        }
        for (reimburse in reimburses.orEmpty()) {
            val sum = reimburse.money.subtract(reimburse.reimburseMoney)
            // For expenses, money 100 with reimburseMoney 30 nets 70 and counts, while money 30
            // with reimburseMoney 100 nets -70 and is skipped. A zero net is skipped for both
            // kinds, and any other type counts every reimbursement.
            if (type == RecordType.TYPE_EXPENSES && sum.compareTo(BigDecimal.ZERO) <= 0) continue
            if (type == RecordType.TYPE_INCOME && sum.compareTo(BigDecimal.ZERO) >= 0) continue
            // time!! throws on a reimbursement that has no date.
            add(list, reimburse.time!!, sum.abs())
        }
        // Setting value needs the main thread, which is where LiveData delivers onChanged.
        result.value = list
    }

    private fun add(list: MutableList<DaySumMoneyBean>, time: Date, money: BigDecimal) {
        for (bean in list) {
            // A linear scan for each added item, so n items cost about n²/2 comparisons.
            if (DateUtils.isSameDay(bean.time, time)) {
                bean.daySumMoney = bean.daySumMoney.add(money)
                return
            }
        }
        list.add(DaySumMoneyBean(type, time, money))
    }
}
