/*
 * Provides the screen for creating a new asset. initViews sets the toolbar title and gives the two
 * buttons dispatch listeners that differ only by index. initData fills the adapter with seventeen
 * icon choices between spacer items, seeds the activity-scoped view model's uiState with the first
 * choice, and observes it. saveAssets reads the form together with the icon name held in uiState,
 * so it relies on initData having assigned viewModel and set that value. Only then can it build
 * and insert an Assets and close the host activity.
 */
package com.caldazo.pig.ui.assets

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import app.pig.base.BaseFragment
import app.bean.AssetsAddBean
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.presenter.MixedLayoutManager
import com.caldazo.walkr.theme.ThemeEditText
import com.caldazo.walkr.theme.ThemeTabToolbar
import d1.MoneyFormatter
import model.ListItem
import app.util2.AnimationHelper
import app.util2.ViewQuery

class AssetsAddFragment : BaseFragment() {

    private lateinit var viewModel: AssetsViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_assets
    }

    override fun initViews() {
        val toolbar = ViewQuery(root).getView(R.id.toolbar) as ThemeTabToolbar
        toolbar.bindContent(null, ThemeTabToolbar.SimpleToolbarContent(context!!.getString(R.string.assets_add_title)))

        // The two buttons are told apart only by this index: 0 for the positive button and 1 for
        // the negative one.
        root.findViewById<View>(R.id.button_positive).setOnClickListener(DispatchClickListener(this, DEFAULT_INDEX))
        root.findViewById<View>(R.id.button_negative).setOnClickListener(DispatchClickListener(this, DEFAULT_INDEX + 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Both fields are checked before anything returns, so when both are empty both shake at
         * once.
         */
        fun saveAssets(activity: AssetsAddFragment, view: View) {
            var isCorrect = true

            val assetsName = activity.root.findViewById<ThemeEditText>(R.id.assets_name)
            if (assetsName.text.isNullOrEmpty()) {
                isCorrect = false
                AnimationHelper.shake(assetsName)
            }

            val assetsAmount = activity.root.findViewById<ThemeEditText>(R.id.assets_money)
            if (assetsAmount.text.isNullOrEmpty()) {
                isCorrect = false
                AnimationHelper.shake(assetsAmount)
            }

            if (isCorrect) {
                val assetsRemark = activity.root.findViewById<ThemeEditText>(R.id.assets_remark)
                // The icon comes from uiState, which initData seeds with the first choice, so the
                // !! holds even if no icon was tapped; the same converted amount text fills both
                // of the last two arguments.
                val assets = Assets(assetsName.text.toString(), activity.viewModel.uiState.value!!.imgName, 0,
                    assetsRemark.text.toString(),
                    MoneyFormatter.amountU(assetsAmount.text.toString()),
                    MoneyFormatter.amountU(assetsAmount.text.toString()))
                activity.viewModel.insertAssets(assets)
                // The host activity closes only after the insert call; the safe call makes this a
                // no-op when the fragment is detached.
                activity.activity?.finish()
            }
        }
    }

    override fun initData() {
        recyclerView.layoutManager = MixedLayoutManager(context!!, 5, adapter)
        // The view model is scoped to the host activity, so other fragments of that activity see
        // the same uiState.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(AssetsViewModel::class.java)
        val assetsList = arrayListOf<AssetsAddBean>().apply {
            add(AssetsAddBean("assets_cash"))
            add(AssetsAddBean("assets_card"))
            add(AssetsAddBean("assets_funding"))
            add(AssetsAddBean("assets_stock"))
            add(AssetsAddBean("assets_bond"))
            add(AssetsAddBean("assets_safe"))
            add(AssetsAddBean("assets_sale"))
            add(AssetsAddBean("assets_hourse"))
            add(AssetsAddBean("assets_insurance"))
            add(AssetsAddBean("assets_trans"))
            add(AssetsAddBean("assets_alipay"))
            add(AssetsAddBean("assets_jingdong"))
            add(AssetsAddBean("assets_wechat"))
            add(AssetsAddBean("assets_dou"))
            add(AssetsAddBean("assets_kuai"))
            add(AssetsAddBean("assets_wangwang"))
            add(AssetsAddBean("assets_other"))
        }
        (viewModel.uiState as MutableLiveData<AssetsAddBean>).value = assetsList[DEFAULT_INDEX]

        // 666006 is the spacer item type
        val margin = ListItem(666006)
        // One spacer instance serves as both header and footer.
        adapter.addHeader(margin)
        adapter.addFooter(margin)

        // 1202 is the item type of one selectable asset icon
        assetsList.forEach {
            val item = ListItem(1202)
            item.data = it
            // Inserting at endPosition each time keeps the icons in list order.
            adapter.insertItem(adapter.endPosition, item)
        }
        // The adapter is notified once, after all seventeen inserts.
        adapter.notifyChanged()

        viewModel.uiState.observe(this, AssetsObserver(this))
    }
}
