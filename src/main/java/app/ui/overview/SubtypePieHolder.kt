/*
 * Draws a pie chart of amounts per subtype, with the grand total shown above it. bind turns each
 * entry of typeSum into a PieItem numbered in list order and adds up the amounts. It then fills in
 * each item's share of the total and hands the same list to both the chart and its hint view.
 * Finally it observes StatsViewModel.pieEnable with a ResultObserver that wraps the pie container.
 */
package app.ui.overview

import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.SubtypePieBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.math.MathPieChartView
import com.caldazo.walkr.math.MathPieHintView
import com.caldazo.walkr.theme.ThemeTextView
import d1.MoneyFormatter
import app.pig.handlers.ResultObserver
import app.model.StatsViewModel
import chart.PieItem
import model.ListItem
import card.BaseCard
import java.math.BigDecimal

class SubtypePieHolder : BaseCard() {
    override fun bind(model: ListItem) {
        val total = itemView.findViewById<ThemeTextView>(R.id.total)
        val pieBox = itemView.findViewById<View>(R.id.pie_container)
        val pieView = itemView.findViewById<MathPieChartView>(R.id.pie_chart)
        val hitView = itemView.findViewById<MathPieHintView>(R.id.hit_view)
        val pieBean = model.data as SubtypePieBean

        val pieItems = ArrayList<PieItem>()
        var sum = BigDecimal.ZERO
        var index = 0
        for (bean in pieBean.typeSum) {
            sum = sum.add(bean.typeSumMoney)
            val pieItem = PieItem(bean.typeName, bean.typeSumMoney, index++)
            pieItems.add(pieItem)
        }
        // With a zero or negative total no division happens, and the items keep the percent they
        // were created with.
        if (sum > BigDecimal.ZERO) {
            for (pieItem in pieItems) {
                // Shares use four decimals rounded half even, so amounts 1 and 2 give 0.3333 and
                // 0.6667.
                pieItem.percent = pieItem.amount.divide(sum, 4, BigDecimal.ROUND_HALF_EVEN)
            }
        }
        total.text = MoneyFormatter.formatCurrency(sum)
        if (pieBean.type == RecordType.TYPE_EXPENSES) {
            total.setColorMode(2)
        } else {
            total.setColorMode(5)
        }
        pieView.setItems(pieItems)
        hitView.setItems(pieItems)

        callbacks.get(StatsViewModel::class.java).pieEnable
                .observe(callbacks.lifecycleOwner(), ResultObserver(pieBox))
    }
}
