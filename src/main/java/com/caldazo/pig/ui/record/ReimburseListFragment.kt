/*
 * Shows the reimbursement records for one state, taken from the fragment argument
 * "key_reimburse_state", and switches between that list and an empty-state view. initViews reads
 * the state and picks the empty tip text. initData then uses the same state to observe records
 * from an activity-scoped RecordRepository. If initData ran before initViews, it would query the
 * default not-reimbursed state.
 */
package com.caldazo.pig.ui.record

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.util2.AnimationHelper
import app.pig.base.BaseFragment
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Reimburse
import com.caldazo.walkr.theme.ThemeTextView
import app.list.RecordUtils
import model.ListItem

class ReimburseListFragment : BaseFragment() {

    private var reimburseState = Reimburse.STATE_NOT_REIMBURSE

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_empty
    }

    override fun initViews() {
        // A missing key keeps the not-reimbursed default. Any other value gets the reimbursed
        // empty text below.
        reimburseState = arguments!!.getInt("key_reimburse_state", Reimburse.STATE_NOT_REIMBURSE)
        if (reimburseState == Reimburse.STATE_NOT_REIMBURSE) {
            requireView().findViewById<ThemeTextView>(R.id.empty_tip).text = resources.getString(R.string.reimburse_not_empty)
        } else {
            requireView().findViewById<ThemeTextView>(R.id.empty_tip).text = resources.getString(R.string.reimburse_reimbursed_empty)
        }
    }

    override fun initData() {
        val dividerHeight = context!!.resources.getDimensionPixelOffset(R.dimen.divider_large_height)

        // Scoping to the activity lets every fragment of that activity share one RecordRepository
        // instance.
        val viewModel: RecordRepository = ViewModelProviders.of(activity!!, viewModelFactory).get(RecordRepository::class.java)
        viewModel.getReimburses(reimburseState).observe(this, Observer { reimburses ->
            val merged = RecordUtils.mergeRecords(ArrayList(), ArrayList(), reimburses)
            adapter.setItems(merged)

            // Dividers are added only to a non-empty result, so an empty one stays at zero items
            // and the empty view below is shown.
            if (merged.isNotEmpty()) {
                // divider rows before and after the list
                adapter.addItem(0, ListItem(666006, dividerHeight, 0))
                // itemCount already counts the top divider, so this appends at the very end: 3
                // records become 5 rows, with dividers at 0 and 4.
                adapter.addItem(adapter.itemCount, ListItem(666006, dividerHeight, 0))
            }
            adapter.notifyDataSetChanged()

            if (merged.isEmpty()) {
                requireView().findViewById<View>(R.id.empty_container).visibility = View.VISIBLE
                val emptyContainer = requireView().findViewById<View>(R.id.empty_container)
                emptyContainer.visibility = View.VISIBLE
                emptyContainer.startAnimation(AnimationUtils.loadAnimation(emptyContainer.context, com.caldazo.walkr.R.anim.alpha_in))
            } else {
                // Fading out only when the view is visible keeps repeated non-empty updates from
                // replaying the animation.
                if (requireView().findViewById<View>(R.id.empty_container).visibility == View.VISIBLE) {
                    AnimationHelper.fadeOut(requireView().findViewById(R.id.empty_container))
                    requireView().findViewById<View>(R.id.empty_container).visibility = View.INVISIBLE
                }
            }
        })
    }
}
