/*
 * Home-screen widget provider that, on each update broadcast, runs the default handling and then
 * hands all drawing to RecordWidgetUpdater.update.
 */
package com.caldazo.pig.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

class WidgetRecordFast: AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        RecordWidgetUpdater.update(context)
    }
}
