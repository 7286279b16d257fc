/*
 * Binds the dark-mode row of the settings list, writes the chosen state to the KEY_NIGHT_MODE and
 * KEY_NIGHT_MODE_BY_SYSTEM preferences, and then asks ThemeManager to refresh. bind picks the row
 * by platform version. Up to Android P it shows a switch handled by onNightSwitchClick. On newer
 * versions it shows a row whose click opens a dialog of three radios, handled by onDarkModeClick
 * and onRadioClick. When isVip is true, clicks post a need_upgrade event instead of changing
 * anything.
 */
package app.settings

import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import de.greenrobot.event.EventBus
import card.BaseCard
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeSwitch
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.RadioView
import com.caldazo.walkr.view.RippleAnimation
import dialog.CustomDialog
import model.EventMessage
import model.ListItem
import ui.RadioGroupController
import app.util2.SpHelper
import app.util2.ViewUtils

class DarkModeBinder : BaseCard() {
    /**
     * Read from model.data in bind, and the click handlers branch on it, so bind must run before
     * any click.
     */
    private var isVip: Boolean = false
    /**
     * Created once per binder, so repeated binds attach the same listener instances.
     */
    private val nightSwitchListener = View.OnClickListener { onNightSwitchClick(it) }
    private val darkModeItemListener = View.OnClickListener { onDarkModeClick(it) }
    private val radioClickListener = View.OnClickListener { onRadioClick(it) }
    /**
     * Assigned only in onDarkModeClick, which builds a new controller each time the dialog opens;
     * onRadioClick relies on this, because its radios exist only inside that dialog.
     */
    private lateinit var darkRadioGroup: RadioGroupController

    fun onRadioClick(view: View) {
        val animation = RippleAnimation.create(view)
        animation.setDuration(800)
        animation.start()
        // Each radio maps to a (KEY_NIGHT_MODE, KEY_NIGHT_MODE_BY_SYSTEM) pair: day writes (false,
        // false), night writes (true, false) and system writes (true, true).
        when (view.id) {
            R.id.day_radio -> {
                SpHelper.putBoolean2("KEY_NIGHT_MODE", false)
                SpHelper.putBoolean2("KEY_NIGHT_MODE_BY_SYSTEM", false)
            }

            R.id.night_radio -> {
                SpHelper.putBoolean2("KEY_NIGHT_MODE", true)
                SpHelper.putBoolean2("KEY_NIGHT_MODE_BY_SYSTEM", false)
            }

            R.id.system_radio -> {
                SpHelper.putBoolean2("KEY_NIGHT_MODE", true)
                SpHelper.putBoolean2("KEY_NIGHT_MODE_BY_SYSTEM", true)
            }
        }
        // The selection and both preferences are updated before refreshNightMode is called.
        darkRadioGroup.select(view as RadioView)
        ThemeManager.getInstance().refreshNightMode()
    }

    fun onDarkModeClick(view: View) {
        if (isVip) {
            EventBus.getDefault().post(EventMessage("need_upgrade"))
        } else {
            val dialog = CustomDialog(view.context, R.layout.dialog_dark_mode, false, false)
            val dayRadio = dialog.findViewById<RadioView>(R.id.day_radio)
            val nightRadio = dialog.findViewById<RadioView>(R.id.night_radio)
            val systemRadio = dialog.findViewById<RadioView>(R.id.system_radio)

            dayRadio.setOnClickListener(radioClickListener)
            nightRadio.setOnClickListener(radioClickListener)
            systemRadio.setOnClickListener(radioClickListener)

            darkRadioGroup = RadioGroupController()
            darkRadioGroup.add(dayRadio)
            darkRadioGroup.add(nightRadio)
            darkRadioGroup.add(systemRadio)

            val spHelper = SpHelper
            // The dialog opens with the radio that matches stored state: a true by-system flag
            // selects the system radio, and otherwise KEY_NIGHT_MODE chooses between night and
            // day.
            val switch = spHelper.getBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false)
            if (switch) {
                darkRadioGroup.select(systemRadio)
            } else {
                val nightMode = spHelper.getBoolean("KEY_NIGHT_MODE", false)
                if (nightMode && (!spHelper.getBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false) ||
                        ThemeManager.getInstance().context.resources.configuration.uiMode
                        and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
                ) {
                    darkRadioGroup.select(nightRadio)
                } else {
                    darkRadioGroup.select(dayRadio)
                }
            }

            dialog.show()
        }
    }

    fun onNightSwitchClick(view: View) {
        if (isVip) {
            // The switch has already toggled itself before the listener runs, so it is forced back
            // off after the upgrade event.
            EventBus.getDefault().post(EventMessage("need_upgrade"))
            (view as CompoundButton).isChecked = false
        } else {
            val animation = RippleAnimation.create(view)
            animation.setDuration(800)
            animation.start()
            // isChecked already holds the state after the toggle, so it is stored as is. A manual
            // choice always clears the follow-system flag.
            val check = (view as CompoundButton).isChecked
            SpHelper.putBoolean2("KEY_NIGHT_MODE", check)
            SpHelper.putBoolean2("KEY_NIGHT_MODE_BY_SYSTEM", false)
            ThemeManager.getInstance().refreshNightMode()
        }
    }

    override fun bind(model: ListItem) {
        isVip = model.data as Boolean

        // Build.VERSION_CODES.P is API 28. Those versions get an inline on/off switch, and later
        // ones get a row that opens the three-option dialog, which includes following the system.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val item = ViewUtils.inflate(host.context, R.layout.setting_item_switch)
            item.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_dark_mode)
            item.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_dark_title)
            item.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_dark_content)
            item.findViewById<ThemeSwitch>(R.id.switch_button).setOnClickListener(nightSwitchListener)
            item.findViewById<ThemeSwitch>(R.id.switch_button).isChecked = ThemeManager.getInstance().isNightMode

            // vip_tip is visible exactly when clicks will post need_upgrade instead of acting.
            if (isVip) {
                item.findViewById<View>(R.id.vip_tip).visibility = View.VISIBLE
            } else {
                item.findViewById<View>(R.id.vip_tip).visibility = View.GONE
            }

            (container as ViewGroup).addView(item)
        } else {
            val item = ViewUtils.inflate(host.context, R.layout.setting_item_go)
            item.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_dark_mode)
            item.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_dark_title)
            item.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_dark_content)
            item.setOnClickListener(darkModeItemListener)

            if (isVip) {
                item.findViewById<View>(R.id.vip_tip).visibility = View.VISIBLE
            } else {
                item.findViewById<View>(R.id.vip_tip).visibility = View.GONE
            }

            (container as ViewGroup).addView(item)
        }
    }
}
