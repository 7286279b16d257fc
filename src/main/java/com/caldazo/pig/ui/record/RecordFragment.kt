/*
 * Shows the record list. Four LiveData sources from an activity-scoped RecordRepository are
 * observed, and the companion callbacks store each list in its own field and then call
 * refreshList. refreshList waits until all four fields are non-null. It then either shows the
 * empty container or rebuilds the adapter from the merged records, transfers and reimburses,
 * adding extra items around them. Scrolling updates the assets page view model's visibility flag
 * by comparing the scroll offset with a threshold that initViews computes, so initViews must run
 * before scroll events arrive.
 */
package com.caldazo.pig.ui.record

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.pig.base.BaseFragment
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.ThemeTextView
import app.pig.handlers.ClickRouter
import app.list.RecordUtils
import model.ListItem
import app.assets.state.AssetsPageViewModel
import app.util2.ViewQuery
import app.util2.ViewUtils

open class RecordFragment : BaseFragment() {
    /**
     * Each list stays null until its first delivery, and refreshList treats null as not yet
     * loaded, so nothing is drawn until all four lists have arrived.
     */
    private var records : List<RecordBean>? = null
    private var transfers : List<AssetsTransferRecordWithAssets>? = null
    private var reimburses : List<ReimburseBean>? = null
    private var pendingReimburses : List<ReimburseBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_record
    }

    override fun getFloatButton() = floatButton

    /**
     * Pixel offset up to which the assets flag stays true; for example, a 200 px swipe margin
     * minus a 56 px toolbar title gives 144.
     */
    private var swipeThreshold = 0

    private lateinit var floatButton: View
    private lateinit var homeViewModel: AssetsPageViewModel

    override fun initViews() {
        val baseActivity = activity as PigBaseActivity
        // The view model is scoped to the activity, so this fragment gets the same instance as any
        // other caller that uses the same activity and factory.
        homeViewModel = ViewModelProviders.of(baseActivity, baseActivity.factory())
            .get(AssetsPageViewModel::class.java)
        swipeThreshold =
            resources.getDimensionPixelOffset(R.dimen.swipe_margin_height) - resources.getDimensionPixelOffset(R.dimen.toolbar_title)
        with (ViewQuery(root)) {
            floatButton = findView(R.id.float_container)
            // Clicks on the float container are sent to a ClickRouter that holds this fragment.
            floatButton.setOnClickListener(ClickRouter(this@RecordFragment))
        }

        requireView().findViewById<ThemeTextView>(R.id.empty_tip).text = resources.getString(R.string.record_empty_content)
        requireView().findViewById<ThemeTextView>(R.id.empty_title).text = resources.getString(R.string.record_empty_title)
    }

    override fun observeData() {
        // activity!! throws if the fragment is not attached, and the four observers below are
        // bound to this fragment's lifecycle.
        val budgetViewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(RecordRepository::class.java)
        // Each source gets its own observer index from 0 to 3, and each of the three month queries
        // is called with 3.
        budgetViewModel.getMonthRecords(3).observe(this, RecordListObserver(this, 0))
        budgetViewModel.getMonthTransferRecords(3).observe(this, RecordListObserver(this, 1))
        budgetViewModel.getMonthReimburses(3).observe(this, RecordListObserver(this, 2))
        budgetViewModel.allReimburses.observe(this, RecordListObserver(this, 3))
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Called on every scroll event, so the budget banner's flag toggles as soon as the offset
        // crosses swipeThreshold.
        homeViewModel.assetsVisible = recyclerView.computeVerticalScrollOffset() <= swipeThreshold
    }

    /**
     * These static entry points each store one list and rebuild; passing a null list returns the
     * fragment to the not-loaded state, so refreshList then returns without touching the adapter.
     */
    companion object {
        @JvmStatic
        fun onRecordListChanged(fragment: RecordFragment, list: List<RecordBean>?) {
            fragment.records = list
            fragment.refreshList()
        }

        @JvmStatic
        fun onTransferListChanged(fragment: RecordFragment, list: List<AssetsTransferRecordWithAssets>?) {
            fragment.transfers = list
            fragment.refreshList()
        }

        @JvmStatic
        fun onReimburseChanged(fragment: RecordFragment, list: List<ReimburseBean>?) {
            fragment.reimburses = list
            fragment.refreshList()
        }

        @JvmStatic
        fun onPendingReimburseChanged(fragment: RecordFragment, list: List<ReimburseBean>?) {
            fragment.pendingReimburses = list
            fragment.refreshList()
        }

        @JvmStatic
        fun onAddClicked(fragment: RecordFragment, view: View?) {
            fragment.startActivity(Intent(fragment.root.context, RecordAddActivity::class.java))
        }
    }

    /**
     * Rebuilds the whole list each time instead of diffing; for example, 2 merged rows plus one
     * pending reimburse give 5 items: the 666005 item, the pending item, the 2 rows and the 666006
     * item.
     */
    private fun refreshList() {
        if (records == null || transfers == null || reimburses == null || pendingReimburses == null) return

        // The adapter is cleared before the empty check, so an empty merge leaves it empty;
        // notifyDataSetChanged is only called in the non-empty branch.
        adapter.clearData()
        val list = RecordUtils.mergeRecords(records!!, transfers!!, reimburses!!)
        if (list.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.empty_container).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.empty_container).visibility = View.INVISIBLE
            adapter.insertItem(adapter.getDataSize(), ListItem(666005))
            // The pending item is added only when at least one pending reimburse exists, and it
            // carries the whole pending list.
            if (pendingReimburses!!.isNotEmpty()) {
                adapter.insertItem(adapter.getDataSize(), ListItem(
                    1010, pendingReimburses))
            }
            adapter.insertItems(adapter.getDataSize(), list)
            // The last item carries 180 dp converted to pixels for the current context.
            adapter.insertItem(adapter.getDataSize(), ListItem(666006,
                ViewUtils.dpToPx(180f, context)))
            adapter.notifyDataSetChanged()
        }
    }
}
