/*
 * Flips one curve's visibility on a shared MathCurveView when a legend container is clicked, then
 * recolors that container and its check icon to match the new state.
 */
package app.ui.overview

import android.view.View
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout

// Mode 0 toggles the primary (expenses) curve, any other mode the secondary (income) curve.
class CurveToggleListener(
    val curveView: MathCurveView,
    val container: ThemeRectRelativeLayout,
    val check: ThemeIcon,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            // The flag is inverted and then read back, so the colors follow the view's current
            // state. Shown uses container mode 2 and check mode 0, while hidden uses 1 and 5.
            curveView.isShowPrimary = !curveView.isShowPrimary()
            if (curveView.isShowPrimary()) {
                container.setColorMode(2)
                check.setColorMode(0)
            } else {
                container.setColorMode(1)
                check.setColorMode(5)
            }
        } else {
            curveView.isShowSecondary = !curveView.isShowSecondary()
            if (curveView.isShowSecondary()) {
                container.setColorMode(5)
                check.setColorMode(0)
            } else {
                container.setColorMode(1)
                check.setColorMode(5)
            }
        }
    }
}
