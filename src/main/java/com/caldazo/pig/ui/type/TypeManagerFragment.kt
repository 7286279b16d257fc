/*
 * Lists the record types of one kind, taken from key_type, and lets them be reordered by dragging.
 * Each emission from getTypes clears the list and rebuilds it. A drag only sets needsRefresh, and
 * onPause then sends the whole current order to reorderTypes. The floating button opens
 * TypeAddActivity for the same kind.
 */
package com.caldazo.pig.ui.type

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import app.pig.base.BaseFragment
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.ThemeIcon
import app.list.ItemMoveCallback
import model.ListItem
import app.util2.ViewQuery

class TypeManagerFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_type_manager

    private var type = RecordType.TYPE_EXPENSES
    /**
     * Once set by a drag it stays true, so every later onPause sends the order again.
     */
    private var needsRefresh = false
    private lateinit var floatButton: View
    private lateinit var viewModel: TypeViewModel

    override fun getFloatButton(): View? {
        return floatButton
    }

    override fun onPause() {
        super.onPause()
        // Persist the order after the list was rearranged by dragging
        if (needsRefresh) {
            val types = mutableListOf<RecordType>()
            // Every data entry is cast to RecordType; the spacer header and footer added in
            // initViews are expected to sit outside getData().
            for (item in adapter.getData()) {
                types.add(item.data as RecordType)
            }
            viewModel.reorderTypes(types)
        }
    }

    override fun initViews() {
        type = arguments!!.getInt("key_type", RecordType.TYPE_EXPENSES)
        // Drag callback only marks the list as changed; saving happens in onPause().
        val callback = ItemMoveCallback(adapter) { needsRefresh = true }
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)

        val headerHeight = context!!.resources.getDimensionPixelOffset(R.dimen.header_height)
        // The same spacer, header_height tall, sits above and below the list.
        adapter.addHeader(ListItem(666006, headerHeight, 0))
        adapter.addFooter(ListItem(666006, headerHeight, 0))
        floatButton = ViewQuery(root).findView<View>(R.id.float_container)
        floatButton.findViewById<ThemeIcon>(R.id.float_icon).setImageResId(R.drawable.icon_add)
        floatButton.setOnClickListener { onAddClick(this, it) }
    }

    override fun initData() {
        // Shares the activity's TypeViewModel, so both pager tabs observe the same instance.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(TypeViewModel::class.java)
        viewModel.getTypes(type).observe(this, Observer { updateTypeList(this, it) })
    }

    companion object {

        fun updateTypeList(it: TypeManagerFragment, list: List<RecordType>) {
            it.adapter.clear()
            for (typeItem in list) {
                it.adapter.insert(
                    it.adapter.getDataSize(),
                    ListItem(1402, typeItem, it.adapter)
                )
            }
            it.adapter.notifyDataSetChanged()
        }

        @Suppress("UNUSED_PARAMETER")
        fun onAddClick(it: TypeManagerFragment, v: View) {
            // Only the kind is passed, which starts the add screen for a new type.
            val intent = Intent(it.context, TypeAddActivity::class.java)
            intent.putExtra("key_type", it.type)
            it.context!!.startActivity(intent)
        }
    }
}
