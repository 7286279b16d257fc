/*
 * Builds and shows a list of the user's assets and manages a floating menu for adding assets and
 * transferring between them. Loaded assets are copied into assetsList, and each data or setting
 * change triggers rebuildItems. rebuildItems clears the adapter and refills it with a header, an
 * optional pie chart, ranked share rows, a spacer and one item per asset. Dragging an item
 * renumbers the adapter items and saves the new order through AssetsViewModel. The floating button
 * toggles an animated menu; the expanded and animating flags make back presses close the menu and
 * stop animations from overlapping.
 */
package com.caldazo.pig.ui.assets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.pig.base.BaseFragment
import app.bean.AssetsListBean
import app.bean.AssetsRankBean
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.presenter.MixedLayoutManager
import app.assets.state.AssetsPageViewModel
import app.list.ItemMoveCallback
import model.ListItem
import app.util2.ViewQuery
import app.util2.ViewUtils
import java.math.BigDecimal

class AssetsFragment : BaseFragment() {

    /**
     * Updated at the start of animateFloatMenu, not when the animation ends, so it already holds
     * the target state while the animation runs.
     */
    private var expanded = false
    /**
     * Stays true from animateFloatMenu until ToggleAnimatorListener.onAnimationEnd clears it; any
     * toggle requested in between is dropped.
     */
    private var animating = false
    private lateinit var viewQuery: ViewQuery
    private lateinit var floatButton: View
    private var scrollThreshold: Int = 0

    private lateinit var assetsViewModel: AssetsViewModel

    private lateinit var homeViewModel: AssetsPageViewModel
    /**
     * Keeps the assets in the order they were received; rebuildItems sorts a separate copy, so
     * this order alone decides the trailing per-asset items and their indices.
     */
    private val assetsList: MutableList<Assets> = mutableListOf()

    private val floatClickListener = AssetsFragmentClickListener(this, 0)
    private val functionClickListener = AssetsFragmentClickListener(this, 1)

