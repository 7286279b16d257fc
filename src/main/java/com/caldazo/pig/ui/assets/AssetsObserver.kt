/*
 * Feeds LiveData updates to one of three asset fragments, chosen by a tag that is fixed by
 * whichever constructor built the observer. Tag 0 sets the add screen's icon from the bean's
 * drawable name and focuses the name field. Tag 1 wraps modify records into list items for the
 * summary. Any other tag merges transfer records for the trend list.
 */
package com.caldazo.pig.ui.assets

import android.view.View
import androidx.lifecycle.Observer
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import app.bean.AssetsAddBean
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.AssetsModifyRecord
import com.caldazo.walkr.theme.ThemeEditText
import com.caldazo.walkr.theme.ThemeIcon
import model.ListItem
import app.list.RecordUtils

// the tag tells which kind of owner this observer serves
class AssetsObserver private constructor(
    private val tag: Int,
    private val owner: Any
) : Observer<Any?> {

    constructor(fragment: AssetsAddFragment) : this(0, fragment)

    constructor(fragment: AssetsSummaryFragment) : this(1, fragment)

    constructor(fragment: AssetsTrendFragment) : this(2, fragment)

    /**
     * The incoming data must be the type the tag expects, or the cast throws ClassCastException.
     */
    override fun onChanged(data: Any?) {
        when (tag) {
            0 -> {
                val fragment = owner as AssetsAddFragment

                val asset = data as AssetsAddBean
                (fragment.root.findViewById<View>(R.id.assets_icon) as ThemeIcon).setImageResId(
                    fragment.context!!.resources.getIdentifier(asset.imgName, "drawable", fragment.context!!.packageName)
                )
                (fragment.root.findViewById<View>(R.id.assets_name) as ThemeEditText).requestFocus()
            }
            1 -> {
                val fragment = owner as AssetsSummaryFragment

                val records = data as List<AssetsModifyRecord>
                val items = mutableListOf<ListItem>()
                for (record in records) {
                    // Each record becomes one item, in input order, and every item gets the same
                    // first argument 1203; an empty list shows no items.
                    items.add(ListItem(1203, record))
                }
                fragment.showItems(items)
            }
            else -> {
                val fragment = owner as AssetsTrendFragment

                val assets = data as List<AssetsTransferRecordWithAssets>
                fragment.showItems(RecordUtils.mergeRecords(mutableListOf(), assets, mutableListOf()))
            }
        }
    }
}
