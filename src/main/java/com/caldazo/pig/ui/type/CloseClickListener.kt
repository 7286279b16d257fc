/*
 * The view's context is cast straight to Activity, with no unwrapping of ContextWrapper layers.
 */
package com.caldazo.pig.ui.type

import android.app.Activity
import android.view.View

/**
 * The toolbar's close icon: finishes the activity that shows it.
 */
object CloseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        (v.context as Activity).finish()
    }
}
