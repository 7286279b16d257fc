/*
 * Routes LiveData updates of the transfer page into RecordTransFragment's views. One class serves
 * several observers, and the type each is built with picks its branch. Each call looks its views
 * up again by id through requireView, so it throws IllegalStateException if it fires while the
 * fragment has no view.
 */
package com.caldazo.pig.ui.record

import androidx.lifecycle.Observer
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.theme.ThemeBreakTextView
import com.caldazo.walkr.theme.ThemeIcon
import app.util2.AnimationHelper

/**
 * type picks the action: 0 and 1 fill the from and to asset views, 2 and 3 animate those names,
 * and any other value renders a list of assets.
 */
class RecordTransObserver(val fragment: RecordTransFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when (type) {
            0 -> {
                // The cast throws if a type 0 or 1 observer is attached to a source that does not
                // emit Assets.
                val assets = any as Assets
                val icon = fragment.requireView().findViewById<ThemeIcon>(R.id.asset_from_icon)
                // The !! throws NullPointerException when the fragment is no longer attached to a
                // context.
                val context = fragment.context!!
                // The icon is looked up by name at runtime, and getIdentifier returns 0 when no
                // drawable named imgName exists.
                icon.setImageResId(context.resources.getIdentifier(assets.imgName, "drawable", context.packageName))
                fragment.requireView().findViewById<ThemeBreakTextView>(R.id.asset_from_name).setText(assets.name)
            }
            // Same steps as type 0, aimed at the destination asset's icon and name.
            1 -> {
                val assets = any as Assets
                val icon = fragment.requireView().findViewById<ThemeIcon>(R.id.asset_to_icon)
                val context = fragment.context!!
                icon.setImageResId(context.resources.getIdentifier(assets.imgName, "drawable", context.packageName))
                fragment.requireView().findViewById<ThemeBreakTextView>(R.id.asset_to_name).setText(assets.name)
            }
            // Types 2 and 3 ignore the emitted value: any emission just runs the animation on the
            // name currently shown.
            2 -> {
                AnimationHelper.animate(fragment.requireView().findViewById<ThemeBreakTextView>(R.id.asset_from_name))
            }
            3 -> {
                AnimationHelper.animate(fragment.requireView().findViewById<ThemeBreakTextView>(R.id.asset_to_name))
            }
            else -> fragment.renderAssets(any as List<Assets>?)
        }
    }
}
