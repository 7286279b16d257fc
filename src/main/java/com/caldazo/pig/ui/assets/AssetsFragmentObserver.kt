package com.caldazo.pig.ui.assets

import androidx.lifecycle.Observer
import com.caldazo.pig.database.entity.Assets

/**
 * type 0 only refreshes the adapter, 1 and 2 carry Booleans for the home and assets states, and
 * any other value carries the loaded assets.
 */
class AssetsFragmentObserver(private val fragment: AssetsFragment,
                             private val type: Int
): Observer<Any> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> fragment.adapter.notifyChanged()
            1 -> AssetsFragment.onHomeStateChanged(fragment, t as Boolean)
            2 -> AssetsFragment.onAssetsStateChanged(fragment, t as Boolean)
            else -> AssetsFragment.onAssetsLoaded(fragment, t as List<Assets>)
        }
    }

}
