/*
 * Handles a click on a settings row by reading its ListItem and acting on kind: viewing a URL,
 * starting an activity, or showing an UpgradeDialog.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import com.caldazo.walkr.R
import model.ListItem
import app.dialog.UpgradeDialog

// kind 0 opens the URL in data, 1 starts the activity class in data, any other shows a dialog with extra
class ClickActionListener(val model: ListItem, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The cast throws ClassCastException unless data holds a Class.
            1 -> view.context.startActivity(Intent(view.context, model.data as Class<*>))
            0 -> {
                val context = view.context
                val url = model.data as String
                try {
                    // If no app can handle the URI, or starting it throws for another reason, the
                    // exception is caught and the click has no effect.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                }
            }

            else -> {
                val dialog = UpgradeDialog(view.context, model.extra as String)
                dialog.findViewById<View>(R.id.item_container).visibility = View.GONE
                dialog.show()
            }
        }
    }
}