    companion object {

        @JvmStatic
        fun onAssetsLoaded(fragment: AssetsFragment, assetsList: List<Assets>) {
            fragment.assetsList.clear()
            fragment.assetsList.addAll(assetsList)
            fragment.rebuildItems()
        }

        @JvmStatic
        fun onAssetsStateChanged(fragment: AssetsFragment, value: Boolean) {
            fragment.rebuildItems()
        }

        @JvmStatic
        fun onHomeStateChanged(fragment: AssetsFragment, pieEnabled: Boolean) {
            fragment.rebuildItems()
        }

        @JvmStatic
        fun onFloatButtonClick(fragment: AssetsFragment, view: View) {
            // Has no effect while an animation is running, because animateFloatMenu returns early.
            fragment.animateFloatMenu(!fragment.expanded)
        }

        @JvmStatic
        fun onAddOrTransferClick(fragment: AssetsFragment, view: View) {
            when {
                view.id == R.id.assets_add -> fragment.startActivity(Intent(fragment.requireView().context, AssetsAddActivity::class.java))
                view.id == R.id.assets_transfer -> fragment.startActivity(Intent(fragment.requireView().context, AssetsTransferActivity::class.java))
            }
            fragment.animateFloatMenu(false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_assets
    }

    override fun getFloatButton(): View? {
        return floatButton
    }

    /**
     * While the menu is expanded, back only closes it; if an animation is still running, that
     * request is dropped and the back press is still consumed.
     */
    override fun onBackPressed() {
        if (expanded) {
            animateFloatMenu(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun initViews() {
        // Scoped to the activity, so observeData gets this same instance.
        assetsViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(AssetsViewModel::class.java)

        // Uses two spans: items of type 1201 take one span and all other items take the full
        // width. The !! throws if a position has no item.
        recyclerView.layoutManager = object : MixedLayoutManager(requireContext(), 2, adapter) {
            override fun isFullSpan(position: Int): Boolean {
                return adapter.getItem(position)!!.type != 1201
            }
        }
        // The footer carries its height in pixels as its data.
        val footer = ListItem(666006)
        footer.data = requireContext().resources.getDimensionPixelOffset(R.dimen.pig_bottom_footer)
        adapter.setFooter(footer)

        // 拖动排序后重新编号并保存新顺序
        val callback = ItemMoveCallback(adapter) {
            // Collects every item whose data is an Assets object, in the adapter order after the
            // drag; rank rows hold AssetsRankBean and are skipped. Only items of type 1201 get a
            // new extra index, counted from 0.
            val assetsList = ArrayList<Assets>()
            var newIndex = 0
            for (item in adapter.items) {
                val assets = item.data
                if (assets is Assets) {
                    assetsList.add(assets)
                }
                if (item.type == 1201) {
                    item.extra = newIndex++
                }
            }
            // The empty observer only keeps the returned LiveData active for this fragment's
            // lifecycle; its result is ignored.
            assetsViewModel.updateAssetsList(assetsList).observe(this@AssetsFragment, Observer { })
        }
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)

        // Requires the host activity to be a PigBaseActivity; any other activity throws a
        // ClassCastException here.
        homeViewModel = ViewModelProvider(requireActivity() as PigBaseActivity, (requireActivity() as PigBaseActivity).store).get(AssetsPageViewModel::class.java)

        // Example: with swipe_margin_height at 200px and toolbar_title at 56px, the threshold is
        // 144px.
        scrollThreshold = requireContext().resources.getDimensionPixelOffset(R.dimen.swipe_margin_height) -
                requireContext().resources.getDimensionPixelOffset(R.dimen.toolbar_title)
        viewQuery = ViewQuery(requireView())
        floatButton = viewQuery.findView(R.id.float_container)
        floatButton.setOnClickListener(floatClickListener)
        requireView().findViewById<RelativeLayout>(R.id.assets_add).setOnClickListener(functionClickListener)
        requireView().findViewById<RelativeLayout>(R.id.assets_transfer).setOnClickListener(functionClickListener)

        homeViewModel.layoutSingle.observe(this, AssetsFragmentObserver(this, 1))
        assetsViewModel.pieEnabled.observe(this, AssetsFragmentObserver(this, 2))
    }

    override fun observeData() {
        // Looks up the activity-scoped view model again instead of using the field, so this call
        // does not need initViews to have run first.
        ViewModelProvider(requireActivity(), viewModelFactory).get(AssetsViewModel::class.java).assetsList.observe(this, AssetsFragmentObserver(this, 3))
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Recomputed on every scroll event: true while the list has scrolled no further than
        // scrollThreshold.
        homeViewModel.summaryVisible = rv.computeVerticalScrollOffset() <= scrollThreshold
    }

    /**
     * Reads both view models, so it must only run after initViews has set them. The whole list is
     * rebuilt from scratch each time.
     */
    private fun rebuildItems() {
        adapter.clear()

        val itemHeader = ListItem(666005)
        adapter.insert(adapter.endPosition, itemHeader)

        val space = ListItem(1207)
        adapter.insert(adapter.endPosition, space)

        // 按照金额排序
        val tosort = mutableListOf<Assets>()
        tosort.addAll(assetsList)
        // Sorts by absolute amount, largest first. Example: [50, -200, 120] becomes [-200, 120,
        // 50].
        if (tosort.size > 1) {
            tosort.sortWith(BigDecimalMoneyComparator())
        }

        // 添加饼图
        if (assetsViewModel.pieEnabled.value == true) {
            val piechart = ListItem(1204)
            piechart.data = AssetsListBean(tosort)
            adapter.insert(adapter.endPosition, piechart)
        }

        // 资产与负债分别按占比排列，条目之间插入分隔条
        val rank = mutableListOf<ListItem>()
        val dividerPaddingStart = ViewUtils.dpToPx(66f, requireContext())
        val dividerPaddingEnd= ViewUtils.dpToPx(16f, requireContext())
        // Only positive balances count toward the asset total; zero balances still get a row, with
        // a share of zero.
        var totalAssets = BigDecimal.ZERO
        for (a in tosort) {
            if (a.money > BigDecimal.ZERO) {
                totalAssets = totalAssets.add(a.money)
            }
        }
        for (a in tosort) {
            if (a.money >= BigDecimal.ZERO) {
                val item = ListItem(1206)
                // Share = money / total, rounded half-even to 4 decimals. Example: 120 / 170 gives
                // 0.7059. If every balance is zero, the total is zero and every share is set to
                // zero, which avoids dividing by zero.
                item.data = if (totalAssets > BigDecimal.ZERO) AssetsRankBean(a, a.money.divide(totalAssets, 4, BigDecimal.ROUND_HALF_EVEN)) else AssetsRankBean(a, BigDecimal.ZERO)
                rank.add(item)

                val divider = ListItem(666007)
                divider.data = dividerPaddingStart
                divider.extra = dividerPaddingEnd
                rank.add(divider)
            }
        }
        // Debts are summed as absolute values, so a single debt of -200 gives a total of 200 and a
        // share of 1.0000.
        var totalDebt = BigDecimal.ZERO
        for (a in tosort) {
            if (a.money < BigDecimal.ZERO) {
                totalDebt = totalDebt.add(a.money.abs())
            }
        }
        for (a in tosort) {
            if (a.money < BigDecimal.ZERO) {
                val item = ListItem(1206)
                item.data = if (totalDebt > BigDecimal.ZERO) AssetsRankBean(a, a.money.abs().divide(totalDebt, 4, BigDecimal.ROUND_HALF_EVEN)) else AssetsRankBean(a, BigDecimal.ZERO)
                rank.add(item)

                val divider = ListItem(666007)
                divider.data = dividerPaddingStart
                divider.extra = dividerPaddingEnd
                rank.add(divider)
            }
        }
        // Drops the divider after the last row, so the rank block never ends with a divider; an
        // empty list is left as it is.
        if (rank.isNotEmpty()) {
            rank.removeAt(rank.size - 1)
        }
        adapter.insertAll(adapter.endPosition, rank)

        val bottomSpace = ViewUtils.dpToPx(30f, requireContext())
        adapter.insert(adapter.endPosition, ListItem(666006, bottomSpace))

        adapter.insert(adapter.endPosition, ListItem(1208))
        // Single layout adds type 1200 items without an index. Otherwise type 1201 items carry
        // their position in assetsList, which the drag callback later renumbers.
        if (homeViewModel.layoutSingle.value == true) {
            for (a in assetsList) {
                adapter.insert(adapter.endPosition, ListItem(1200, a))
            }
        } else {
            for ((index, a) in assetsList.withIndex()) {
                adapter.insert(adapter.endPosition, ListItem(1201, a, index))
            }
        }
        // 准备全局刷新
        adapter.refresh()
    }

    /**
     * Runs the four animators together. The icon rotates between 0 and 135 degrees. The container
     * and the add button move by (buttonLength + buttonDis) / 2, and the transfer button moves a
     * further buttonDis. Example: with widths 56 and 40, the offsets are 48px and 88px. Opening
     * animates from these offsets back to 0, and closing animates the other way.
     */
    private fun animateFloatMenu(expanded: Boolean) {
        if (animating) return
        animating = true
        this.expanded = expanded
        val floatIcon = viewQuery.findView<View>(R.id.float_icon)
        val functionContainer = viewQuery.findView<View>(R.id.function_container)
        val assetsAdd = viewQuery.findView<View>(R.id.assets_add)
        val assetsTransfer = viewQuery.findView<View>(R.id.assets_transfer)
        val buttonLength = floatButton.width
        val buttonDis = assetsAdd.width
        val duration = 500
        val animator1 = ObjectAnimator.ofFloat(floatIcon, "rotation",
                (if (expanded) 0 else 45 * 3).toFloat(),
                (if (!expanded) 0 else 45 * 3).toFloat())
        val animator2 = ObjectAnimator.ofFloat(functionContainer, "translationY",
                if (expanded) (buttonLength + buttonDis) / 2f else 0f,
                if (expanded) 0f else (buttonLength + buttonDis) / 2f)
        animator2.duration = duration.toLong()
        val animator3 = ObjectAnimator.ofFloat(assetsAdd, "translationY",
                if (expanded) (buttonLength + buttonDis) / 2f else 0f,
                if (expanded) 0f else (buttonLength + buttonDis) / 2f)
        animator3.duration = duration.toLong()
        val animator4 = ObjectAnimator.ofFloat(assetsTransfer, "translationY",
                if (expanded) (buttonLength + buttonDis) / 2f + buttonDis else 0f,
                if (expanded) 0f else (buttonLength + buttonDis) / 2f + buttonDis)
        animator4.duration = duration.toLong()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2, animator3, animator4)
        animatorSet.addListener(ToggleAnimatorListener(functionContainer, expanded, this))
        animatorSet.start()
    }

    /**
     * Makes the container visible at the start in both directions so the closing motion can be
     * seen. At the end it hides the container if the menu closed, then clears animating so the
     * next toggle is accepted.
     */
    private class ToggleAnimatorListener(private val container: View,
                                         private val expanded: Boolean,
        private val fragment: AssetsFragment) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            container.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            container.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
            fragment.animating = false
        }
    }

    /**
     * Orders by absolute money, largest first, whether the amount is an asset or a debt; the sort
     * is stable, so equal amounts keep their input order.
     */
    private class BigDecimalMoneyComparator : Comparator<Assets> {
        override fun compare(assets1: Assets, assets2: Assets): Int {
            return compareValues(assets2.money.abs(), assets1.money.abs())
        }
    }
}
