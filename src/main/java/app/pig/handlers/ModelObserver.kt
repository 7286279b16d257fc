/*
 * Reacts to LiveData changes for several list bindings, all in one Observer class. Each public
 * constructor fixes a kind and stores three objects. onChanged casts them back and runs the update
 * for that kind. Some kinds use the emitted value and some only use the change as a signal to
 * redraw from the objects they stored.
 */
package app.pig.handlers

import androidx.lifecycle.Observer
import app.bean.AssetsAddBean
import app.bean.RecordHeaderBean
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.type.TypeItem
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import model.ListItem
import kotlin.jvm.internal.Ref
import java.math.BigDecimal
import d1.MoneyFormatter
import app.ui.recordlist.ReimburseSummaryHolder

// kind selects which binding runs when the observed value changes
class ModelObserver private constructor(val kind: Int, val source: Any, val target: Any, val extra: Any) : Observer<Any?> {

    /**
     * Each constructor fixes one kind: record money is 3, asset icon 0, asset item money 1, day
     * header 2, reimbursement totals 4 and type icon 5.
     */
    constructor(recordType: RecordType, money: ThemeTextView, item: RecordBean) : this(3, recordType, money, item)

    constructor(item: AssetsAddBean, assetsIcon: ThemeIcon, assetsIconContainer: ThemeRectRelativeLayout) : this(0, item, assetsIcon, assetsIconContainer)

    constructor(money: ThemeTextView, holder: AssetsItemHolder, model: ListItem) : this(1, money, holder, model)

    constructor(item: RecordHeaderBean, dayIncomeMoney: ThemeTextView, dayExpensesMoney: ThemeTextView) : this(2, item, dayIncomeMoney, dayExpensesMoney)

    constructor(holder: ReimburseSummaryHolder, firstRef: Ref.ObjectRef<*>, secondRef: Ref.ObjectRef<*>) : this(4, holder, firstRef, secondRef)

    constructor(item: TypeItem, typeIcon: ThemeIcon, iconContainer: ThemeRectRelativeLayout) : this(5, item, typeIcon, iconContainer)

    override fun onChanged(value: Any?) {
        // The casts rely on the constructor that set kind; a value of the wrong type fails with a
        // ClassCastException.
        when (kind) {
            0 -> {
                val addBean = source as AssetsAddBean
                val assetsIcon = target as ThemeIcon
                val assetsIconContainer = extra as ThemeRectRelativeLayout
                val result = value as AssetsAddBean
                // The selected bean is the emitted value. Icons are matched by image name, so two
                // beans with the same image name are both highlighted.
                if (addBean.imgName == result.imgName) {
                    assetsIcon.setColorMode(0)
                    assetsIconContainer.setColorMode(2)
                } else {
                    assetsIcon.setColorMode(5)
                    assetsIconContainer.setColorMode(1)
                }
            }

            // Hands the emitted string to AssetsItemHolder.bindMoneyText along with the stored
            // text view, holder and item.
            1 -> AssetsItemHolder.bindMoneyText(source as ThemeTextView, target as AssetsItemHolder, extra as ListItem, value as String?)
            2 -> {
                val item = source as RecordHeaderBean
                val dayIncomeMoney = target as ThemeTextView
                val dayExpensesMoney = extra as ThemeTextView
                // The value is not used; the stored header's income and expenses are written again
                // with fixed signs.
                dayIncomeMoney.text = "+" + MoneyFormatter.formatCurrency(item.income)
                dayExpensesMoney.text = "-" + MoneyFormatter.formatCurrency(item.expenses)
            }

            3 -> {
                val bean = source as RecordType
                val recordMoney = target as ThemeTextView
                val record = extra as RecordBean
                // The value is not used. An expense record is shown with a minus sign and color
                // mode 2, and any other type with a plus sign and mode 5.
                if (bean.type == RecordType.TYPE_EXPENSES) {
                    recordMoney.setColorMode(2)
                    recordMoney.text = "-" + MoneyFormatter.formatCurrency(record.money)
                } else {
                    recordMoney.setColorMode(5)
                    recordMoney.text = "+" + MoneyFormatter.formatCurrency(record.money)
                }
            }

            // The references are read when the change arrives, so the latest values they hold are
            // passed on.
            4 -> (source as ReimburseSummaryHolder).onTotalsChanged((target as Ref.ObjectRef<*>).element as BigDecimal, (extra as Ref.ObjectRef<*>).element as BigDecimal, value as String?)
            else -> {
                val typeItem = source as TypeItem
                val typeIcon = target as ThemeIcon
                val iconContainer = extra as ThemeRectRelativeLayout
                val result = value as TypeItem
                // Besides changing the colors, this updates isChecked on the item itself, so the
                // selection stays on the item when its view is bound again.
                typeItem.isChecked = result.imgName == typeItem.imgName
                if (typeItem.isChecked) {
                    typeIcon.setColorMode(0)
                    iconContainer.setColorMode(2)
                } else {
                    typeIcon.setColorMode(5)
                    iconContainer.setColorMode(1)
                }
            }
        }
    }
}
