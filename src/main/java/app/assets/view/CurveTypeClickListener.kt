/*
 * Holds the two view models and the holder, and on click passes them with the clicked view to
 * AssetsSummaryHolder.onCurveTypeClick, which does all the work.
 */
package app.assets.view

import android.view.View
import app.assets.state.AssetsPageViewModel
import com.caldazo.pig.ui.assets.AssetsViewModel

/**
 * The assets banner's curve-type button: opens the picker of the curves' summary period.
 */
class CurveTypeClickListener(
    private val pageViewModel: AssetsPageViewModel,
    private val assetsViewModel: AssetsViewModel,
    private val holder: AssetsSummaryHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onCurveTypeClick(pageViewModel, assetsViewModel, view)
    }
}
