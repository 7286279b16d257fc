/*
 * Builds the "manage" group of a settings list and wires each row to the action behind it. bind
 * clears the container and inflates the rows in a fixed order: category management, reimbursement,
 * month start day, currency symbol, an optional fingerprint lock switch, and two pie switches.
 * Choices are stored through SpHelper and also pushed into the RecordViewModel obtained from host,
 * so open screens change without re-reading preferences. The currency picker and
 * highlightSelectedCurrency share the KEY_CURRENCY_SYMBOL preference: each selection handler
 * writes it, then highlightSelectedCurrency reads it back before the dialog closes. Several rows
 * compare the running package name with the pro package and show an upgrade path or a vip_tip
 * marker when they differ.
 */
package app.backup

import android.annotation.SuppressLint
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat

import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.record.ReimburseActivity
import com.caldazo.pig.ui.type.TypeManageActivity
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeSwitch
import com.caldazo.walkr.theme.ThemeTextView
import card.BaseCard
import model.ListItem
import dialog.CustomDialog
import input.InputDialog
import app.dialog.UpgradeDialog
import app.util2.SpHelper
import app.util2.TimeUtil
import app.util2.ViewUtils
import app.viewmodel.RecordViewModel
import app.viewmodel.StatsViewModel
import fingerprint.FeatureFlags

import java.util.Calendar

/**
 * A BaseCard whose bind needs the card's view and host already set. Only the container and title
 * from the most recent bind are kept.
 */
class ManageSettingsGroup : BaseCard() {

    /**
     * Holds the message dialog opened by the fingerprint switch so that its confirm callback can
     * dismiss it. Each refused tap replaces it with a new instance.
     */
    private var currencyDialog: CustomDialog? = null
    /**
     * A single listener shared by the fingerprint switch of every bind. By the time a click
     * arrives the switch has already toggled, so isChecked is the new state.
     */
    private val fingerprintClickListener = View.OnClickListener {
        if (FeatureFlags.isFingerprintSupported) {
            val checked = (it as CompoundButton).isChecked
            // When support is present, the toggled state is stored exactly as the user left it.
            SpHelper.instance.putBoolean2("KEY_FINGERPRINT_ENABLE", checked)
        } else {
            // Without support, both the preference and the switch are forced back to false, so a
            // refused tap never leaves the switch on. An explanatory dialog is shown instead.
            SpHelper.instance.putBoolean2("KEY_FINGERPRINT_ENABLE", false)
            (it as CompoundButton).isChecked = false
            currencyDialog = CustomDialog(it.context, com.caldazo.walkr.R.layout.dialog_message, true, false)
            currencyDialog!!.setPositiveButton(R.string.confirm)
            currencyDialog!!.setTitle(R.string.setting_lock_dialog_title)
            currencyDialog!!.setMessage(R.string.setting_lock_dialog_content)
            // onCancel does nothing; only the confirm button closes this dialog through the
            // callback.
            currencyDialog!!.setCallback(object : CustomDialog.DialogListener {
                override fun onConfirm() {
                    currencyDialog?.dismiss()
                }

                override fun onCancel() {}
            })
            currencyDialog!!.show()
        }
    }

