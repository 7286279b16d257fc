/*
 * Binds an assets card to the AssetsViewModel. The assets and liabilities containers get
 * ToggleClickListener with ids 0 and 1. The model's loaded value is then observed, so
 * AssetsPieObserver redraws the pie and hint views from this card's AssetsListBean.
 */
package app.pig.handlers

import app.bean.AssetsListBean
import card.BaseCard
import com.caldazo.pig.R
import com.caldazo.pig.ui.assets.AssetsViewModel
import com.caldazo.walkr.math.MathPieChartView
import com.caldazo.walkr.math.MathPieHintView
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import model.ListItem

class AssetsPieHolder : BaseCard() {
    override fun bind(model: ListItem) {
        val assetsContainer = itemView.findViewById<ThemeRectRelativeLayout>(R.id.assets_container)
        val liabilitiesContainer =
            itemView.findViewById<ThemeRectRelativeLayout>(R.id.liabilities_container)
        val pieChart = itemView.findViewById<MathPieChartView>(R.id.pie_chart)
        val hitView = itemView.findViewById<MathPieHintView>(R.id.hit_view)
        // The item's data must be an AssetsListBean, or the cast throws ClassCastException.
        val bean = model.data as AssetsListBean

        val viewModel = pContext.getViewModel(AssetsViewModel::class.java)
        assetsContainer.setOnClickListener(ToggleClickListener(viewModel, 0))
        liabilitiesContainer.setOnClickListener(ToggleClickListener(viewModel, 1))
        // Each bind registers a new observer, tied to the lifecycle owner of the context.
        viewModel.loaded.observe(
            pContext.lifecycleOwner(),
            AssetsPieObserver(assetsContainer, liabilitiesContainer, bean, pieChart, hitView)
        )
    }
}
