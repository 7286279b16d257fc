/*
 * Draws the text through ModifyFragment.createText in the colour that ColorUtils gives for the
 * colour mode, then puts the bitmap on the ImageView; only remoteViews changes, and the caller
 * still has to push it to the widget.
 */
package app.widget

import android.content.Context
import android.widget.RemoteViews
import app.util2.ColorUtils
import util.ModifyFragment

/**
 * Widget texts are drawn as bitmaps in the app font, because RemoteViews cannot set a custom font
 * on a TextView. The view id names an ImageView of the widget layout.
 */
object WidgetTextHelper {
    fun setText(colorMode: Int, context: Context, text: String, textSizePx: Int, remoteViews: RemoteViews, viewId: Int) {
        remoteViews.setImageViewBitmap(
            viewId, ModifyFragment.createText(context, text, textSizePx, ColorUtils.getModeColor(colorMode)))
    }
}
