/*
 * Routes detail-screen clicks by type: 0 closes the activity, 1 starts deletion, and any other
 * value opens the editor for the current asset.
 */
package com.caldazo.pig.ui.assets

import android.content.Intent
import android.view.View

class AssetsDetailClickListener(private val activity: AssetsDetailActivity,
                                private val type: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> activity.finish()
            1 -> AssetsDetailActivity.onDeleteClicked(activity, view)
            else -> {
                val intent = Intent(view.context, AssetsEditActivity::class.java)
                // The asset travels under "key_assets", the same key name that AssetsBaseFragment
                // reads.
                intent.putExtra("key_assets", activity.getCurrentAssets())
                activity.startActivity(intent)
            }
        }
    }

}
