/*
 * Binds a day header card in the record list. The date parts are set directly from the bean's
 * time, while a ModelObserver fills in the day's income and expense amounts by watching
 * AssetsViewModel's assets list under pContext's lifecycle owner.
 */
package app.ui.recordlist

import android.widget.TextView
import com.caldazo.pig.R
import app.bean.RecordHeaderBean
import com.caldazo.walkr.theme.ThemeTextView
import app.util2.DateUtils
import app.pig.handlers.ModelObserver
import com.caldazo.pig.ui.assets.AssetsViewModel
import card.BaseCard
import model.ListItem

class RecordHeaderPresenter : BaseCard() {
    override fun bind(model: ListItem) {
        val day: ThemeTextView = view.findViewById(R.id.day)
        val month: TextView = view.findViewById(R.id.month)
        val week: TextView = view.findViewById(R.id.week)
        val income: ThemeTextView = view.findViewById(R.id.day_income_money)
        val expenses: ThemeTextView = view.findViewById(R.id.day_expenses_money)

        val bean = model.data as RecordHeaderBean
        // The month shown is getMonth plus one, padded by padZero; the day of month is padded the
        // same way.
        month.text = DateUtils.padZero(DateUtils.getMonth(bean.time) + 1)
        day.text = DateUtils.padZero(DateUtils.getDayOfMonth(bean.time))
        week.text = DateUtils.getWeekdayName(bean.time)
        observeUntilRebind(pContext.locate(AssetsViewModel::class.java).assetsList, pContext.owner(), ModelObserver(bean, income, expenses))
    }
}
