/*
 * Recalculates per-category totals when a LiveData delivers reimbursements and publishes a sorted
 * list of TypeSumMoneyBean into result. Both kinds start from fresh copies of the given category
 * sums, so the input beans are never mutated, and then add the absolute net amount (money minus
 * reimburseMoney) of each matching reimbursement. Kind 0 builds a top-level ranking for one
 * direction, expenses or income, and rolls child categories into their parents. Kind 1 narrows to
 * one category and its children, keeping child entries separate unless a parent entry comes first.
 * The two constructors store their arguments in different fields, so each branch reads the fields
 * its own constructor filled.
 */
package app.pig.data

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.RecordType
import java.math.BigDecimal

/**
 * type means an income or expense flag for kind 0 but a category id for kind 1; source and types
 * swap roles between the two kinds.
 */
class TopSumObserver private constructor(
    private val kind: Int,
    private val source: Any,
    private val type: Int,
    private val types: Any,
    private val result: MutableLiveData<List<TypeSumMoneyBean>>
) : Observer<Any> {

    constructor(
        topSums: ArrayList<TypeSumMoneyBean>,
        type: Int,
        recordTypes: List<RecordType>,
        result: MutableLiveData<List<TypeSumMoneyBean>>
    ) : this(0, topSums, type, recordTypes, result)

    /**
     * The record types go into source and the sums into types, the reverse of the other
     * constructor, and typeId is stored in the type field.
     */
    constructor(
        typeSums: List<TypeSumMoneyBean>,
        recordTypes: List<RecordType>,
        typeId: Int,
        result: MutableLiveData<List<TypeSumMoneyBean>>
    ) : this(1, recordTypes, typeId, typeSums, result)

    override fun onChanged(records: Any?) {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val allTypes = source as ArrayList<TypeSumMoneyBean>
                @Suppress("UNCHECKED_CAST")
                val reimburseTypes = types as List<RecordType>
                @Suppress("UNCHECKED_CAST")
                val reimburses = records as List<ReimburseBean>
                val dataSet = ArrayList<TypeSumMoneyBean>()
                // TypeSumMoneyBean is taken apart and rebuilt so that dataSet holds new objects;
                // adding to their sums below leaves the caller's list unchanged.
                for ((imgName, typeName, typeSumMoney, typeId, typeParentId, type1, count) in allTypes) {
                    dataSet.add(TypeSumMoneyBean(imgName, typeName, typeSumMoney, typeId, typeParentId, type1, count))
                }
                for (reimburse in reimburses) {
                    val sum = reimburse.money.subtract(reimburse.reimburseMoney)
                    // Expense rankings keep only positive nets and income rankings only negative
                    // ones; a net of zero is dropped in both cases.
                    if (this.type == RecordType.TYPE_EXPENSES && sum.compareTo(BigDecimal.ZERO) <= 0) continue
                    if (this.type == RecordType.TYPE_INCOME && sum.compareTo(BigDecimal.ZERO) >= 0) continue
                    var exist = false
                    for (typeSumMoneyBean in dataSet) {
                        // A direct match by category id takes the amount; for example, money 200
                        // with 50 reimbursed adds 150 to that bean.
                        if (reimburse.recordTypeId != typeSumMoneyBean.typeId) continue
                        typeSumMoneyBean.typeSumMoney = typeSumMoneyBean.typeSumMoney.add(sum.abs())
                        exist = true
                        break
                    }
                    if (!exist) {
                        // No bean matched, so the reimbursement's own category is looked up to
                        // decide whether it is a child or a top-level entry.
                        for (reimburseType in reimburseTypes) {
                            if (reimburseType.id != reimburse.recordTypeId) continue
                            // 二级分类：金额累加到所属一级分类，不存在则新建一级分类
                            if (reimburseType.parentId != RecordType.NO_PARENT_ID) {
                                // A child's amount goes to its parent's bean if one exists, so the
                                // ranking shows parents only.
                                for (bean in dataSet) {
                                    if (reimburseType.parentId != bean.typeId) continue
                                    bean.typeSumMoney = bean.typeSumMoney.add(sum.abs())
                                    exist = true
                                    break
                                }
                                if (!exist) {
                                    // The parent bean is created with the full amount as its
                                    // starting sum and a count of zero; every record type with the
                                    // parent's id adds a bean.
                                    for (recordType in reimburseTypes) {
                                        if (recordType.id != reimburseType.parentId) continue
                                        val newTypeBean = TypeSumMoneyBean(
                                            recordType.imgName!!,
                                            recordType.name!!,
                                            sum.abs(), recordType.id,
                                            RecordType.NO_PARENT_ID, this.type, 0
                                        )
                                        dataSet.add(newTypeBean)
                                    }
                                }
                            } else {
                                val newTypeBean = TypeSumMoneyBean(
                                    reimburseType.imgName!!,
                                    reimburseType.name!!,
                                    sum.abs(),
                                    reimburseType.id,
                                    RecordType.NO_PARENT_ID,
                                    this.type,
                                    0
                                )
                                dataSet.add(newTypeBean)
                            }
                            // Stops after the first record type matching the reimbursement's
                            // category.
                            break
                        }
                    }
                }
                // The order comes from TypeSumDescComparator, applied after all amounts are added.
                dataSet.sortWith(TypeSumDescComparator.INSTANCE)
                this.result.value = dataSet
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val allTypes = types as List<TypeSumMoneyBean>
                @Suppress("UNCHECKED_CAST")
                val recordTypes = source as List<RecordType>
                @Suppress("UNCHECKED_CAST")
                val reimburses = records as List<ReimburseBean>
                val dataSet = ArrayList<TypeSumMoneyBean>()
                for ((imgName, typeName, typeSumMoney, typeId, typeParentId, type1, count) in allTypes) {
                    dataSet.add(TypeSumMoneyBean(imgName, typeName, typeSumMoney, typeId, typeParentId, type1, count))
                }
                // For each reimbursement, only its own category is looked at, and only when it is
                // the selected category or a direct child of it.
                for (reimburse in reimburses) {
                    for (recordType in recordTypes) {
                        if (recordType.id != reimburse.recordTypeId) continue
                        // break leaves the record-type loop, which drops this reimbursement
                        // entirely.
                        if (recordType.id != this.type && recordType.parentId != this.type) break
                        val sum = reimburse.money.subtract(reimburse.reimburseMoney)
                        // The sign rule follows the category's own type; a zero net passes both
                        // checks and adds zero. continue moves to the remaining record types,
                        // which in effect drops this reimbursement unless another type shares its
                        // id.
                        if (recordType.type == RecordType.TYPE_EXPENSES && sum.compareTo(BigDecimal.ZERO) < 0) continue
                        if (recordType.type == RecordType.TYPE_INCOME && sum.compareTo(BigDecimal.ZERO) > 0) continue
                        var exist = false
                        // The first bean in dataSet order that matches either the category itself
                        // or its parent gets the amount, so a parent bean listed earlier absorbs
                        // its children's amounts.
                        for (typeSumMoneyBean in dataSet) {
                            // 已有该分类或其父分类时累加金额
                            if (recordType.id == typeSumMoneyBean.typeId) {
                                typeSumMoneyBean.typeSumMoney = typeSumMoneyBean.typeSumMoney.add(sum.abs())
                            } else if (recordType.parentId == typeSumMoneyBean.typeId) {
                                typeSumMoneyBean.typeSumMoney = typeSumMoneyBean.typeSumMoney.add(sum.abs())
                            } else continue

                            exist = true
                            break
                        }
                        if (!exist) {
                            // The new bean keeps the category's own parent id and type, unlike
                            // kind 0, which always creates top-level beans.
                            val newTypeSumMoneyBean = TypeSumMoneyBean(
                                recordType.imgName!!,
                                recordType.name!!,
                                sum.abs(),
                                recordType.id,
                                recordType.parentId,
                                recordType.type,
                                0
                            )
                            dataSet.add(newTypeSumMoneyBean)
                        }
                        break
                    }
                }
                // The final order comes from TypeSumSortComparator, not the comparator used for
                // kind 0.
                dataSet.sortWith(TypeSumSortComparator.INSTANCE)
                this.result.value = dataSet
            }
        }
    }
}
