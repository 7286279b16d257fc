/*
 * Handles clicks for AssetsAddFragment: mode 0 saves through AssetsAddFragment.saveAssets, and any
 * other mode finishes the host activity if one is attached.
 */
package com.caldazo.pig.ui.assets

import android.view.View
import android.view.View.OnClickListener

class DispatchClickListener(private val fragment: AssetsAddFragment, private val mode: Int) : OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> AssetsAddFragment.saveAssets(fragment, view)
            else -> fragment.activity?.finish()
        }
    }
}
