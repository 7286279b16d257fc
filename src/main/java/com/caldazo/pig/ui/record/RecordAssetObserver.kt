/*
 * Sends LiveData values to RecordAddActivity callbacks, with an integer type fixed at construction
 * choosing the callback. Each branch casts the value to the shape that callback expects, so
 * pairing a type with the wrong LiveData fails with a ClassCastException when the first value
 * arrives.
 */
package com.caldazo.pig.ui.record

import androidx.lifecycle.Observer
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.theme.ThemeIcon
import app.list.State
import app.util2.SpHelper

class RecordAssetObserver(private val activity: RecordAddActivity, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(message: Any?) {
        when (type) {
            0 -> {
                // Type 0 shows the asset's drawable, looked up by imgName, and saves its id under
                // "last_assets_id"; a null id throws at the !!.
                val assets = message as Assets
                val iconView = activity.getCachedView(R.id.record_asset) as ThemeIcon
                iconView.imageResId =
                    activity.resources.getIdentifier(assets.imgName, "drawable", activity.packageName)
                SpHelper.putInt("last_assets_id", assets.id!!)
            }
            1 -> {
                val item = message as State<*>
                activity.onRecordUpdated(item)
            }
            2 -> {
                val item = message as State<*>
                activity.onReimburseUpdated(item)
            }
            3 -> {
                val item = message as Boolean
                activity.onReimburseSaved(item)
            }
            4 -> {
                val item = message as Boolean
                activity.onRecordSaved(item)
            }
            5 -> {
                activity.onTransferResult(message as Boolean)
            }
            6 -> {
                val item = message as State<*>
                activity.onRecordAdded(item)
            }
            7 -> {
                val item = message as State<*>
                activity.onReimburseAdded(item)
            }
            // Type 8 accepts a null asset, and any type outside 0 to 8 falls to onAssetsLoaded
            // with a nullable list.
            8 -> activity.onAssetsChanged(message as Assets?)
            else -> activity.onAssetsLoaded(message as List<Assets?>?)
        }
    }
}
