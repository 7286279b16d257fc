/*
 * Shows a per-type breakdown of expense or income totals for a date range. initViews reads the
 * record type and the from and to dates from the fragment arguments. It also titles the toolbar
 * and adds a header and footer item to the adapter. observeData then asks the activity-scoped
 * StatsViewModel for type sums and hands them to a ResultObserver. updateTypeList turns a list of
 * type sums into one summary item followed by one item per type, each with its share of the total.
 */
package app.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import app.bean.SubtypeItemBean
import app.pig.base.BaseFragment
import app.pig.handlers.ResultObserver
import app.util2.ViewUtils
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.SubtypePieBean
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.ThemeTabToolbar
import model.ListItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

class TypeStatsFragment : BaseFragment() {
    private lateinit var viewModel: StatsViewModel
    private var recordType: Int = RecordType.TYPE_EXPENSES
    private lateinit var fromDate: Date
    private lateinit var toDate: Date

    override fun getLayoutId() = R.layout.fragment_list_with_toolbar

    override fun initViews() {
        val header = ListItem(666006)
        // The header and footer, both of type 666006, carry the margin_large dimension in pixels
        // as their data.
        header.data = resources.getDimensionPixelOffset(R.dimen.margin_large)
        adapter.addHeader(header)
        val footer = ListItem(666006)
        footer.data = resources.getDimensionPixelOffset(R.dimen.margin_large)
        adapter.addFooter(footer)

        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(StatsViewModel::class.java)

        // All three argument keys must be present, because casting the null returned for a missing
        // key to Int or Date throws.
        recordType = arguments!!.getSerializable("key_record_type") as Int
        fromDate = arguments!!.getSerializable("key_from_date") as Date
        toDate = arguments!!.getSerializable("key_to_date") as Date

        val toolbar = view!!.findViewById<ThemeTabToolbar>(R.id.toolbar)

        // Only TYPE_EXPENSES gets the expenses title; every other record type is titled as income.
        if (recordType == RecordType.TYPE_EXPENSES) {
            toolbar.bindContent(null, ThemeTabToolbar.SimpleToolbarContent(resources.getString(R.string.common_expenses)))
        } else {
            toolbar.bindContent(null, ThemeTabToolbar.SimpleToolbarContent(resources.getString(R.string.common_income)))
        }
    }

    override fun observeData() {
        // Reads viewModel, fromDate and toDate, so initViews must have run first or the lateinit
        // reads throw. The hosting context is cast to LifecycleOwner, and the returned LiveData is
        // observed with the view's lifecycle.
        viewModel.loadTypeSums(fromDate, toDate, recordType, context as LifecycleOwner).observe(viewLifecycleOwner, ResultObserver(this))
    }

    fun updateTypeList(list: List<TypeSumMoneyBean>) {
        // The sum of all type totals is the divisor for every percentage. An empty list leaves it
        // at zero and produces only the summary item.
        var totalSum = BigDecimal.ZERO
        for (typeBean in list)
            totalSum = totalSum.add(typeBean.typeSumMoney)

        // Both values are converted from dp to pixels for the 666007 items added between types.
        val pieHeight = ViewUtils.dpToPx(66.0f, context)
        val margin = ViewUtils.dpToPx(16.0f, context)
        val data = mutableListOf<ListItem>()
        val summaryItem = ListItem(1103)
        // The summary item, of type 1103, receives the whole list together with the record type
        // and the date range.
        summaryItem.data = SubtypePieBean(list, recordType, fromDate, toDate, false)
        data.add(summaryItem)
        for (i in list.indices) {
            val viewItem = SubtypeItemBean()
            val type = list[i]
            viewItem.typeSumMoneyBean = type
            viewItem.fromDate = fromDate
            viewItem.toDate = toDate
            viewItem.type = recordType
            // the type id is read but not used
            type.typeId
            viewItem.sumMoney = type.typeSumMoney
            // Each type's share of the total is kept to four decimals, rounded half up: 30 out of
            // 90 gives 0.3333.
            viewItem.percent = type.typeSumMoney.divide(totalSum, 4, RoundingMode.HALF_UP)
            viewItem.typeName = type.typeName
            val itemContext = context!!
            // Looks up the drawable named by imgName in this app's package; getIdentifier returns
            // 0 when no such drawable exists.
            viewItem.iconRes = itemContext.resources.getIdentifier(type.imgName, "drawable", itemContext.packageName)
            val pieItem = ListItem(1104)
            pieItem.data = viewItem
            data.add(pieItem)

            // No 666007 item follows the last type, so three types yield summary, type, entry,
            // type, entry, type: six items in all.
            if (i == list.size - 1)
                continue
            val entry = ListItem(666007)
            entry.data = pieHeight
            entry.extra = margin
            data.add(entry)
        }

        // Hands the built list to the adapter and then redraws the whole list.
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }
}
