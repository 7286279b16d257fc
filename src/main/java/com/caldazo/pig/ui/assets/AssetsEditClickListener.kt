/*
 * Routes editor clicks by type: 0 saves, and any other value closes the activity.
 */
package com.caldazo.pig.ui.assets

import android.view.View

class AssetsEditClickListener(private val activity: AssetsEditActivity, val type: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> AssetsEditActivity.onSaveClicked(activity, view)
            else -> activity.finish()
        }
    }

}
