/*
 * Recomputes income and expense totals when a LiveData delivers a new list of reimbursements, then
 * adds the previous totals passed in beans and publishes the result into the result LiveData. Kind
 * 0 produces two overall sums, one for expenses and one for income. Any other kind produces
 * per-month sums labelled year-month, with all expense buckets before all income buckets. A
 * reimbursement's net amount is money minus reimburseMoney: a positive net counts as expense, a
 * negative one as income by its absolute value. It runs inside onChanged, so emit's setValue
 * happens on the main thread where LiveData delivers changes.
 */
package app.pig.data

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.bean.MonthSumMoneyBean
import app.bean.SumMoneyBean
import app.util2.DateUtils
import app.util2.ViewUtils
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.RecordType
import java.math.BigDecimal
import java.util.ArrayList

/**
 * beans holds earlier totals to merge in: SumMoneyBean for kind 0 and MonthSumMoneyBean for other
 * kinds.
 */
class MonthSumObserver private constructor(
    private val kind: Int,
    private val beans: List<Any>,
    private val result: MutableLiveData<out List<Any>>
) : Observer<Any> {

    constructor(beans: List<Any>, result: MutableLiveData<out List<Any>>, kind: Int) : this(kind, beans, result)

    /**
     * The caller's LiveData holds the bean type of its kind, which is the type of every list
     * emitted here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun emit(list: List<Any>) {
        (result as MutableLiveData<List<Any>>).value = list
    }

    /**
     * Kind 0 yields overall totals; every other kind yields per-month totals.
     */
    override fun onChanged(reimburses: Any?) {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val reimburseList = reimburses as List<ReimburseBean>

                var sumReimburse = BigDecimal.ZERO
                var sumIncome = BigDecimal.ZERO
                // For example, money 100 with 30 reimbursed adds 70 to expenses, while money 50
                // with 80 reimbursed adds 30 to income; a net of zero lands in the income branch
                // and adds nothing.
                for (reimburse in reimburseList) {
                    val sum = reimburse.money.subtract(reimburse.reimburseMoney)
                    if (sum.compareTo(BigDecimal.ZERO) > 0) {
                        sumReimburse = sumReimburse.add(sum)
                    } else {
                        sumIncome = sumIncome.add(sum.abs())
                    }
                }

                val list = ArrayList<Any>()

                val monthSumMoneyBeanExpense = SumMoneyBean(RecordType.TYPE_EXPENSES, sumReimburse)
                val monthSumMoneyBeanIncome = SumMoneyBean(RecordType.TYPE_INCOME, sumIncome)

                // The list holds the same objects that the loop below mutates, so the added
                // previous totals appear in the emitted list.
                list.add(monthSumMoneyBeanExpense)
                list.add(monthSumMoneyBeanIncome)

                @Suppress("UNCHECKED_CAST")
                val lastTotalSumMoneys = this.beans as List<SumMoneyBean>
                // Previous totals whose type is neither expenses nor income are ignored.
                for (lastTotalSum in lastTotalSumMoneys) {
                    if ((lastTotalSum.type == RecordType.TYPE_EXPENSES)) {
                        monthSumMoneyBeanExpense.sumMoney = monthSumMoneyBeanExpense.sumMoney.add(lastTotalSum.sumMoney)
                    } else if ((lastTotalSum.type == RecordType.TYPE_INCOME)) {
                        monthSumMoneyBeanIncome.sumMoney = monthSumMoneyBeanIncome.sumMoney.add(lastTotalSum.sumMoney)
                    }
                }

                // Emits exactly two entries, expenses first and then income.
                emit(list)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val reimburseList = reimburses as List<ReimburseBean>

                val list = ArrayList<MonthSumMoneyBean>()
                var monthBeanExpense = MonthSumMoneyBean("", RecordType.TYPE_EXPENSES, BigDecimal.ZERO)
                // -1 never equals a month value, so the first qualifying reimbursement always
                // opens a bucket.
                var currentMonth = -1
                // A new bucket starts whenever the month differs from the previous qualifying
                // item, so only consecutive items of the same month are grouped; the list must be
                // sorted by time, or the same month yields several buckets.
                for (reimburse in reimburseList) {
                    val reimburseMonth = DateUtils.getMonth(reimburse.time!!)
                    val sum = reimburse.money.subtract(reimburse.reimburseMoney)
                    // Negative nets are skipped here; a zero net is kept, so it can open an
                    // expense bucket of zero.
                    if (sum.compareTo(BigDecimal.ZERO) < 0) continue
                    if (currentMonth == reimburseMonth) {
                        monthBeanExpense.sumMoney = monthBeanExpense.sumMoney.add(sum)
                    } else {
                        currentMonth = reimburseMonth
                        // The label joins the year, a dash and the formatted month; one is added
                        // to the value that getMonth returns.
                        monthBeanExpense = MonthSumMoneyBean(
                            DateUtils.formatYear(reimburse.time!!)
                                .toString() + "-" + ViewUtils.formatMonth(reimburseMonth + 1),
                            RecordType.TYPE_EXPENSES,
                            sum
                        )
                        list.add(monthBeanExpense)
                    }
                }

                currentMonth = -1
                var monthBeanIncome = MonthSumMoneyBean("", RecordType.TYPE_INCOME, BigDecimal.ZERO)
                for (reimburse in reimburseList) {
                    val reimburseMonth = DateUtils.getMonth(reimburse.time!!)
                    val sum = reimburse.money.subtract(reimburse.reimburseMoney)
                    // Positive nets are skipped, so a zero net is counted in this pass too, with
                    // an amount of zero.
                    if (sum.compareTo(BigDecimal.ZERO) > 0) continue
                    if (currentMonth == reimburseMonth) {
                        monthBeanIncome.sumMoney = monthBeanIncome.sumMoney.add(sum.abs())
                    } else {
                        currentMonth = reimburseMonth
                        monthBeanIncome = MonthSumMoneyBean(
                            DateUtils.formatYear(reimburse.time!!)
                                .toString() + "-" + ViewUtils.formatMonth(reimburseMonth + 1),
                            RecordType.TYPE_INCOME,
                            sum.abs()
                        )
                        list.add(monthBeanIncome)
                    }
                }

                // Copy of the list structure only; the beans are shared, so sums added to list
                // entries below are also in tmpList, while unmatched previous beans are appended
                // only to the copy.
                val tmpList = ArrayList<MonthSumMoneyBean>(list)

                @Suppress("UNCHECKED_CAST")
                val lastMonthSumMoneyBeans = this.beans as List<MonthSumMoneyBean>
                for (lastMonthSumMoneyBean in lastMonthSumMoneyBeans) {
                    var find = false
                    // A previous bean is merged only into a bucket with the same type and the same
                    // year-month label, and only into the first such bucket.
                    for (monthSumMoneyBean in list) {
                        if (monthSumMoneyBean.type != lastMonthSumMoneyBean.type) continue
                        if (monthSumMoneyBean.month != lastMonthSumMoneyBean.month) continue
                        monthSumMoneyBean.sumMoney = monthSumMoneyBean.sumMoney.add(lastMonthSumMoneyBean.sumMoney)
                        find = true
                        break
                    }
                    if (!find) {
                        tmpList.add(lastMonthSumMoneyBean)
                    }
                }

                // The output is the new expense buckets, then the new income buckets, then any
                // previous months with no matching new bucket.
                emit(tmpList)
            }
        }
    }
}
