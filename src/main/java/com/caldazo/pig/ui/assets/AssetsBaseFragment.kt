/*
 * Provides a base tab fragment that shows one asset's lists in a recycler with an empty view.
 * initViews takes the Assets from the "key_assets" argument, and subclasses use its id in
 * initData. showItems replaces all adapter contents on every call.
 */
package com.caldazo.pig.ui.assets

import android.view.View
import app.pig.base.BaseFragment
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import model.ListItem

open class AssetsBaseFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.layout_recycler_view_with_empty
    }

    lateinit var assets: Assets

    override fun initViews() {
        // This throws if the arguments or the "key_assets" entry are missing.
        assets = arguments!!.getSerializable("key_assets") as Assets
    }

    fun showItems(items: List<ListItem>) {
        adapter.clearItems()

        // An empty list shows only the empty view, with no spacers, so the list area stays blank.
        if (items.isEmpty()) {
            root.findViewById<View>(R.id.empty_container).setVisibility(View.VISIBLE)
        } else {
            // INVISIBLE, not GONE, keeps the empty view's space in the layout.
            root.findViewById<View>(R.id.empty_container).setVisibility(View.INVISIBLE)
            // 666006 is the spacer item type, its data is the height in pixels
            val marginLarge = ListItem(666006, context!!.resources.getDimensionPixelOffset(R.dimen.divider_large_height))
            adapter.insertItem(adapter.itemCount, marginLarge)
            adapter.insertItems(adapter.itemCount, items)
            val marginXXLarge = ListItem(666006, context!!.resources.getDimensionPixelOffset(R.dimen.pig_bottom_footer))
            adapter.insertItem(adapter.itemCount, marginXXLarge)
        }

        adapter.notifyChanged()
    }

}
