/*
 * Adds an input field to CustomDialog with chainable setters. Its own setCallback turns the
 * positive button into onPositive and the negative button into dismissal.
 */
package input

import android.content.Context
import android.widget.EditText
import com.caldazo.pig.R
import dialog.CustomDialog

/**
 * A CustomDialog with one line of input (`input` in dialog_input); [inputView] is the field, shaken
 * by callers when the value is refused.
 */
class InputDialog(context: Context) : CustomDialog(context, R.layout.dialog_input, true, true) {

    /** Called on the positive button by the callers that use [setCallback] with this type. */
    interface InputDialogCallback {
        fun onPositive()
    }

    /**
     * Found in the constructor, after CustomDialog's init has already set dialog_input as the
     * content.
     */
    val inputView: EditText = findViewById(R.id.input)

    val input: String
        get() = inputView.text.toString()

    val inputText: String
        get() = input

    fun setInput(text: String?): InputDialog {
        inputView.setText(text)
        // Places the cursor after the new text.
        inputView.setSelection(inputView.text.length)
        return this
    }

    fun setInputText(text: String?): InputDialog = setInput(text)

    fun setDefaultValue(text: String?): InputDialog = setInput(text)

    fun setHint(hintId: Int): InputDialog {
        inputView.setHint(hintId)
        return this
    }

    fun setInputType(type: Int): InputDialog {
        inputView.inputType = type
        return this
    }

    /**
     * Overloads CustomDialog.setCallback by parameter type. The negative button dismisses the
     * dialog, while the positive one leaves closing to onPositive.
     */
    fun setCallback(callback: InputDialogCallback): InputDialog {
        setConfirmListener { callback.onPositive() }
        setListener(object : DialogListener {
            override fun onConfirm() {}

            override fun onCancel() {
                dismiss()
            }
        })
        return this
    }
}
