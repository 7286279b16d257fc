/*
 * Draws five home-screen widgets from figures already saved in SpHelper preferences: budget, quick
 * add, pie chart, last record and period summary. Each update method returns at once unless its
 * key_widget_* flag is true. Otherwise it builds a RemoteViews from its layout and fills it with
 * text and with bitmaps drawn off-screen. It then sets a click intent to HomeActivity or
 * RecordAddActivity and hands the views, with the widget provider class, to
 * ModifyFragment.updateWidget. One main-thread Handler is shared: scheduleUpdate clears it and
 * posts a RecordRunnable a second later. Theme-colour and night-mode changes from ThemeManager
 * both go through scheduleUpdate.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.ui.home.HomeActivity
import com.caldazo.pig.ui.record.RecordAddActivity
import com.caldazo.pig.ui.record.RecordRunnable
import com.caldazo.pig.ui.widget.WidgetBudget
import com.caldazo.pig.ui.widget.WidgetCircleBg
import com.caldazo.pig.ui.widget.WidgetFast
import com.caldazo.pig.ui.widget.WidgetPie
import com.caldazo.pig.ui.widget.WidgetRecord
import com.caldazo.pig.ui.widget.WidgetToday
import com.caldazo.walkr.math.MathPieChartView
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.view.CircleColorView
import chart.ChartColors
import chart.PieItem
import d1.MoneyFormatter
import app.util2.ColorUtils
import util.ModifyFragment
import app.util2.PendingIntents
import app.util2.SpHelper
import app.util2.ViewUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object WidgetUpdater : ThemeManager.ThemeListener {
    /**
     * Bound to the main looper, so the posted RecordRunnable runs on the UI thread. Because the
     * handler is private to this object, only scheduleUpdate posts to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Callers reach the one updater as WidgetUpdater.instance too. */
    val instance: WidgetUpdater
        get() = this

    // Debounces widget refreshes: only the last request within a second runs.
    fun scheduleUpdate(context: Context) {
        // Passing null removes every pending callback and message on this handler. A call made
        // before the previous second has elapsed therefore cancels the earlier RecordRunnable.
        handler.removeCallbacksAndMessages(null)
        // Each call creates a new RecordRunnable holding the caller's context; the delay is in
        // milliseconds.
        handler.postDelayed(RecordRunnable(context), 1000)
    }

    /**
     * Shows the month's expense, what remains of the budget, and a bar for the remaining share,
     * all read from key_current_budget and key_month_expense.
     */
    fun updateBudgetWidget(context: Context) {
        // The flag defaults to false, so a widget that was never enabled is not redrawn.
        if (!SpHelper.instance.getBoolean("key_widget_budget", false)) {
            return
        }

        val sp = SpHelper.instance
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_budget)
        // The card background is a rounded rectangle, widget_middle_size square, in the theme's
        // primary colour.
        remoteViews.setImageViewBitmap(
            R.id.background,
            ModifyFragment.createRoundRect(
                context.resources.getDimension(R.dimen.widget_middle_size),
                context.resources.getDimension(R.dimen.widget_middle_size),
                context.resources.getDimension(R.dimen.card_corner_normal), ThemeManager.instance.primaryColor))

        WidgetTextHelper.setText(
            5,
            context,
            context.resources.getString(R.string.widget_budget_title),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_h1),
            remoteViews,
            R.id.title)

        // The expense indicator uses the theme's accent colour and the remain indicator uses the
        // text colour.
        remoteViews.setInt(R.id.indicator_expense, "setBackgroundColor", ThemeManager.instance.themePrimaryColor)

        WidgetTextHelper.setText(2,
            context,
            MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_month_expense", 0))),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_h1),
            remoteViews,
            R.id.expense)
        remoteViews.setImageViewBitmap(
            R.id.expense_icon,
            ModifyFragment.createIcon(
                context,
                R.drawable.icon_expense,
                5,
                context.resources.getDimensionPixelOffset(R.dimen.icon_small),
                context.resources.getDimensionPixelOffset(R.dimen.icon_small)))

        remoteViews.setInt(R.id.indicator_remain, "setBackgroundColor", ThemeManager.instance.textColor)

        // The remaining amount is not clamped, so overspending shows a negative figure: a budget
        // of 1000 with 1200 spent formats -200.
        WidgetTextHelper.setText(
            5,
            context,
            MoneyFormatter.formatCurrency(
                BigDecimal(sp.getLong("key_current_budget", 0) - sp.getLong("key_month_expense", 0))),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_large),
            remoteViews,
            R.id.remain)

        // The remaining share is clamped at zero, and a budget of zero or less gives 0 with no
        // division. For example, budget 1000 and expense 250 give 750 / 1000 = 0.75. Expense 1200
        // gives max(-200, 0) = 0.
        val percent = if (sp.getLong("key_current_budget", 0) > 0) {
            max(sp.getLong("key_current_budget", 0) - sp.getLong("key_month_expense", 0), 0L).toFloat() /
                    sp.getLong("key_current_budget", 0).toFloat()
        } else {
            0f
        }

        // This is a whole-number percentage with no sign; 0.75 becomes "75" and the percent_icon
        // bitmap follows it.
        val percentStr = ((percent * 100).roundToInt().toString())
        // The bar is one small text line tall plus a small margin above and below; half of this
        // height is used as the corner radius, so the ends are fully round.
        val totalHeight = context.resources.getDimension(R.dimen.text_size_small) +
                context.resources.getDimension(R.dimen.margin_small) * 2
        // This is the card's inner width less 12dp; the bar takes this width minus the width of
        // the percent label.
        val maxWidth = context.resources.getDimension(R.dimen.widget_middle_size) -
                context.resources.getDimension(R.dimen.card_padding) * 2 - ViewUtils.dpToPx(12f, context)
        val titleSize = context.resources.getDimensionPixelSize(R.dimen.text_size_large)

        // The paint uses the same size as the percent label (text_size_large) and the marvel font,
        // so the measured width matches the label drawn beside the bar.
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = titleSize.toFloat()
        textPaint.typeface = ColorUtils.loadTypeface(ThemeManager.instance.context, "fonts/marvel.ttf")
        val rect = Rect()
        // getTextBounds gives the ink bounds of percentStr, so "100" reserves more width than "7".
        textPaint.getTextBounds(percentStr, 0, percentStr.length, rect)
        val textWidth = rect.width()

        // The bar width is the space left after the label and a 2dp gap. The filled part below is
        // this width times percent, e.g. 0.75 of it.
        val width = (maxWidth - textWidth - ViewUtils.dpToPx(2f, context)).toFloat()
        val height = totalHeight
        remoteViews.setImageViewBitmap(
            R.id.progress_background,
            ModifyFragment.createRoundRect(
                width, height, height / 2f,
                ThemeManager.instance.primaryDarkColor))
        // At zero percent no fill bitmap is built. Setting null clears the fill left by an earlier
        // update.
        if (percent > 0) {
            remoteViews.setImageViewBitmap(
                R.id.progress,
                ModifyFragment.createRoundRect(
                    width * percent, height, height / 2f,
                    ThemeManager.instance.themePrimaryColor))
        } else {
            remoteViews.setImageViewBitmap(R.id.progress, null)
        }

        WidgetTextHelper.setText(
            5,
            context,
            percentStr,
            context.resources.getDimensionPixelSize(R.dimen.text_size_large),
            remoteViews,
            R.id.percent)
        remoteViews.setImageViewBitmap(
            R.id.percent_icon,
            ModifyFragment.createIcon(
                context,
                R.drawable.icon_percent,
                5,
                ViewUtils.dpToPx(8f, context),
                ViewUtils.dpToPx(8f, context)))

        // A tap anywhere on the card background opens HomeActivity.
        remoteViews.setOnClickPendingIntent(
            R.id.background,
            PendingIntents.getActivity(
                context,
                Intent(context, HomeActivity::class.java),
                0))
        // Only the calls made on remoteViews before this line reach the widget.
        ModifyFragment.updateWidget(context, remoteViews, WidgetBudget::class.java)
    }

    /**
     * The quick-add widget is a single round button that opens RecordAddActivity.
     */
    fun updateFastWidget(context: Context) {
        if (!SpHelper.instance.getBoolean("key_widget_fast", false)) {
            return
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.widget_fast)

        val size = context.resources.getDimensionPixelSize(R.dimen.icon_app_normal)
        // WidgetCircleBg is drawn off-screen into a square ARGB bitmap of icon_app_normal size.
        // layout must run before draw so the view has its 0..size bounds.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val view = WidgetCircleBg(context)
        view.measure(size, size)
        view.layout(0, 0, size, size)
        view.setColorMode(2)
        view.draw(Canvas(bitmap))
        remoteViews.setImageViewBitmap(R.id.background, bitmap)

        remoteViews.setOnClickPendingIntent(
            R.id.background,
            PendingIntents.getActivity(
                context,
                Intent(context, RecordAddActivity::class.java),
                0))
        ModifyFragment.updateWidget(context, remoteViews, WidgetFast::class.java)
    }

    /**
     * Draws a pie of up to five named amounts for the configured type and period, with a five-row
     * legend of colour dots, names and percentages.
     */
    fun updatePieWidget(context: Context) {
        val sp = SpHelper.instance
        if (!sp.getBoolean("key_widget_pie", false)) {
            return
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.widget_pie)
        if (ThemeManager.instance.isNightMode) {
            remoteViews.setInt(R.id.widget_container, "setBackgroundResource", R.drawable.widget_bg_night)
        } else {
            remoteViews.setInt(R.id.widget_container, "setBackgroundResource", R.drawable.widget_bg_day)
        }

        // The defaults are the month-expense figures, so any other type or time value in the
        // config leaves them in place.
        var title = context.resources.getString(R.string.widget_pie_title_month_expense)
        var total = MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_month_expense", 0)))
        var name: String = sp.getString("key_pie_month_expense_name", "")
        var value: String = sp.getString("key_pie_month_expense_value", "")
        // type: 0 expense, 1 income; time: 0 day, 1 month, 2 year
        when (sp.getInt("key_widget_config_pie_type", 0)) {
            // For type 1, the income totals and pie lists are read from key_day_*, key_month_* or
            // key_yearly_* by the time setting, which also defaults to 1.
            1 -> when (sp.getInt("key_widget_config_pie_time", 1)) {
                0 -> {
                    title = context.resources.getString(R.string.widget_pie_title_day_income)
                    total = MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_day_income", 0)))
                    name = sp.getString("key_pie_day_income_name", "")
                    value = sp.getString("key_pie_day_income_value", "")
                }
                1 -> {
                    title = context.resources.getString(R.string.widget_pie_title_month_income)
                    total = MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_month_income", 0)))
                    name = sp.getString("key_pie_month_income_name", "")
                    value = sp.getString("key_pie_month_income_value", "")
                }
                2 -> {
                    title = context.resources.getString(R.string.widget_pie_title_year_income)
                    total = MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_yearly_income", 0)))
                    name = sp.getString("key_pie_yearly_income_name", "")
                    value = sp.getString("key_pie_yearly_income_value", "")
                }
            }
            // For type 0, the same three periods are used with the expense keys.
            0 -> when (sp.getInt("key_widget_config_pie_time", 1)) {
                0 -> {
                    title = context.resources.getString(R.string.widget_pie_title_day_expense)
                    total = MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_day_expense", 0)))
                    name = sp.getString("key_pie_day_expense_name", "")
                    value = sp.getString("key_pie_day_expense_value", "")
                }
                1 -> {
                    title = context.resources.getString(R.string.widget_pie_title_month_expense)
                    total = MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_month_expense", 0)))
                    name = sp.getString("key_pie_month_expense_name", "")
                    value = sp.getString("key_pie_month_expense_value", "")
                }
                2 -> {
                    title = context.resources.getString(R.string.widget_pie_title_year_expense)
                    total = MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_yearly_expense", 0)))
                    name = sp.getString("key_pie_yearly_expense_name", "")
                    value = sp.getString("key_pie_yearly_expense_value", "")
                }
            }
        }
        WidgetTextHelper.setText(
            5, context, title, context.resources.getDimensionPixelOffset(R.dimen.text_size_h2),
            remoteViews, R.id.title)
        // The total amount is drawn as a bitmap through createText in colour mode 2, not set as
        // text.
        remoteViews.setImageViewBitmap(
            R.id.amount, ModifyFragment.createText(
                context, total, context.resources.getDimensionPixelOffset(R.dimen.text_size_h2),
                ColorUtils.getModeColor(2)))

        // Names and values are stored as "*"-separated lists.
        val items = ArrayList<PieItem>()
        // If either list is empty, no items are built here and the five slots below are all
        // placeholders.
        if (name.isNotEmpty() && value.isNotEmpty()) {
            // Only as many pairs as the shorter list are used: names "Food*Rent*Bus" with values
            // "30*70" give two items. A value that is not a decimal number makes the BigDecimal
            // constructor throw NumberFormatException.
            val names = name.split("*")
            val values = value.split("*")
            var totalValue = BigDecimal.ZERO

            for (i in 0 until min(names.size, values.size)) {
                // The total sums only the paired values, so each share is measured against what is
                // shown.
                totalValue = totalValue.add(BigDecimal(values[i]))
                items.add(PieItem(names[i], BigDecimal(values[i]), i))
            }
            items.forEach {
                // Each item's share of the total, to 4 decimals rounded half up; 1 of 3 gives
                // 0.3333. A total of exactly zero gives every item a share of zero.
                it.percent = if (totalValue.signum() == 0) BigDecimal.ZERO
                else it.amount.divide(totalValue, 4, RoundingMode.HALF_UP)
            }
        }
        // Pad to the five legend slots.
        for (i in 0 until 5) {
            // A slot i is filled only when no item exists at that index. Two real items get
            // placeholders at 2, 3 and 4, while six real items get none; all six go to the chart,
            // but only the first five appear in the legend.
            if (items.size - 1 < i) {
                // Placeholders are named "----" with zero amount and zero share, so their legend
                // rows read "0.0%".
                items.add(PieItem("----", BigDecimal.ZERO, i, BigDecimal.ZERO))
            }
        }

        // The chart is 100dp square. At a density of 2 that is 200px, and setRadii receives 33 and
        // 100.
        val size = ViewUtils.dpToPx(100f, context)
        val chart = MathPieChartView(context)
        chart.setRadii((size / 6f).toInt(), (size / 2f).toInt())
        chart.setItems(items)
        remoteViews.setImageViewBitmap(R.id.pie, ModifyFragment.createViewBitmap(size.toFloat(), size.toFloat(), chart))

        // The legend dots are 12dp circles coloured ChartColors 0 to 4, in the same order as items
        // 0 to 4 in the labels below.
        val dotSize = ViewUtils.dpToPx(12f, context)
        val colorView1 = CircleColorView(context)
        colorView1.setColor(ChartColors.getColor(0))
        remoteViews.setImageViewBitmap(R.id.hint_color_1, ModifyFragment.createViewBitmap(dotSize.toFloat(), dotSize.toFloat(), colorView1))
        val colorView2 = CircleColorView(context)
        colorView2.setColor(ChartColors.getColor(1))
        remoteViews.setImageViewBitmap(R.id.hint_color_2, ModifyFragment.createViewBitmap(dotSize.toFloat(), dotSize.toFloat(), colorView2))
        val colorView3 = CircleColorView(context)
        colorView3.setColor(ChartColors.getColor(2))
        remoteViews.setImageViewBitmap(R.id.hint_color_3, ModifyFragment.createViewBitmap(dotSize.toFloat(), dotSize.toFloat(), colorView3))
        val colorView4 = CircleColorView(context)
        colorView4.setColor(ChartColors.getColor(3))
        remoteViews.setImageViewBitmap(R.id.hint_color_4, ModifyFragment.createViewBitmap(dotSize.toFloat(), dotSize.toFloat(), colorView4))
        val colorView5 = CircleColorView(context)
        colorView5.setColor(ChartColors.getColor(4))
        remoteViews.setImageViewBitmap(R.id.hint_color_5, ModifyFragment.createViewBitmap(dotSize.toFloat(), dotSize.toFloat(), colorView5))

        // Legend names come straight from items 0 to 4, which the padding above guarantees exist.
        WidgetTextHelper.setText(
            5, context, items[0].name, context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_name_1)
        WidgetTextHelper.setText(
            5, context, items[1].name, context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_name_2)
        WidgetTextHelper.setText(
            5, context, items[2].name, context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_name_3)
        WidgetTextHelper.setText(
            5, context, items[3].name, context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_name_4)
        WidgetTextHelper.setText(
            5, context, items[4].name, context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_name_5)

        // The share is turned into a percent with one decimal, rounded away from zero. For
        // example, 0.3333 becomes 33.3300 and then "33.4%", so the five labels can add to a little
        // over 100.
        WidgetTextHelper.setText(
            5, context, "${items[0].percent.multiply(BigDecimal(100)).setScale(1, RoundingMode.UP).toPlainString()}%",
            context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_percent_1)
        WidgetTextHelper.setText(
            5, context, "${items[1].percent.multiply(BigDecimal(100)).setScale(1, RoundingMode.UP).toPlainString()}%",
            context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_percent_2)
        WidgetTextHelper.setText(
            5, context, "${items[2].percent.multiply(BigDecimal(100)).setScale(1, RoundingMode.UP).toPlainString()}%",
            context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_percent_3)
        WidgetTextHelper.setText(
            5, context, "${items[3].percent.multiply(BigDecimal(100)).setScale(1, RoundingMode.UP).toPlainString()}%",
            context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews, R.id.hint_percent_4)
        // The fifth percentage is drawn as a createText bitmap in colour mode 5, not passed to
        // setText like the other four.
        remoteViews.setImageViewBitmap(R.id.hint_percent_5, ModifyFragment.createText(
            context, "${items[4].percent.multiply(BigDecimal(100)).setScale(1, RoundingMode.UP).toPlainString()}%",
            context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            ColorUtils.getModeColor(5)))

        // The click goes to the view with id background; the pie layout's colour is set on
        // widget_container above.
        remoteViews.setOnClickPendingIntent(
            R.id.background,
            PendingIntents.getActivity(
                context,
                Intent(context, HomeActivity::class.java),
                0))
        // The built views are handed to updateWidget with the WidgetPie class.
        ModifyFragment.updateWidget(context, remoteViews, WidgetPie::class.java)
    }

    /**
     * Shows the last saved record: its amount, its type and asset as two labelled rows, and a
     * bookmark icon. The card opens RecordAddActivity.
     */
    fun updateRecordWidget(context: Context) {
        if (!SpHelper.instance.getBoolean("key_widget_record", false)) {
            return
        }

        val sp = SpHelper.instance
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_record)
        remoteViews.setImageViewBitmap(
            R.id.background,
            ModifyFragment.createRoundRect(
                context.resources.getDimension(R.dimen.widget_middle_size),
                context.resources.getDimension(R.dimen.widget_middle_size),
                context.resources.getDimension(R.dimen.card_corner_normal), ThemeManager.instance.primaryColor))

        WidgetTextHelper.setText(
            5,
            context,
            context.resources.getString(R.string.widget_record_title),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_h1),
            remoteViews,
            R.id.title)

        remoteViews.setInt(R.id.indicator, "setBackgroundColor", ThemeManager.instance.themePrimaryColor)

        // The amount is read from key_last_record_amount with a default of 0, so with nothing
        // saved it formats zero.
        remoteViews.setImageViewBitmap(
            R.id.amount,
            ModifyFragment.createText(
                context,
                MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_last_record_amount", 0))),
                context.resources.getDimensionPixelOffset(R.dimen.text_size_h1),
                ColorUtils.getModeColor(2)))

        // The rows span the card's full inner width; unlike the budget bar, no space is reserved
        // for a label.
        val maxWidth = context.resources.getDimension(R.dimen.widget_middle_size) -
                context.resources.getDimension(R.dimen.card_padding) * 2
        val totalHeight = context.resources.getDimension(R.dimen.text_size_small) +
                context.resources.getDimension(R.dimen.margin_small) * 2
        // Both rows share this height and its half-height corner radius.
        remoteViews.setImageViewBitmap(
            R.id.type_background,
            ModifyFragment.createRoundRect(
                maxWidth, totalHeight, totalHeight / 2f,
                ThemeManager.instance.primaryDarkColor))
        // The type and asset names are empty strings when nothing has been saved.
        WidgetTextHelper.setText(
            5,
            context,
            sp.getString("key_last_record_type", ""),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews,
            R.id.type_name)

        remoteViews.setImageViewBitmap(
            R.id.asset_background,
            ModifyFragment.createRoundRect(
                maxWidth, totalHeight, totalHeight / 2f,
                ThemeManager.instance.primaryDarkColor))
        WidgetTextHelper.setText(
            5,
            context,
            sp.getString("key_last_record_asset", ""),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_small),
            remoteViews,
            R.id.asset_name)

        // The bookmark icon is 21 by 32 dp and uses colour mode 2, where the other icons use 5.
        remoteViews.setImageViewBitmap(
            R.id.bookmark_icon,
            ModifyFragment.createIcon(
                context,
                R.drawable.img_bookmark,
                2,
                ViewUtils.dpToPx(21f, context),
                ViewUtils.dpToPx(32f, context)))

        remoteViews.setOnClickPendingIntent(
            R.id.background,
            PendingIntents.getActivity(
                context,
                Intent(context, RecordAddActivity::class.java),
                0))
        ModifyFragment.updateWidget(context, remoteViews, WidgetRecord::class.java)
    }

    /**
     * Shows expense, income and their difference for the configured day, month or year, and opens
     * HomeActivity when tapped.
     */
    fun updateTodayWidget(context: Context) {
        if (!SpHelper.instance.getBoolean("key_widget_today", false)) {
            return
        }

        val sp = SpHelper.instance
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_today)
        remoteViews.setImageViewBitmap(
            R.id.background,
            ModifyFragment.createRoundRect(
                context.resources.getDimension(R.dimen.widget_middle_size),
                context.resources.getDimension(R.dimen.widget_middle_size),
                context.resources.getDimension(R.dimen.card_corner_normal), ThemeManager.instance.primaryColor))

        // The month title and period are the defaults, so a stored time value other than 0, 1 or 2
        // shows month figures.
        var title = context.resources.getString(R.string.widget_today_title_month)
        // The figures are the same period's, as the statistics feed stores them: key_day_*,
        // key_month_*, key_yearly_*.
        var period = "month"
        // 0 day, 1 month, 2 year
        when (sp.getInt("key_widget_config_today_time", 1)) {
            0 -> { title = context.resources.getString(R.string.widget_today_title_day); period = "day" }
            1 -> title = context.resources.getString(R.string.widget_today_title_month)
            // "yearly" matches the key_yearly_* names, so the keys read become key_yearly_expense
            // and key_yearly_income.
            2 -> { title = context.resources.getString(R.string.widget_today_title_year); period = "yearly" }
        }

        WidgetTextHelper.setText(
            5,
            context,
            title,
            context.resources.getDimensionPixelOffset(R.dimen.text_size_h1),
            remoteViews,
            R.id.title)

        remoteViews.setInt(R.id.indicator_expense, "setBackgroundColor", ThemeManager.instance.themePrimaryColor)

        // The key is built from period, e.g. "key_day_expense" for the day setting.
        WidgetTextHelper.setText(
            2,
            context,
            MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_${period}_expense", 0))),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_h1),
            remoteViews,
            R.id.expense)
        remoteViews.setImageViewBitmap(
            R.id.expense_icon,
            ModifyFragment.createIcon(
                context,
                R.drawable.icon_expense,
                5,
                context.resources.getDimensionPixelOffset(R.dimen.icon_small),
                context.resources.getDimensionPixelOffset(R.dimen.icon_small)))

        remoteViews.setInt(R.id.indicator_income, "setBackgroundColor", ThemeManager.instance.textColor)

        WidgetTextHelper.setText(
            5,
            context,
            MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_${period}_income", 0))),
            context.resources.getDimensionPixelOffset(R.dimen.text_size_large),
            remoteViews,
            R.id.income)
        remoteViews.setImageViewBitmap(
            R.id.income_icon,
            ModifyFragment.createIcon(
                context,
                R.drawable.icon_income,
                5,
                context.resources.getDimensionPixelOffset(R.dimen.icon_small),
                context.resources.getDimensionPixelOffset(R.dimen.icon_small)))

        // The balance is income minus expense for the same period: income 500 and expense 800
        // format -300. It is drawn as a bitmap in colour mode 5.
        remoteViews.setImageViewBitmap(
            R.id.balance,
            ModifyFragment.createText(
                context,
                MoneyFormatter.formatCurrency(BigDecimal(sp.getLong("key_${period}_income", 0) - sp.getLong("key_${period}_expense", 0))),
                context.resources.getDimensionPixelOffset(R.dimen.text_size_large),
                ColorUtils.getModeColor(5)))

        remoteViews.setOnClickPendingIntent(
            R.id.background,
            PendingIntents.getActivity(
                context,
                Intent(context, HomeActivity::class.java),
                0))
        // All changes to remoteViews must be made before this hand-off to take effect.
        ModifyFragment.updateWidget(context, remoteViews, WidgetToday::class.java)
    }

    /**
     * The new colour is not read here. The update is only scheduled, so a burst of theme changes
     * gives one refresh a second after the last.
     */
    override fun onThemeColorChanged(color: String) {
        scheduleUpdate(PigApp.getContext())
    }

    /**
     * Night-mode changes take the same debounced path, using the application context from PigApp.
     */
    override fun onNightModeChanged(isNight: Boolean) {
        scheduleUpdate(PigApp.getContext())
    }
}
