/*
 * Unwraps ContextWrapper layers until an Activity is found. If the chain ends without one, the
 * click finishes nothing.
 */
package listener

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * Closes the activity that holds the clicked view.
 */
object NavigateBackListener : View.OnClickListener {
    override fun onClick(v: View) {
        var context = v.context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        (context as? Activity)?.finish()
    }
}
