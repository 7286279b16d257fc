/*
 * Each method draws into a new ARGB_8888 bitmap at least one pixel each way, so a zero or negative
 * size never reaches Bitmap.createBitmap, which rejects it. A caller puts these bitmaps into
 * RemoteViews and then pushes them with updateWidget.
 */
package util

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.RemoteViews
import app.util2.ColorUtils
import kotlin.math.ceil
import kotlin.math.max

/**
 * Bitmaps for the home-screen widgets, which can only show images drawn ahead of time.
 */
object ModifyFragment {

    fun createRoundRect(width: Float, height: Float, radius: Float, color: Int): Bitmap {
        // Sizes are truncated, so a 10.7 by 4.2 request gives a 10 by 4 bitmap, while the
        // rectangle is still drawn 10.7 wide with its fractional edge falling outside.
        val bitmap = Bitmap.createBitmap(max(width.toInt(), 1), max(height.toInt(), 1), Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        Canvas(bitmap).drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)
        return bitmap
    }

    /** The drawable scaled to width x height and tinted with the colour of the colour mode. */
    fun createIcon(context: Context, drawableRes: Int, colorMode: Int, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
        // If the resource does not decode to a bitmap, the blank, fully transparent bitmap is
        // returned.
        val source = BitmapFactory.decodeResource(context.resources, drawableRes) ?: return bitmap
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // SRC_IN keeps the drawable's alpha and replaces its colours, so the icon becomes a
        // single-colour shape.
        paint.colorFilter = PorterDuffColorFilter(ColorUtils.getModeColor(colorMode), PorterDuff.Mode.SRC_IN)
        // A null source rectangle scales the whole decoded image into the target rectangle,
        // whatever the image's own size.
        Canvas(bitmap).drawBitmap(source, null, Rect(0, 0, width, height), paint)
        return bitmap
    }

    /** One line of text in the app font, cut to its own size. */
    fun createText(context: Context, text: String, textSizePx: Int, color: Int): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSizePx.toFloat()
        paint.color = color
        paint.typeface = ColorUtils.loadTypeface(context, "fonts/marvel.ttf")
        val metrics = paint.fontMetrics
        val width = max(ceil(paint.measureText(text)).toInt(), 1)
        // Ascent is negative, so an ascent of -30.2 and a descent of 8.1 give a height of 39 and a
        // baseline at 30.2, which keeps the tallest glyphs inside.
        val height = max(ceil(metrics.descent - metrics.ascent).toInt(), 1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(text, 0f, -metrics.ascent, paint)
        return bitmap
    }

    /** The view laid out at width x height and drawn. */
    fun createViewBitmap(width: Float, height: Float, view: View): Bitmap {
        val w = max(width.toInt(), 1)
        val h = max(height.toInt(), 1)
        // Exact specs force the view to the requested size whatever its layout parameters ask, so
        // a view with no window can still be drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Every placed widget of the provider shows the views. */
    fun updateWidget(context: Context, remoteViews: RemoteViews, provider: Class<out AppWidgetProvider>) {
        AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, provider), remoteViews)
    }
}
