/*
 * One observer class serves two LiveData results of AssetsTransferActivity: code 0 renders the
 * asset list, any other code treats the value as a transfer's success flag.
 */
package com.caldazo.pig.ui.assets

import android.widget.Toast
import androidx.lifecycle.Observer
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.Assets
import com.caldazo.walkr.theme.ThemeManager

class AssetsResultObserver(private val activity: AssetsTransferActivity, private val type: Int) :
    Observer<Any> {

    override fun onChanged(t: Any?) {
        when(type) {
            0 -> activity.renderAssetList(t as List<Assets>)
            else -> {
                // True closes the screen, false shows a long toast; a null value throws at this
                // cast.
                if (t as Boolean) {
                    activity.finish()
                } else {
                    Toast.makeText(
                        ThemeManager.getInstance().context, R.string.assets_transfer_failed,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
