/*
 * Changes the assets view model's loaded flag on click: kind 0 sets it true and any other kind
 * sets it false. Each writes only when the value is the opposite boolean, so a null value stays
 * null.
 */
package app.pig.handlers

import android.view.View
import com.caldazo.pig.ui.assets.AssetsViewModel

class ToggleClickListener(private val holder: AssetsViewModel, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = holder
                if (viewModel.loaded.value == false) {
                    viewModel.loaded.value = true
                }
            }
            else -> {
                val viewModel = holder
                if (viewModel.loaded.value == true) {
                    viewModel.loaded.value = false
                }
            }
        }
    }
}
