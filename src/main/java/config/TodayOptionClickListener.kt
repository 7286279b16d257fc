/*
 * Marks the tapped radio view selected in the group, then stores the option's index unchanged
 * under the today time key, so tapping the year option stores 2.
 */
package config

import android.view.View
import app.util2.SpHelper
import com.caldazo.pig.ui.widget.WidgetTodayActivity
import com.caldazo.walkr.view.RadioView
import ui.RadioGroupController

/**
 * An option of the today widget's settings: 0 day, 1 month, 2 year.
 */
class TodayOptionClickListener(
    private val selector: RadioGroupController,
    private val activity: WidgetTodayActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        selector.selectRadioView(v as RadioView)
        SpHelper.putInt2("key_widget_config_today_time", index)
    }
}