    /**
     * Reassigned on every bind. The click lambdas below read its context later, so they depend on
     * bind having run first.
     */
    private lateinit var itemContainer: ViewGroup
    private lateinit var title: ThemeTextView
    /**
     * Rebuilds every row from scratch. removeAllViews runs first, so binding the same card again
     * does not duplicate rows. Until the local var view is declared, "view" means the card's own
     * view, which is where the container and title are found.
     */
    @SuppressLint("CutPasteId")
    override fun bind(item: ListItem) {
        itemContainer = view.findViewById(R.id.item_container)
        title = view.findViewById(R.id.setting_group_title)
        itemContainer.removeAllViews()
        title.setText(R.string.setting_group_manage)

        // From here "view" is the row being built. The plain rows are inflated, added and then
        // filled; the switch rows are filled first and added last.
        var view = ViewUtils.inflate(host.activity, R.layout.setting_item_go)
        itemContainer.addView(view)
        view.findViewById<ThemeIcon>(R.id.icon)
            .setImageResId(R.drawable.icon_category)
        view.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_type_title)
        view.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_type_content)
        // Opens type management preset to the expense type through the key_type extra.
        view.setOnClickListener {
            val activity = itemContainer.context
            val intent = Intent(activity, TypeManageActivity::class.java)
            intent.putExtra("key_type", RecordType.TYPE_EXPENSES)
            itemContainer.context.startActivity(intent)
        }

        view = ViewUtils.inflate(host.activity, R.layout.setting_item_go)
        itemContainer.addView(view)
        view.findViewById<ThemeIcon>(R.id.icon)
            .setImageResId(R.drawable.icon_reimburse)
        view.findViewById<ThemeTextView>(R.id.item_title)
            .setText(R.string.setting_reimburse_title)
        view.findViewById<ThemeTextView>(R.id.item_content)
            .setText(R.string.setting_reimburse_content)
        // Opens the reimbursement screen with no extras.
        view.setOnClickListener {
            itemContainer.context.startActivity(
                    Intent(
                            itemContainer.context,
                            ReimburseActivity::class.java
                    )
            )
        }

        view = ViewUtils.inflate(host.activity, R.layout.setting_item_go)
        itemContainer.addView(view)
        view.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_date)
        view.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_month_begin_title)
        // Shows the stored start day, or 1 when none was ever saved. For example, a stored 3
        // renders getMonthBeginText(3), which is "3" followed by the setting_month_begin_3rd
        // string.
        view.findViewById<ThemeTextView>(R.id.item_content).text =
            host.activity.getString(R.string.setting_month_begin_content, getMonthBeginText(SpHelper.instance.getInt("month_begin", 1)))
        // Passes the row itself so the dialog can rewrite this row's item_content after a valid
        // entry.
        view.setOnClickListener { showMonthBeginDialog(it) }

        view = ViewUtils.inflate(host.activity, R.layout.setting_item_go)
        itemContainer.addView(view)
        view.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_currency)
        view.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_currency_title)
        view.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_currency_content)
        // Only the pro package gets the symbol picker. Any other package gets an UpgradeDialog
        // aimed at the pro package, with its three item texts filled in.
        view.setOnClickListener { clickedView: View ->
            if (clickedView.context.packageName == "com.caldazo.money.manager.bookkeeping.pro") {
                val dialog = CustomDialog(host.activity,
                        R.layout.dialog_currency_symbol, false, false)
                // The cast assumes content_container sits inside a RelativeLayout in
                // dialog_currency_symbol. A 16dp margin on each side is converted to pixels for
                // the current screen density.
                val params =
                    dialog.findViewById<FrameLayout>(R.id.content_container).layoutParams as RelativeLayout.LayoutParams
                val margin = ViewUtils.dpToPx(16f, clickedView.context)
                params.leftMargin = margin
                params.rightMargin = margin
                dialog.findViewById<FrameLayout>(R.id.content_container).layoutParams = params
                // Each tile's handler saves its symbol, repaints the highlight and closes the
                // dialog.
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.none_bg)
                        .setOnClickListener { onNoSymbolSelected(dialog) }
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.dollar_bg)
                        .setOnClickListener { onDollarSelected(dialog) }
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.rmb_bg)
                        .setOnClickListener { onYenSelected(dialog) }
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.pound_bg)
                        .setOnClickListener { onPoundSelected(dialog) }
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.euro_bg)
                        .setOnClickListener { onEuroSelected(dialog) }
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.franc_bg)
                        .setOnClickListener { onFrancSelected(dialog) }
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.rouble_bg)
                        .setOnClickListener { onRubleSelected(dialog) }
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.rupee_bg)
                        .setOnClickListener { onRupeeSelected(dialog) }
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.lira_bg)
                        .setOnClickListener { onLiraSelected(dialog) }
                // Highlights the saved symbol before showing, so the dialog opens with the current
                // choice already marked.
                highlightSelectedCurrency(dialog)
                dialog.show()
            } else {
                val dialog = UpgradeDialog(clickedView.context,
                        "com.caldazo.money.manager.bookkeeping.pro")
                dialog.findViewById<ThemeTextView>(R.id.item_1).setText(R.string.upgrade_item_1)
                dialog.findViewById<ThemeTextView>(R.id.item_2).setText(R.string.upgrade_item_2)
                dialog.findViewById<ThemeTextView>(R.id.item_3).setText(R.string.upgrade_item_3)
                dialog.show()
            }
        }
        // view still points to the currency row here, so this controls that row's vip_tip: visible
        // outside the pro package, gone inside it.
        if (itemContainer.context.packageName != "com.caldazo.money.manager.bookkeeping.pro") {
            view.findViewById<View>(R.id.vip_tip).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.vip_tip).visibility = View.GONE
        }

        // The row exists only when isFingerprintAvailable is true, but the listener checks
        // isFingerprintSupported separately. A visible row can therefore still refuse to turn on.
        if (FeatureFlags.isFingerprintAvailable) {
            // Inflated with itemContainer's context, while the earlier rows use host.activity.
            view = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_switch)
            view.findViewById<ThemeIcon>(R.id.icon)
                .setImageResId(R.drawable.icon_fingerprint)
            view.findViewById<ThemeTextView>(R.id.item_title)
                .setText(R.string.setting_lock_title)
            view.findViewById<ThemeTextView>(R.id.item_content)
                .setText(R.string.setting_lock_content)
            view.findViewById<ThemeSwitch>(R.id.switch_button)
                .setOnClickListener(fingerprintClickListener)
            // The initial state comes from the stored flag, which defaults to false.
            view.findViewById<ThemeSwitch>(R.id.switch_button)
                .isChecked = SpHelper.instance.getBoolean("KEY_FINGERPRINT_ENABLE", false)
            itemContainer.addView(view)
        }

        view = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_switch)
        view.findViewById<ThemeIcon>(R.id.icon)
            .setImageResId(R.drawable.icon_pie)
        view.findViewById<ThemeTextView>(R.id.item_title)
            .setText(R.string.setting_pie_title)
        view.findViewById<ThemeTextView>(R.id.item_content)
            .setText(R.string.setting_pie_content)
        // Outside the pro package the switch ends at the upgrade dialog; else the statistics pie
        // follows it at once.
        view.findViewById<ThemeSwitch>(R.id.switch_button).setOnClickListener(PiePrefListener)
        // The stored flag defaults to true only in the pro package, so a fresh non-pro install
        // shows this switch off. Setting isChecked does not go through the click listener, which
        // reacts only to taps.
        view.findViewById<SwitchCompat>(R.id.switch_button).isChecked =
            SpHelper.instance.getBoolean("KEY_PIE_ENABLE", PigApp.getContext().packageName == "com.caldazo.money.manager.bookkeeping.pro")
        // Uses the same vip_tip rule as the currency row, this time for the pie row.
        if (itemContainer.context.packageName != "com.caldazo.money.manager.bookkeeping.pro") {
            view.findViewById<View>(R.id.vip_tip).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.vip_tip).visibility = View.GONE
        }
        itemContainer.addView(view)

        // Follows the same pattern as the pie row, but uses its own preference key and listener
        // for the assets pie.
        view = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_switch)
        view.findViewById<ThemeIcon>(R.id.icon)
            .setImageResId(R.drawable.tab_asset)
        view.findViewById<ThemeTextView>(R.id.item_title)
            .setText(R.string.setting_assets_pie_title)
        view.findViewById<ThemeTextView>(R.id.item_content)
            .setText(R.string.setting_assets_pie_content)
        view.findViewById<ThemeSwitch>(R.id.switch_button).setOnClickListener(AssetsPiePrefListener)
        // As with the pie switch, the default is true only in the pro package.
        view.findViewById<SwitchCompat>(R.id.switch_button).isChecked =
            SpHelper.instance.getBoolean("KEY_ASSETS_PIE_ENABLE", PigApp.getContext().packageName == "com.caldazo.money.manager.bookkeeping.pro")
        // Shows vip_tip on the assets row outside the pro package.
        if (itemContainer.context.packageName != "com.caldazo.money.manager.bookkeeping.pro") {
            view.findViewById<View>(R.id.vip_tip).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.vip_tip).visibility = View.GONE
        }
        itemContainer.addView(view)
    }

    /**
     * Each symbol handler runs the same steps in order: persist, set the symbol on the current
     * RecordViewModel data, repaint, dismiss. Writing before repainting lets
     * highlightSelectedCurrency read back the value just stored.
     */
    private fun onFrancSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "₣")
        // Writes the symbol straight into host's RecordViewModel current() object, so the view
        // model does not wait for a re-read of the preference.
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = "₣"
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * Lira tile: stores "₤" and mirrors it into current().
     */
    private fun onLiraSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "₤")
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = "₤"
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * Rupee tile: stores "₨"; the matching when branch highlights rupee_bg.
     */
    private fun onRupeeSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "₨")
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = "₨"
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * Rouble tile: stores "₽", which highlightSelectedCurrency maps to rouble_bg and rouble_text.
     */
    private fun onRubleSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "₽")
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = "₽"
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * Euro tile: stores "€" and follows the same persist, mirror, repaint and dismiss steps.
     */
    private fun onEuroSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "€")
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = "€"
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * Pound tile: stores "£".
     */
    private fun onPoundSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "£")
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = "£"
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * The rmb tile stores "¥", and the "¥" branch below highlights rmb_bg.
     */
    private fun onYenSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "¥")
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = "¥"
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * Dollar tile: stores "$".
     */
    private fun onDollarSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "$")
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = "$"
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * The empty string stands for "no symbol"; highlightSelectedCurrency maps "" to the none tile.
     */
    private fun onNoSymbolSelected(dialog: CustomDialog) {
        SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "")
        host.get(
                RecordViewModel::class.java
        ).current().currencySymbol = ""
        highlightSelectedCurrency(dialog)
        dialog.dismiss()
    }

    /**
     * Resets every tile to color mode 1 for its background and 5 for its label or icon, then gives
     * only the matching tile modes 2 and 0. The reset is needed because the same dialog keeps the
     * modes of the previous selection.
     */
    private fun highlightSelectedCurrency(dialog: CustomDialog) {
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.none_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeIcon>(R.id.none_icon)
                .setColorMode(5)
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.dollar_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeTextView>(R.id.dollar_text)
                .setColorMode(5)
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.rmb_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeTextView>(R.id.rmb_text)
                .setColorMode(5)
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.pound_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeTextView>(R.id.pound_text)
                .setColorMode(5)
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.euro_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeTextView>(R.id.euro_text)
                .setColorMode(5)
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.franc_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeTextView>(R.id.franc_text)
                .setColorMode(5)
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.rouble_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeTextView>(R.id.rouble_text)
                .setColorMode(5)
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.rupee_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeTextView>(R.id.rupee_text)
                .setColorMode(5)
        dialog.findViewById<ThemeRectRelativeLayout>(R.id.lira_bg)
                .setColorMode(1)
        dialog.findViewById<ThemeTextView>(R.id.lira_text)
                .setColorMode(5)
        // Outside the pro package the stored symbol is overwritten with "" and the none tile is
        // highlighted, whatever had been saved. In pro the saved value is read, with "" as the
        // default.
        val currencySymbol: String =
            if (PigApp.getContext().packageName != "com.caldazo.money.manager.bookkeeping.pro") {
                SpHelper.instance.putString2("KEY_CURRENCY_SYMBOL", "")
                ""
            } else {
                SpHelper.instance.getString("KEY_CURRENCY_SYMBOL", "")
            }
        // A stored value that matches no case leaves every tile in its reset state, so nothing
        // appears selected.
        when (currencySymbol) {
            "" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.none_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeIcon>(R.id.none_icon)
                        .setColorMode(0)
            }
            "$" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.dollar_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeTextView>(R.id.dollar_text)
                        .setColorMode(0)
            }
            "¥" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.rmb_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeTextView>(R.id.rmb_text)
                        .setColorMode(0)
            }
            "£" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.pound_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeTextView>(R.id.pound_text)
                        .setColorMode(0)
            }
            "€" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.euro_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeTextView>(R.id.euro_text)
                        .setColorMode(0)
            }
            "₣" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.franc_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeTextView>(R.id.franc_text)
                        .setColorMode(0)
            }
            "₽" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.rouble_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeTextView>(R.id.rouble_text)
                        .setColorMode(0)
            }
            "₨" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.rupee_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeTextView>(R.id.rupee_text)
                        .setColorMode(0)
            }
            "₤" -> {
                dialog.findViewById<ThemeRectRelativeLayout>(R.id.lira_bg)
                        .setColorMode(2)
                dialog.findViewById<ThemeTextView>(R.id.lira_text)
                        .setColorMode(0)
            }
        }
    }

    /**
     * Edits the day a month starts on through a numeric input dialog, prefilled with the stored
     * value or 1.
     */
    private fun showMonthBeginDialog(view: View) {
        val dialog = InputDialog(host.activity)
        dialog.setTitle(R.string.setting)
        dialog.setMessage(R.string.setting_month_begin_dialog_content)
        dialog.setInputText(SpHelper.instance.getInt("month_begin", 1).toString())
        // Limits input to digits, so the toInt below receives only digits when the field is not
        // empty.
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER)
        dialog.setCallback(object : InputDialog.InputDialogCallback {
            override fun onPositive() {
                var dialogInput = dialog.inputText
                // An empty entry is treated as 1.
                if (dialogInput.isEmpty()) {
                    dialogInput = "1"
                }
                val input = dialogInput.toInt()
                // Builds a digit-packed timestamp, not epoch millis. The date part is yyyyMMdd,
                // shifted left by eight decimal places. The time part is HHmmss times 100, so the
                // last two digits are always 00. For example, a time of 13:05:09 contributes
                // 130509 * 100 = 13050900. The TimeUtil range helpers receive this encoded value.
                val millis = ((
                        Calendar.getInstance()[Calendar.YEAR] * 10000 +
                        (Calendar.getInstance()[Calendar.MONTH] + 1) * 100 +
                        Calendar.getInstance()[Calendar.DATE]
                                ) * 100000000L
                        ) + (((Calendar.getInstance()[Calendar.HOUR_OF_DAY] * 10000 +
                        Calendar.getInstance()[Calendar.MINUTE] * 100 +
                        Calendar.getInstance()[Calendar.SECOND]) * 100).toLong())
                // Only 1 to 27 is accepted. For example, 28, 31 or 0 skip every write below, yet
                // the dialog still closes and the row keeps its old text.
                if (input in 1..27) {
                    // Stored before the ranges are rebuilt, so the range helpers can see the new
                    // start day if they read it.
                    SpHelper.instance.putInt2("month_begin", input)
                    // Refreshes the tapped row right away; for example, an entry of 15 shows "15"
                    // followed by the setting_month_begin_th string.
                    view.findViewById<ThemeTextView>(R.id.item_content).text =
                        host.activity.getString(R.string.setting_month_begin_content, getMonthBeginText(input))
                    // All four ranges are rebuilt from the same encoded "now" value, so month,
                    // week and year agree with each other. current() receives the month range.
                    host.get(
                            RecordViewModel::class.java
                    ).monthData.setTimeRange(TimeUtil.getTimeListMonth(millis))
                    host.get(
                            RecordViewModel::class.java
                    ).weekData.setTimeRange(TimeUtil.getTimeListWeek(millis))
                    host.get(
                            RecordViewModel::class.java
                    ).yearData.setTimeRange(TimeUtil.getTimeListYear(millis))
                    host.get(
                            RecordViewModel::class.java
                    ).current().setTimeRange(TimeUtil.getTimeListMonth(millis))
                    // The home summary and widgets read the month from the new start day too.
                    StatsViewModel.reloadMonthData()
                }
                // Runs on every positive press, whether or not the value was accepted.
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Builds the display text as the number followed by a suffix string. 1, 2 and 3 each get their
     * own suffix and any other value gets the "th" one; for example, 2 gives "2" plus
     * setting_month_begin_2nd.
     */
    private fun getMonthBeginText(input: Int) = when (input) {
        1 -> "$input" + host.activity.getString(R.string.setting_month_begin_1st)
        2 -> "$input" + host.activity.getString(R.string.setting_month_begin_2nd)
        3 -> "$input" + host.activity.getString(R.string.setting_month_begin_3rd)
        else -> "$input" + host.activity.getString(R.string.setting_month_begin_th)
    }
}
