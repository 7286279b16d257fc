/*
 * Fills one row of a per-subtype breakdown from the SubtypeItemBean carried by the list item: the
 * icon, name, formatted sum, a progress bar and a percentage. The bean's percent is a fraction of
 * the whole, and both the bar and the label scale it by 100. openSubtype launches SubtypeActivity
 * with the bean's type sum and date range as extras.
 */
package app.ui.overview

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.bean.SubtypeItemBean
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.statistics.SubtypeActivity
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeProgressbar
import d1.MoneyFormatter
import model.ListItem
import card.BaseCard
import java.math.BigDecimal
import java.math.RoundingMode

class SubtypeItemHolder : BaseCard() {
    override fun bind(model: ListItem) {
        val icon = itemView.findViewById<ThemeIcon>(R.id.item_icon)
        val name = itemView.findViewById<TextView>(R.id.name)
        val money = itemView.findViewById<TextView>(R.id.number)
        val percent = itemView.findViewById<TextView>(R.id.percent)
        val progress = itemView.findViewById<ThemeProgressbar>(R.id.progress)
        val pieItem = model.data as SubtypeItemBean
        icon.setImageResId(pieItem.iconRes)
        name.text = pieItem.typeName
        money.text = MoneyFormatter.formatCurrency(pieItem.sumMoney)
        // Expenses use color mode 2, and every other type uses mode 5.
        if (pieItem.type == RecordType.TYPE_EXPENSES) {
            progress.setColorMode(2)
        } else {
            progress.setColorMode(5)
        }
        progress.setMax(100)
        // toInt truncates, so a fraction of 0.1234 becomes 12.34 and then a bar value of 12.
        progress.setProgress((pieItem.percent.toFloat() * 100).toInt())
        // The label is rounded half up to two decimals, so 0.12345 shows as 12.35%.
        percent.text = "${pieItem.percent.multiply(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString()}%"
        itemView.setOnClickListener(AssetsClickHandler(this, pieItem))
    }

    companion object {
        @JvmStatic
        fun openSubtype(holder: SubtypeItemHolder, item: SubtypeItemBean, v: View) {
            val intent = Intent(holder.callbacks.context(), SubtypeActivity::class.java)
            intent.putExtra("key_type_sum_money_bean", item.typeSumMoneyBean)
            intent.putExtra("key_from_date", item.fromDate)
            intent.putExtra("key_to_date", item.toDate)
            holder.callbacks.context().startActivity(intent)
        }
    }
}
