/*
 * Shows one record type in a dialog, with its icon, its name and the types from
 * getUsedTypes(recordType.id) in a list that can be reordered by dragging. The view model is taken
 * from the hosting PigBaseActivity, so the context must be one. Each emission from getUsedTypes
 * rebuilds the list and resizes it. A drag sends the new order of the RecordType rows back through
 * reorderTypes.
 */
package com.caldazo.pig.ui.type

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import dialog.CustomDialog
import app.list.ItemMoveCallback
import app.list.RecordPresenterAdapter
import model.ListItem

class TypeDetailDialog(private val recordType: RecordType, context: Context) : CustomDialog(context, R.layout.dialog_type_detail, true, true) {

    init {
        // Casting context to PigBaseActivity throws ClassCastException for any other context. The
        // observer below is tied to the activity's lifecycle, not to the dialog's.
        val viewModel = ViewModelProviders.of((context as PigBaseActivity), context.factory()).get(
            TypeViewModel::class.java
        )
        val adapter = RecordPresenterAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // After a move, only entries of view type 1403 are collected in their current order, so
        // the trailing 1404 entry is never passed to reorderTypes.
        val callback = ItemMoveCallback(adapter) {
            val types = ArrayList<RecordType>()
            for (typeItem in adapter.getData()) {
                if (typeItem.type == 1403) {
                    types.add(typeItem.data as RecordType)
                }
            }
            viewModel.reorderTypes(types)
        }
        ItemTouchHelper(callback).attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))

        viewModel.getUsedTypes(recordType.id).observe(context, Observer {
            bindTypeList(this, context, adapter, viewModel, it)
        })

        findViewById<ThemeIcon>(R.id.type_icon)
            .setImageResId(context.resources
                .getIdentifier(recordType.imgName, "drawable", context.packageName))
        findViewById<ThemeTextView>(R.id.type_name).text = recordType.name

        // Only labels are set here; no click handling is attached in this code.
        setNegativeButton(R.string.delete)
        setPositiveButton(R.string.modify)
    }

    companion object {
        private fun bindTypeList(
            it: TypeDetailDialog,
            context: Context,
            adapter: RecordPresenterAdapter,
            viewModel: TypeViewModel,
            types: List<RecordType>
        ) {
            // At most six and a half rows are shown, the rest scrolls
            val count = (if (types.size > 5) 6.5 else types.size + 1.toDouble()).toFloat()
            val param: ViewGroup.LayoutParams = it
                .findViewById<RecyclerView>(R.id.recycler_view)
                .layoutParams
            val iconHeight = (context as PigBaseActivity)
                .resources
                .getDimension(R.dimen.icon_background)
            val lineHeight = context.resources.getDimension(R.dimen.divider_line_height)
            // One row is the icon plus the divider line plus a divider margin above and below.
            val height = context.resources.getDimension(R.dimen.divider_margin) * 2 +
                    lineHeight +
                    iconHeight
            param.height = (height * count).toInt()
            it.findViewById<RecyclerView>(R.id.recycler_view).layoutParams = param
            // Clearing first keeps repeated emissions from stacking duplicate rows.
            adapter.clear()
            for (typeModel in types) {
                adapter.insert(
                    adapter.getDataSize(),
                    ListItem(1403, typeModel, viewModel)
                )
            }
            adapter.insert(
                adapter.getDataSize(),
                ListItem(1404, it.recordType)
            )
            adapter.notifyDataSetChanged()
        }
    }
}
