/*
 * Clears the keyboard's input field on a long press and always returns true, so the long click
 * counts as consumed.
 */
package app.list

import android.view.View
import com.caldazo.pig.R
import com.caldazo.pig.ui.common.KeyboardView
import com.caldazo.walkr.theme.ThemeTextView

class KeyboardLongClickListener(val keyboard: KeyboardView) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        keyboard.run {
            val text = findViewById<ThemeTextView>(R.id.input_text).text.toString().trim { it <= ' ' }
            val sb = StringBuilder(text)
            // The field is cleared only when the trimmed text has characters, so input made only
            // of whitespace is left unchanged.
            if (sb.isNotEmpty()) {
                setInputText("")
            }
        }
        return true
    }
}
