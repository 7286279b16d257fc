/*
 * Provides one observer class for several of the detail activity's LiveData streams. The type
 * given at construction decides both how the untyped value is cast and which handler receives it.
 * Because of this, pairing a type with the wrong stream throws a ClassCastException on the first
 * update. Type 2 is handled here: it fills the header views directly instead of calling a static
 * handler.
 */
package com.caldazo.pig.ui.assets

import android.view.View
import androidx.lifecycle.Observer
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import d1.MoneyFormatter
import model.ListItem

class AssetsDetailObserver(private val activity: AssetsDetailActivity,
                           private val type: Int): Observer<Any> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> AssetsDetailActivity.updateSummary(activity, t as List<ListItem>)
            1 -> AssetsDetailActivity.updateRecords(activity, t as Assets)
            2 -> {
                // A null asset leaves the header showing whatever it held before.
                val assets = t as Assets?
                if (assets != null) {
                    activity.findViewById<ThemeIcon>(R.id.assets_icon)
                        .setImageResId(activity.resources.getIdentifier(assets.imgName, "drawable", activity.packageName))
                    activity.findViewById<ThemeTextView>(R.id.assets_name).text = assets.name
                    activity.findViewById<ThemeTextView>(R.id.money).text = MoneyFormatter.formatCurrency(assets.money)
                    // An empty remark collapses its view entirely; otherwise the view is made
                    // visible again before its text is set.
                    if (assets.remark.isEmpty()) {
                        activity.findViewById<ThemeTextView>(R.id.remark).visibility = View.GONE
                    } else {
                        activity.findViewById<ThemeTextView>(R.id.remark).visibility = View.VISIBLE
                        activity.findViewById<ThemeTextView>(R.id.remark).text = assets.remark
                    }
                }
            }
            3 -> AssetsDetailActivity.updateReimburses(activity, t as List<ReimburseBean>)
            4 -> AssetsDetailActivity.updateTransfers(activity, t as List<RecordBean>)
            5 -> AssetsDetailActivity.updateModifyRecords(activity, t as List<RecordBean>)
            6 -> AssetsDetailActivity.updateTrend(activity, t as List<RecordBean>)
            else -> AssetsDetailActivity.updateListItems(activity, t as List<ListItem>)
        }
    }

}
