/*
 * Shows a row of five colour circles for picking the app theme and keeps their check marks in step
 * with ThemeManager's current theme. bind inflates the row, stores the circles in fields and
 * checks the current theme. onThemeClick saves the picked theme name under KEY_THEME, refreshes
 * the theme and rechecks the circles through selectTheme. When isVip is true, a click posts
 * need_upgrade instead.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import de.greenrobot.event.EventBus
import card.BaseCard
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.view.CircleCheckView
import com.caldazo.walkr.view.RippleAnimation
import model.EventMessage
import model.ListItem
import app.util2.SpHelper
import app.util2.ViewUtils

class ThemeSelectorBinder : BaseCard() {
    private var isVip: Boolean = false
    private lateinit var redCircle: CircleCheckView
    private lateinit var greenCircle: CircleCheckView
    private lateinit var blueCircle: CircleCheckView
    private lateinit var yellowCircle: CircleCheckView
    private lateinit var cyanCircle: CircleCheckView
    private val themeClickListener = View.OnClickListener { onThemeClick(it) }
    /**
     * The row added by the previous bind, kept so the next bind can detach it.
     */
    private var themeRow: View? = null

    fun onThemeClick(view: View) {
        if (isVip) {
            EventBus.getDefault().post(EventMessage("need_upgrade"))
        } else {
            // Maps the clicked circle's id to a theme name; an unknown id falls back to theme_red.
            val name = when (view.id) {
                R.id.theme_red -> "theme_red"
                R.id.theme_green -> "theme_green"
                R.id.theme_blue -> "theme_blue"
                R.id.theme_yellow -> "theme_yellow"
                R.id.theme_cyan -> "theme_cyan"
                else -> "theme_red"
            }
            // Clicking the theme that is already active does nothing, so no animation, write or
            // refresh happens.
            if (name != ThemeManager.getInstance().theme) {
                val animation = RippleAnimation.create(view)
                animation.setDuration(800)
                animation.start()
                SpHelper.putString2("KEY_THEME", name)
                ThemeManager.getInstance().refreshTheme()
                selectTheme(name)
            }
        }
    }

    /**
     * Unchecks all five circles, then checks the one matching name; a name outside the five leaves
     * every circle unchecked. bind must have run first, since the circle fields are lateinit.
     */
    private fun selectTheme(name: String) {
        redCircle.setCheck(false)
        greenCircle.setCheck(false)
        blueCircle.setCheck(false)
        yellowCircle.setCheck(false)
        cyanCircle.setCheck(false)

        when (name) {
            "theme_red" -> {
                redCircle.setCheck(true)
            }

            "theme_green" -> {
                greenCircle.setCheck(true)
            }

            "theme_blue" -> {
                blueCircle.setCheck(true)
            }

            "theme_yellow" -> {
                yellowCircle.setCheck(true)
            }

            "theme_cyan" -> {
                cyanCircle.setCheck(true)
            }
        }
    }

    override fun bind(model: ListItem) {
        isVip = model.data as Boolean

        // A fresh row is inflated on every bind and replaces the previous one, so the circle fields
        // always point at the latest row.
        val themeItem = ViewUtils.inflate(host.context, R.layout.setting_item_theme)
        if (isVip) {
            themeItem.findViewById<View>(R.id.vip_tip).visibility = View.VISIBLE
        } else {
            themeItem.findViewById<View>(R.id.vip_tip).visibility = View.GONE
        }

        redCircle = themeItem.findViewById(R.id.theme_red)
        greenCircle = themeItem.findViewById(R.id.theme_green)
        blueCircle = themeItem.findViewById(R.id.theme_blue)
        yellowCircle = themeItem.findViewById(R.id.theme_yellow)
        cyanCircle = themeItem.findViewById(R.id.theme_cyan)

        redCircle.setOnClickListener(themeClickListener)
        greenCircle.setOnClickListener(themeClickListener)
        blueCircle.setOnClickListener(themeClickListener)
        yellowCircle.setOnClickListener(themeClickListener)
        cyanCircle.setOnClickListener(themeClickListener)

        // The initial check marks come from ThemeManager's current theme, not from the stored
        // preference.
        selectTheme(ThemeManager.getInstance().theme)

        // The old row is removed only if it still has a ViewGroup parent; on the first bind
        // themeRow is null and nothing is removed.
        themeRow?.let { (it.parent as? ViewGroup)?.removeView(it) }
        themeRow = themeItem
        (container as ViewGroup).addView(themeItem)
    }
}
