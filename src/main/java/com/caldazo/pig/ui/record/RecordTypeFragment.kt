/*
 * Builds one type page. onViewCreated reads the page's kind, attaches the activity-wide
 * RecordViewModel and observes two type lists through RecordTypeObserver. onTypeListChanged
 * redraws the grid and falls back to the first top-level type. onSubTypeListChanged makes the
 * one-time starting pick, and that pick overrides the fallback. The choice is written to a
 * LiveData in the shared view model, one LiveData per kind.
 */
package com.caldazo.pig.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.list.RecordPresenterAdapter
import app.util2.SpHelper
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.view.WRecyclerView
import model.ListItem

/**
 * One type page of the record entry screen (expenses or income, from "key_type"): a grid of the
 * top-level types of that kind, then the card that opens type management. The types the entry
 * starts with are the edited entry's type, else the last one saved for this kind, else the first.
 */
class RecordTypeFragment : Fragment() {
    private lateinit var viewModel: RecordViewModel
    private val adapter = RecordPresenterAdapter()
    private var type = RecordType.TYPE_EXPENSES
    /**
     * Set once the starting type has been chosen, so later emissions of the full type list never
     * move the selection again.
     */
    private var startPicked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_record_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        type = requireArguments().getInt("key_type", RecordType.TYPE_EXPENSES)
        val activity = requireActivity() as PigBaseActivity
        // Scoped to the activity, not the fragment, so both type pages and the activity share one
        // RecordViewModel and its selections.
        viewModel = ViewModelProviders.of(activity, activity.factory()).get(RecordViewModel::class.java)
        val recyclerView = view.findViewById<WRecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        recyclerView.adapter = adapter
        viewModel.getTypesByKind(type).observe(viewLifecycleOwner, RecordTypeObserver(this, 0))
        viewModel.getTypesByGroup(type).observe(viewLifecycleOwner, RecordTypeObserver(this, 1))
    }

    /**
     * Income pages write to primaryTypes and every other kind to secondaryTypes, so each kind
     * keeps its own selection.
     */
    private fun selectedTypes() = if (type == RecordType.TYPE_INCOME) viewModel.primaryTypes else viewModel.secondaryTypes

    companion object {
        @JvmStatic
        fun newInstance(type: Int): RecordTypeFragment {
            val fragment = RecordTypeFragment()
            val bundle = Bundle()
            bundle.putInt("key_type", type)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun onTypeListChanged(fragment: RecordTypeFragment, list: List<RecordType>?) {
            val items = ArrayList<ListItem>()
            list?.forEach { items.add(ListItem(1000, it)) }
            // The management card always comes last, even when list is null or empty.
            items.add(ListItem(1003, fragment.type))
            fragment.adapter.replaceItems(items)
            fragment.adapter.notifyDataSetChanged()
            // Only fills an empty selection: with types [Food, Rent] and nothing selected yet,
            // Food is chosen, and a later list leaves an existing pick alone.
            if (fragment.selectedTypes().value == null && !list.isNullOrEmpty()) {
                fragment.selectedTypes().value = list[0]
            }
        }

        /**
         * Every type of this kind, sub-types included: picks the starting type by id.
         */
        @JvmStatic
        fun onSubTypeListChanged(fragment: RecordTypeFragment, list: List<RecordType>?) {
            // An empty emission returns before startPicked is set, so it does not use up the one
            // starting pick.
            if (list.isNullOrEmpty()) return
            val vm = fragment.viewModel
            val editedId = vm.recordBean?.recordTypeId ?: vm.reimburseBean?.recordTypeId
            val lastId = SpHelper.getInt(
                if (fragment.type == RecordType.TYPE_INCOME) "last_record_type_income_id" else "last_record_type_expenses_id", -1
            )
            if (fragment.startPicked) return
            fragment.startPicked = true
            // The edited entry's type wins over the last saved one. If neither id is in the list,
            // the selection stays with onTypeListChanged's first-type default.
            val wanted = list.firstOrNull { it.id == editedId } ?: list.firstOrNull { it.id == lastId }
            if (wanted != null) {
                fragment.selectedTypes().value = wanted
            }
        }
    }
}
