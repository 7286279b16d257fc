/*
 * Builds its view in init from the given layout, wiring both buttons to a ClickRouter that hands
 * each click to onDialogClick. The chainable setters all write text into views found by id and
 * return the dialog, and each group of aliases shares one body. The positive button runs the
 * DialogListener and then the confirm lambda. The negative button calls onCancel, or dismisses the
 * dialog when no listener is set.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.pig.handlers.ClickRouter
import com.caldazo.walkr.R

/**
 * A themed dialog over the given layout. The layout may hold a `title`, a `content` text and the
 * buttons `button_positive`/`button_negative` (with their labels `button_positive_text`/`button_negative_text`);
 * whatever it lacks is skipped. [showPositive]/[showNegative] hide a button that the dialog does
 * not use. Buttons do not close the dialog: the listener decides.
 */
open class CustomDialog(
    context: Context,
    layoutRes: Int,
    private val showPositive: Boolean,
    private val showNegative: Boolean
) : Dialog(context) {

    interface DialogListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: DialogListener? = null
    private var confirmListener: (() -> Unit)? = null

    init {
        setContentView(layoutRes)
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<View>(R.id.button_positive)?.let {
            it.setOnClickListener(ClickRouter(this))
            if (!showPositive) it.visibility = View.GONE
        }
        findViewById<View>(R.id.button_negative)?.let {
            it.setOnClickListener(ClickRouter(this))
            if (!showNegative) it.visibility = View.GONE
        }
    }

    // Listener

    fun setListener(listener: DialogListener?): CustomDialog {
        // There is one listener slot: the last call of any alias wins, and null removes the
        // listener.
        this.listener = listener
        return this
    }

    /**
     * setDialogListener and setCallback below are aliases of setListener and use the same single
     * slot.
     */
    fun setDialogListener(listener: DialogListener?): CustomDialog = setListener(listener)

    fun setCallback(listener: DialogListener?): CustomDialog = setListener(listener)

    /** Runs on the positive button, after the listener if there is one. */
    fun setConfirmListener(listener: () -> Unit): CustomDialog {
        confirmListener = listener
        return this
    }

    // Title

    override fun setTitle(titleId: Int) {
        // These overrides write into the layout's title view without calling Dialog's own
        // setTitle, and they return nothing, unlike the chainable setters below.
        setText(R.id.title, context.getString(titleId))
    }

    override fun setTitle(title: CharSequence?) {
        setText(R.id.title, title)
    }

    fun setTitleText(titleId: Int): CustomDialog = setText(R.id.title, context.getString(titleId))

    fun setTitleRes(titleId: Int): CustomDialog = setTitleText(titleId)

    fun setDialogTitle(titleId: Int): CustomDialog = setTitleText(titleId)

    // Body

    fun setMessage(messageId: Int): CustomDialog = setText(R.id.content, context.getString(messageId))

    fun setMessage(message: CharSequence?): CustomDialog = setText(R.id.content, message)

    fun setMessageText(messageId: Int): CustomDialog = setMessage(messageId)

    fun setContent(messageId: Int): CustomDialog = setMessage(messageId)

    fun setContent(message: CharSequence?): CustomDialog = setMessage(message)

    fun setContentText(messageId: Int): CustomDialog = setMessage(messageId)

    fun setContentText(message: CharSequence?): CustomDialog = setMessage(message)

    fun setContentRes(messageId: Int): CustomDialog = setMessage(messageId)

    // Buttons

    fun setPositiveButton(textId: Int): CustomDialog = setText(R.id.button_positive_text, context.getString(textId))

    fun setPositiveText(textId: Int): CustomDialog = setPositiveButton(textId)

    fun setRightText(textId: Int): CustomDialog = setPositiveButton(textId)

    fun setConfirmText(textId: Int): CustomDialog = setPositiveButton(textId)

    fun setNegativeButton(textId: Int): CustomDialog = setText(R.id.button_negative_text, context.getString(textId))

    fun setNegativeText(textId: Int): CustomDialog = setNegativeButton(textId)

    fun setLeftText(textId: Int): CustomDialog = setNegativeButton(textId)

    fun setCancelText(textId: Int): CustomDialog = setNegativeButton(textId)

    /** Shows or hides the buttons that the dialog was built with. */
    fun setButtonsVisible(visible: Boolean): CustomDialog {
        // A button built with showPositive or showNegative false stays hidden even when visible is
        // true.
        findViewById<View>(R.id.button_positive)?.visibility = if (visible && showPositive) View.VISIBLE else View.GONE
        findViewById<View>(R.id.button_negative)?.visibility = if (visible && showNegative) View.VISIBLE else View.GONE
        return this
    }

    private fun setText(id: Int, text: CharSequence?): CustomDialog {
        // The safe call makes every setter do nothing when the layout has no view with that id.
        findViewById<TextView>(id)?.text = text
        return this
    }

    companion object {
        /** The click of one of the dialog's own buttons, routed here by ClickRouter. */
        @JvmStatic
        fun onDialogClick(dialog: CustomDialog, view: View) {
            when (view.id) {
                R.id.button_positive -> {
                    // The listener runs before the lambda, and neither closes the dialog, so the
                    // caller's code must dismiss it.
                    dialog.listener?.onConfirm()
                    dialog.confirmListener?.invoke()
                }
                R.id.button_negative -> {
                    val listener = dialog.listener
                    // With a listener set, only onCancel runs, so that listener must dismiss the
                    // dialog itself.
                    if (listener != null) listener.onCancel() else dialog.dismiss()
                }
            }
        }
    }
}
