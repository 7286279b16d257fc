/*
 * Shows an asset summary list: incoming assets are copied and sorted, then refreshList rebuilds
 * the adapter's items from them. The first item always carries the whole list, followed by one
 * rank entry per listed asset with its share of a total, each trailed by a spacer item. Whether
 * non-negative assets or debts are ranked depends on the view model's loaded flag, which is
 * observed alongside assetsList through AssetsPieObserver. The view model comes from the activity
 * scope, so it is shared with the host.
 */
package com.caldazo.pig.ui.assets

import androidx.lifecycle.ViewModelProviders
import app.pig.base.BaseFragment
import app.bean.AssetsListBean
import app.bean.AssetsRankBean
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.theme.ThemeTabToolbar
import model.ListItem
import app.util2.ViewUtils
import java.math.BigDecimal

class AssetsFragment2 : BaseFragment() {

    fun onBalanceVisibilityChanged(show: Boolean) {
        refreshList()
    }

    private var assetList:ArrayList<Assets>? = null
    private lateinit var viewModel: AssetsViewModel

    /**
     * Builds a fresh copy each time, so sorting never reorders the caller's list; lists of zero or
     * one item skip the sort.
     */
    fun onAssetsLoaded(assets: List<Assets>) {
        assetList = ArrayList()
        assetList!!.addAll(assets)
        assetList?.let {
            if (it.size > 1) {
                it.sortWith(MoneyAbsComparator())
            }
        }
        refreshList()
    }

    /**
     * Does nothing until assets have arrived; viewModel must already have been set by initViews.
     */
    private fun refreshList() {
        if (assetList == null) return
        val dividerMargin = ViewUtils.dpToPx(66f, context)
        val dividerHeight = ViewUtils.dpToPx(16f, context)

        val list = mutableListOf<ListItem>()
        list.add(
            ListItem(1205).apply {
                data = AssetsListBean(assetList!!)
            }
        )

        // Only strictly positive balances make up the total, yet zero balances are still listed
        // with share 0. Example: 300, 100 and -50 give a total of 400 and shares 0.7500 and
        // 0.2500, while -50 is skipped.
        if (viewModel.loaded.value == true) {
            // 非负资产占正资产总额的比例
            var total = BigDecimal.ZERO
            for (asset in assetList!!) {
                if (asset.money > BigDecimal.ZERO) {
                    total = total.add(asset.money)
                }
            }
            for (asset in assetList!!) {
                if (asset.money < BigDecimal.ZERO) continue
                list.add(
                    ListItem(1206).apply {
                        data = AssetsRankBean(
                            asset,
                            if (total > BigDecimal.ZERO) {
                                // Four decimal places with half-even rounding; the zero check
                                // guards against dividing by zero when no balance is positive.
                                asset.money.divide(total, 4, BigDecimal.ROUND_HALF_EVEN)
                            } else {
                                BigDecimal.ZERO
                            }
                        )
                    }
                )
                list.add(
                    ListItem(666007).apply {
                        data = dividerMargin
                        extra = dividerHeight
                    }
                )
            }
        } else {
            // 负债占负债总额的比例
            var total = BigDecimal.ZERO
            // Debts are summed by absolute value: -30 and -10 give a total of 40 and shares 0.7500
            // and 0.2500.
            for (asset in assetList!!) {
                if (asset.money < BigDecimal.ZERO) {
                    total = total.add(asset.money.abs())
                }
            }
            for (asset in assetList!!) {
                if (asset.money >= BigDecimal.ZERO) continue
                list.add(
                    ListItem(1206).apply {
                        data = AssetsRankBean(
                            asset,
                            if (total > BigDecimal.ZERO) {
                                asset.money.abs().divide(total, 4, BigDecimal.ROUND_HALF_EVEN)
                            } else {
                                BigDecimal.ZERO
                            }
                        )
                    }
                )
                list.add(
                    ListItem(666007).apply {
                        data = dividerMargin
                        extra = dividerHeight
                    }
                )
            }
        }

        // Each rank entry ends with a spacer, so this drops the trailing one; with no rank entries
        // the list holds only the first item and is left as is.
        if (list.size > 1)
            list.removeAt(list.size - 1) // 去除最后一个间隔条。

        listAdapter().setItems(list)
        listAdapter().refresh()
    }

    override fun observeData() {
        viewModel.assetsList.observe(this, AssetsPieObserver(this, 0))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_toolbar
    }

    override fun initViews() {
        val dividerItem = ListItem(666006)
        dividerItem.data = context!!.resources.getDimensionPixelOffset(R.dimen.margin_large)
        listAdapter().addTopItem(dividerItem)

        val dividerItem1 = ListItem(666006)
        dividerItem1.data = context!!.resources.getDimensionPixelOffset(R.dimen.margin_large)
        listAdapter().addBottomItem(dividerItem1)

        // Scoped to the activity, so this fragment shares one AssetsViewModel instance with its
        // activity and that activity's other fragments.
        viewModel = ViewModelProviders.of(activity!!, factory())[AssetsViewModel::class.java]

        view!!.findViewById<ThemeTabToolbar>(R.id.toolbar).bindContent(
            null,
            ThemeTabToolbar.SimpleToolbarContent(resources.getString(R.string.assets_summary))
        )

        viewModel.loaded.observe(this, AssetsPieObserver(this, 1))
    }

}
