/*
 * Routes a keyboard click to the action chosen by actionId: 0 deletes one character, 1 to 3 call
 * the confirm, sub and add handlers, and any other id goes to onKeyClick.
 */
package app.list

import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.ui.common.KeyboardView
import com.caldazo.walkr.theme.ThemeTextView

class KeyboardClickListener(val keyboard: KeyboardView, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // Removes the last character of the trimmed input
                keyboard.run {
                    // Characters at or below a space are trimmed from both ends first, so input "
                    // 12 " becomes "12" and then "1".
                    val text = findViewById<ThemeTextView>(R.id.input_text).text.toString().trim { it <= ' ' }
                    val sb = StringBuilder(text)
                    // When the trimmed text is empty, setInputText is not called and the field
                    // stays as it is.
                    if (sb.isNotEmpty()) {
                        sb.deleteCharAt(sb.length - 1)
                        val value = sb.toString()
                        setInputText(value)
                    }
                }
            }
            1 -> KeyboardView.onConfirmClick(keyboard, v)
            2 -> KeyboardView.onSubClick(keyboard, v)
            3 -> KeyboardView.onAddClick(keyboard, v)
            else -> KeyboardView.onKeyClick(keyboard, v)
        }
    }
}
