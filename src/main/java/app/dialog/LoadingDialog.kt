/*
 * Sets up CustomDialog with the loading layout. Each setter returns the dialog itself, so calls
 * can be chained, as in setButtonText(id).setFinished(false).
 */
package app.dialog

import android.content.Context
import android.view.View
import com.caldazo.pig.R
import dialog.CustomDialog

/**
 * A CustomDialog for a long job: it shows a spinner and its message while the job runs, and its
 * buttons once [setFinished] (or [setButtonsVisible]) says the job is over.
 */
class LoadingDialog(context: Context) : CustomDialog(context, R.layout.dialog_loading, true, false) {

    /**
     * The buttons start hidden, so they cannot close the dialog until the job is reported
     * finished.
     */
    init {
        setButtonsVisible(false)
    }

    fun setButtonText(textId: Int): LoadingDialog {
        setPositiveButton(textId)
        return this
    }

    /** A finished job hides the spinner and shows the button. */
    fun setFinished(finished: Boolean): LoadingDialog {
        // When the layout has no view with id loading, ?. skips the spinner, and the buttons still
        // change.
        findViewById<View>(R.id.loading)?.visibility = if (finished) View.GONE else View.VISIBLE
        setButtonsVisible(finished)
        return this
    }

    fun setCompleted(finished: Boolean): LoadingDialog = setFinished(finished)
}
