/*
 * Binds a ranking card for one record type, pairing a MathRankView list with a pie chart and its
 * hint view. bind looks up the views and sets the title and rank color for expenses or income. It
 * also registers a RecordObserver, built from this binder and the bean, on the record data.
 * updateRankData turns the bean's type sums into rank and pie items. The more icon opens
 * AllTypeActivity and a rank row opens SubtypeActivity; both carry the bean's from and to dates.
 */
package app.ui.overview

import android.content.Intent
import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.TypeSumBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.record.RecordObserver
import com.caldazo.pig.ui.statistics.AllTypeActivity
import com.caldazo.pig.ui.statistics.SubtypeActivity
import com.caldazo.walkr.math.MathPieChartView
import com.caldazo.walkr.math.MathPieHintView
import com.caldazo.walkr.math.MathRankView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import app.model.StatsViewModel
import chart.PieItem
import model.ListItem
import card.BaseCard
import d1.MoneyFormatter
import app.viewmodel.RecordViewModel
import java.io.Serializable
import java.math.BigDecimal

class RankItemBinder : BaseCard() {
    private lateinit var rankView: MathRankView
    private lateinit var title: ThemeTextView
    private lateinit var pieContainer: View
    private lateinit var pieChart: MathPieChartView
    private lateinit var pieHint: MathPieHintView

    override fun bind(model: ListItem) {
        itemView.findViewById<View>(R.id.rank_container)
        rankView = itemView.findViewById<MathRankView>(R.id.rank_view)
        title = itemView.findViewById<ThemeTextView>(R.id.type_title)
        pieContainer = itemView.findViewById<View>(R.id.pie_container)
        pieChart = itemView.findViewById<MathPieChartView>(R.id.pie_chart)
        pieHint = itemView.findViewById<MathPieHintView>(R.id.hit_view)

        val bean = model.data as TypeSumBean
        val type = bean.type
        // Only TYPE_EXPENSES gets the expenses title and color mode 2. Every other type is labeled
        // income and uses color mode 5.
        if (type == RecordType.TYPE_EXPENSES) {
            title.text = title.resources.getString(R.string.statistics_type_expenses)
            rankView.setColorMode(2)
        } else {
            title.text = title.resources.getString(R.string.statistics_type_income)
            rankView.setColorMode(5)
        }

        val vm = callbacks.getViewModel(RecordViewModel::class.java)
        // Rebuild the rank and pie items whenever the record data changes
        observeUntilRebind(vm.recordData, callbacks.lifecycleOwner, RecordObserver(this, bean))
        itemView.findViewById<ThemeIcon>(R.id.icon_more).setOnClickListener {
            val intent = Intent(callbacks.context, AllTypeActivity::class.java)
            intent.putExtra("key_record_type", bean.type)
            intent.putExtra("key_from_date", bean.from)
            intent.putExtra("key_to_date", bean.to)
            callbacks.context.startActivity(intent)
        }
        // A click at an index past the end of typeSum opens nothing. For example, index 3 with two
        // sums is ignored.
        rankView.setItemClick { index ->
            if (bean.typeSum.size > index) {
                val intent = Intent(callbacks.context, SubtypeActivity::class.java)
                intent.putExtra("key_type_sum_money_bean", bean.typeSum[index] as Serializable)
                intent.putExtra("key_from_date", bean.from)
                intent.putExtra("key_to_date", bean.to)
                callbacks.context.startActivity(intent)
            }
        }
    }

    /**
     * Builds one rank item and one pie item per type sum, in list order, and gives each pie item
     * its position in the list.
     */
    fun updateRankData(bean: TypeSumBean, data: Any?) {
        val typeSum = bean.typeSum
        val rankItems = ArrayList<MathRankView.RankItem>()
        val pieItems = ArrayList<PieItem>()
        var total = BigDecimal.ZERO
        // An empty list yields three identical placeholder rows showing zero money and the empty
        // label, with no pie items. These fill the three rows allowed by setMaxShowCounts(3).
        if (typeSum.isEmpty()) {
            val emptyItem = MathRankView.RankItem()
            emptyItem.moneyText = MoneyFormatter.format(BigDecimal.ZERO)
            emptyItem.value = BigDecimal.ZERO
            emptyItem.name = callbacks.context.resources.getString(R.string.statistics_empty)
            emptyItem.secondaryValue = BigDecimal.ZERO
            rankItems.add(emptyItem)
            rankItems.add(emptyItem)
            rankItems.add(emptyItem)
        } else {
            for ((index, item) in typeSum.withIndex()) {
                val rankItem = MathRankView.RankItem()
                // The rank value is the sum divided by 100, so 12345 becomes 123.45, while the
                // money text formats the undivided sum.
                rankItem.value = item.typeSumMoney.divide(BigDecimal(100))
                rankItem.moneyText = MoneyFormatter.format(item.typeSumMoney)
                rankItem.name = item.typeName
                val context = rankView.context
                // getIdentifier returns 0 when no drawable has that name.
                rankItem.iconId = context.resources.getIdentifier(item.imgName, "drawable", context.packageName)
                rankItems.add(rankItem)
                pieItems.add(PieItem(item.typeName, item.typeSumMoney, index))
                total = total.add(item.typeSumMoney)
            }
            // Percents are set only when the total is positive, which avoids dividing by zero.
            // They are rounded to four places half-even, so 30 out of a total of 90 gives 0.3333.
            if (total > BigDecimal.ZERO) {
                for (pieItem in pieItems) {
                    pieItem.percent = pieItem.value.divide(total, 4, BigDecimal.ROUND_HALF_EVEN)
                }
            }
        }
        pieChart.setItems(pieItems)
        pieHint.setItems(pieItems)
        rankView.setMaxShowCounts(3)
        rankView.setItems(rankItems)
        // Pie visibility follows the shared pieVisible LiveData for as long as the lifecycle owner
        // is active.
        callbacks.getViewModel(StatsViewModel::class.java).pieVisible.observe(callbacks.lifecycleOwner) { visible ->
            updatePieVisibility(this, visible)
        }
    }

    companion object {
        @JvmStatic
        fun updatePieVisibility(binder: RankItemBinder, visible: Boolean) {
            // GONE removes the pie area from layout entirely rather than just hiding it.
            if (visible) {
                binder.pieContainer.visibility = View.VISIBLE
            } else {
                binder.pieContainer.visibility = View.GONE
            }
        }
    }
}
