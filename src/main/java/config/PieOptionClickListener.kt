/*
 * Each option marks its own radio view as selected in the group, then stores one setting through
 * SpHelper.putInt2.
 */
package config

import android.view.View
import app.util2.SpHelper
import com.caldazo.pig.ui.widget.WidgetPieActivity
import com.caldazo.walkr.view.RadioView
import ui.RadioGroupController

/**
 * An option of the pie widget's settings: 0 day, 1 month, 2 year set the time range; 3 expense and
 * 4 income set the type.
 */
class PieOptionClickListener(
    private val selector: RadioGroupController,
    private val activity: WidgetPieActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        selector.selectRadioView(v as RadioView)
        when (index) {
            // Time options store their index as it is, so month stores 1. The type options shift
            // down: expense stores 0 and income stores 1.
            0, 1, 2 -> SpHelper.putInt2("key_widget_config_pie_time", index)
            3 -> SpHelper.putInt2("key_widget_config_pie_type", 0)
            4 -> SpHelper.putInt2("key_widget_config_pie_type", 1)
        }
    }
}
