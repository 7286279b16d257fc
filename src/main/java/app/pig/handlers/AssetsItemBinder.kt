/*
 * Binds one list card in one of two ways, chosen by kind. Kind 0 shows an asset icon that can be
 * picked, and wires it to the shared selection state in AssetsViewModel through a ModelObserver
 * and an AssetsClickHandler. Any other kind fills a ranking row with the asset's icon, name,
 * formatted amount and its share of the total, shown both as a progress bar and as a percentage
 * text.
 */
package app.pig.handlers

import android.widget.TextView
import app.bean.AssetsAddBean
import app.bean.AssetsRankBean
import card.BaseCard
import com.caldazo.pig.R
import com.caldazo.pig.ui.assets.AssetsClickHandler
import com.caldazo.pig.ui.assets.AssetsViewModel
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import model.ListItem
import d1.MoneyFormatter
import java.math.BigDecimal
import java.math.RoundingMode

class AssetsItemBinder(val kind: Int) : BaseCard() {

    protected override fun bind(item: ListItem) {
        when (kind) {
            0 -> {
                val assetsIcon = view.findViewById<ThemeIcon>(R.id.assets_icon)
                val assetsIconContainer = view.findViewById<ThemeRectRelativeLayout>(R.id.assets_icon_container)
                val addBean = item.data as AssetsAddBean
                val model = pContext.getViewModel(AssetsViewModel::class.java)
                val context = assetsIcon.context
                // getIdentifier turns the stored drawable name into a resource id, and returns 0
                // when no drawable has that name.
                assetsIcon.setImageResId(context.resources.getIdentifier(addBean.imgName, "drawable", context.packageName))
                // Each bound icon observes the shared uiState, so tapping one re-colors all of
                // them through ModelObserver kind 0; a rebound icon drops its earlier observer.
                observeUntilRebind(model.uiState, pContext.lifecycleOwner(), ModelObserver(addBean, assetsIcon, assetsIconContainer))
                // The click handler gets the same view model and bean that the observer compares
                // against.
                assetsIconContainer.setOnClickListener(AssetsClickHandler(model, addBean))
            }

            else -> {
                val icon = view.findViewById<ThemeIcon>(R.id.item_icon)
                val name = view.findViewById<TextView>(R.id.name)
                val number = view.findViewById<TextView>(R.id.number)
                val percent = view.findViewById<TextView>(R.id.percent)
                val progress = view.findViewById<ThemeProgressbar>(R.id.progress)
                val rankBean = item.data as AssetsRankBean
                val context = pContext.context()
                icon.setImageResId(context.resources.getIdentifier(rankBean.assets.imgName, "drawable", context.packageName))
                name.text = rankBean.assets.name
                number.text = MoneyFormatter.formatCurrency(rankBean.assets.money)
                progress.setMax(100)
                // percent is a fraction, and toInt truncates: 0.256 becomes 25.6 and then 25 on a
                // 0 to 100 bar.
                progress.setProgress((rankBean.percent.toFloat() * 100).toInt())
                // The text rounds half up to two places, so 0.256 becomes "25.60%" and 0.12345
                // becomes "12.35%".
                percent.text = rankBean.percent.multiply(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "%"
                // A negative balance selects color mode 2, and zero or a positive balance selects
                // mode 5.
                if (rankBean.assets.money < BigDecimal.ZERO) {
                    progress.setColorMode(2)
                } else {
                    progress.setColorMode(5)
                }
            }
        }
    }
}
