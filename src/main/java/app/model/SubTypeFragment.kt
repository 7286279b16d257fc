/*
 * Shows one category's breakdown over a fixed date range: a pie chart with one row per subtype at
 * the top, and the category's records merged with its reimburses below. The category and range
 * arrive as fragment arguments, and three LiveData queries on the activity-scoped StatsViewModel
 * feed the list. Item counts for both blocks let each refresh remove exactly what it added before,
 * so the pie block stays at the front and the record block at the end.
 */
package app.model

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bean.SubtypeItemBean
import model.ListItem
import app.list.RecordUtils
import app.pig.base.BaseFragment
import app.util2.ViewUtils
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.bean.SubtypePieBean
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.walkr.theme.ThemeTabToolbar
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

class SubTypeFragment : BaseFragment() {

    private lateinit var viewModel: StatsViewModel
    private lateinit var typeSumMoneyBean: TypeSumMoneyBean
    private lateinit var fromDate: Date
    private lateinit var toDate: Date
    /**
     * Number of items the last pie refresh inserted at position 0; zero while no pie block is
     * shown.
     */
    private var pieItemCount: Int = 0
    /**
     * Number of merged record items the last refresh appended at the end of the data.
     */
    private var listItemCount: Int = 0
    /**
     * Latest values from the two observed queries; either one stays null until its first callback,
     * and each refresh merges whatever both hold at that moment.
     */
    private var records: List<RecordBean>? = null
    private var reimburses: List<ReimburseBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_type
    }

    override fun initViews() {
        // Header and footer each carry the large margin in pixels as their data, so they frame the
        // list.
        adapter.addHeader(ListItem(666006).apply { data = resources.getDimensionPixelOffset(R.dimen.margin_large) })
        adapter.addFooter(ListItem(666006).apply { data = resources.getDimensionPixelOffset(R.dimen.margin_large) })

        // Scoped to the activity, so this fragment shares one StatsViewModel instance with the
        // other fragments of that activity.
        viewModel = ViewModelProvider(activity!!, viewModelFactory)[StatsViewModel::class.java]
        // All three arguments are required; if one is missing, the cast here throws.
        typeSumMoneyBean = arguments!!.getSerializable("key_type_sum_money_bean") as TypeSumMoneyBean
        fromDate = arguments!!.getSerializable("key_from_date") as Date
        toDate = arguments!!.getSerializable("key_to_date") as Date

        val toolbar = view!!.findViewById<ThemeTabToolbar>(R.id.toolbar)
        toolbar.bindContent(
            null,
            ThemeTabToolbar.SimpleToolbarContent(typeSumMoneyBean.typeName)
        )
    }

    override fun observeData() {
        viewModel.queryRecordsByPeriod(fromDate, toDate, typeSumMoneyBean.type, typeSumMoneyBean.typeId)
            .observe(this, Observer { onRecordsChanged(this, it) })
        viewModel.queryReimbursesByDate(fromDate, toDate, typeSumMoneyBean.typeId)
            .observe(this, Observer { onReimbursesChanged(this, it) })
        // This query ties its owner to the fragment and is observed on the fragment's view lifecycle.
        viewModel.querySubTypeSumsByDate(fromDate, toDate, typeSumMoneyBean.typeId, this)
            .observe(viewLifecycleOwner, Observer { onTypeSumsChanged(this, it) })
    }

    // Replaces the previously added record items with a fresh merge of records and reimburses
    private fun refreshList() {
        // Removes the previous record block from the tail: with dataSize 12 and listItemCount 5,
        // positions 7 to 11 are removed. The bound check skips removal when the stored count no
        // longer fits the data.
        if (listItemCount > 0 && listItemCount <= adapter.dataSize) {
            adapter.removeRange(adapter.dataSize - listItemCount, listItemCount)
        }
        // An empty list is passed as the middle argument of mergeRecords.
        val moneyItems = RecordUtils.mergeRecords(records, ArrayList(), reimburses)
        listItemCount = moneyItems.size
        // The list goes at the end, below the pie block that a pie refresh inserts at 0.
        adapter.addItems(adapter.dataSize, moneyItems)
    }

    companion object {
        // Rebuilds the pie chart and the subtype rows; shown only for two or more subtypes
        fun onTypeSumsChanged(fragment: SubTypeFragment, data: List<TypeSumMoneyBean>) {
            // Removes the pie block added by the previous call before checking whether to show a
            // new one.
            if (fragment.pieItemCount > 0 && fragment.pieItemCount <= fragment.adapter.itemCount) {
                fragment.adapter.removeRange(0, fragment.pieItemCount)
            }
            // With fewer than two subtypes there is nothing to break down, so the old block stays
            // removed and the count is reset.
            if (data.size < 2) {
                fragment.pieItemCount = 0
                return
            }

            var totalAmount = BigDecimal.ZERO
            for (bean in data) totalAmount = totalAmount.add(bean.typeSumMoney)

            val headerPadding = ViewUtils.dpToPx(66f, fragment.context)
            val footerPadding = ViewUtils.dpToPx(16f, fragment.context)
            val items = ArrayList<ListItem>().apply {
                add(ListItem(1103).apply {
                    this.data = SubtypePieBean(data, fragment.typeSumMoneyBean.type, fragment.fromDate, fragment.toDate)
                })
            }
            // n subtypes give 1 pie item, n rows, n - 1 separators and a closing divider, which is
            // 2n + 1 items; three subtypes give 7.
            for (i in data.indices) {
                items.add(ListItem(1104).apply {
                    this.data = SubtypeItemBean().apply {
                        typeSumMoneyBean = data[i]
                        fromDate = fragment.fromDate
                        toDate = fragment.toDate
                        type = fragment.typeSumMoneyBean.type
                        sumMoney = data[i].typeSumMoney
                        // Share of the total to four decimals, rounded half up: 30 out of 120
                        // gives 0.2500.
                        percent = data[i].typeSumMoney.divide(totalAmount, 4, RoundingMode.HALF_UP)
                        typeName = data[i].typeName
                        val context = fragment.context!!
                        // getIdentifier finds the icon by its name and returns 0 when no such
                        // drawable exists.
                        iconRes = context.resources.getIdentifier(
                            data[i].imgName,
                            "drawable",
                            context.packageName
                        )
                    }
                })
                if (i != data.size - 1) {
                    items.add(ListItem(666007).apply {
                        this.data = headerPadding
                        this.extra = footerPadding
                    })
                }
            }
            items.add(ListItem(666006).apply {
                this.data = fragment.resources.getDimensionPixelOffset(R.dimen.divider_large_height)
            })
            // Inserted at 0 so the pie block sits above the record block that refreshList appends;
            // the stored count lets the next call remove exactly these items.
            fragment.adapter.addItems(0, items)
            fragment.pieItemCount = items.size
        }

        /**
         * Each of the two handlers stores its latest list and rebuilds the record block, so
         * records and reimburses can arrive in any order.
         */
        fun onReimbursesChanged(fragment: SubTypeFragment, data: List<ReimburseBean>?) {
            fragment.reimburses = data
            fragment.refreshList()
        }

        fun onRecordsChanged(fragment: SubTypeFragment, data: List<RecordBean>?) {
            fragment.records = data
            fragment.refreshList()
        }
    }
}
