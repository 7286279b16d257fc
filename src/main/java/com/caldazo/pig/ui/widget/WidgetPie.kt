/*
 * Pie widget provider that mirrors its presence in a preference flag: set true when the first
 * instance is added and false once the last one is removed.
 */
package com.caldazo.pig.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.util2.SpHelper
import app.widget.WidgetUpdater

class WidgetPie : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        SpHelper.putBoolean2("key_widget_pie", true)
    }

    override fun onDisabled(context: Context) {
        SpHelper.putBoolean2("key_widget_pie", false)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Set true again on every update, then the pie widget is redrawn.
        SpHelper.putBoolean2("key_widget_pie", true)
        WidgetUpdater.updatePieWidget(context)
    }

}
