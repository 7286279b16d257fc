/*
 * A numeric keypad view that builds an amount string in its input text view, allows one pending
 * addition or subtraction, and passes the confirmed amount to an OnInputListener. Digit keys go
 * through onNumberClick, which edits the displayed text. Every change is written back through
 * setInputText, which re-splits the text into firstNumber and secondNumber according to the
 * current State. Operator keys move the state to ADD or SUB and append the sign. The confirm keys
 * either evaluate the expression with calculate, which returns to NORMAL, or hand the text to the
 * listener. Views are looked up once and kept in viewCache.
 */
package com.caldazo.pig.ui.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import app.util2.AnimationHelper
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import java.math.BigDecimal
import java.math.RoundingMode

class KeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * NORMAL means the text holds a single operand. ADD and SUB mean an operator has been appended
     * and the text after it is the second operand. The state also decides whether the confirm icon
     * shows ok or equal.
     */
    enum class State {
        NORMAL,
        ADD,
        SUB,
    }

    private var state = State.NORMAL
    /**
     * Both operands are rewritten by setInputText after each text change; in NORMAL secondNumber
     * is always empty.
     */
    private var firstNumber = "0"
    private var secondNumber = "0"
    /**
     * Read from the is_confirm_again attribute; when true the "00" key is hidden and a separate
     * confirm-again key is shown and wired instead.
     */
    private var isConfirmAgain = false
    private var confirmListener: OnInputListener? = null
    private val viewCache = mutableMapOf<Int, View>()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.KeyboardView)
        isConfirmAgain = ta.getBoolean(R.styleable.KeyboardView_is_confirm_again, false)
        ta.recycle()
        LayoutInflater.from(context).inflate(R.layout.layout_keyboard_view, this, true)
        // In confirm-again mode "00" gets no click listener, since its view is gone and its place
        // goes to the confirm-again key.
        if (isConfirmAgain) {
            findCachedView<ThemeTextView>(R.id.num_00).visibility = GONE
            findCachedView<RelativeLayout>(R.id.func_confirm_again).visibility = VISIBLE
            setInputTextViews(
                findCachedView(R.id.num_1),
                findCachedView(R.id.num_2),
                findCachedView(R.id.num_3),
                findCachedView(R.id.num_4),
                findCachedView(R.id.num_5),
                findCachedView(R.id.num_6),
                findCachedView(R.id.num_7),
                findCachedView(R.id.num_8),
                findCachedView(R.id.num_9),
                findCachedView(R.id.num_0),
                findCachedView(R.id.num_dot),
            )
            findCachedView<RelativeLayout>(R.id.func_confirm_again).setOnClickListener { listener(1) }
        } else {
            findCachedView<ThemeTextView>(R.id.num_00).visibility = VISIBLE
            findCachedView<RelativeLayout>(R.id.func_confirm_again).visibility = GONE
            setInputTextViews(
                findCachedView(R.id.num_1),
                findCachedView(R.id.num_2),
                findCachedView(R.id.num_3),
                findCachedView(R.id.num_4),
                findCachedView(R.id.num_5),
                findCachedView(R.id.num_6),
                findCachedView(R.id.num_7),
                findCachedView(R.id.num_8),
                findCachedView(R.id.num_9),
                findCachedView(R.id.num_0),
                findCachedView(R.id.num_00),
                findCachedView(R.id.num_dot),
            )
        }
        setAddView(findCachedView(R.id.func_add))
        setSubView(findCachedView(R.id.func_sub))
        setDeleteView(findCachedView(R.id.func_delete))
        setConfirmView(findCachedView(R.id.func_confirm))
        // Applied once so the confirm icon matches the initial NORMAL state.
        setState(state)
    }

    /**
     * The first lookup of an id is stored and later calls return the stored view. The cast to T is
     * unchecked, so asking for the wrong type fails at the caller, not here.
     */
    fun <T : View> findCachedView(@IdRes id: Int): T {
        val view = viewCache.getOrPut(id) {
            findViewById<T>(id)
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    fun setConfirmListener(listener: OnInputListener) {
        confirmListener = listener
    }

    /**
     * Each listener passes its own TextView, so onNumberClick reads the key label ("1", "00", ".")
     * as the input.
     */
    private fun setInputTextViews(vararg textViews: TextView) {
        for (i in textViews.indices) {
            textViews[i].setOnClickListener { onNumberClick(textViews[i]) }
        }
    }

    /**
     * In NORMAL the whole trimmed text is the operand. Empty input turns "." into "0." and "00"
     * into "0". A lone leading "0" is replaced by a digit ("0" then "5" gives "5") but kept before
     * a dot. Longer text accepts digits after a dot only while fewer than two decimals exist:
     * "12.3" has length 4 and dotIndex 2, 4-2=2<3, so "12.34". After that, 5-2=3 blocks further
     * digits. Without a dot, digits are accepted only while the length is below 9.
     */
    private fun onNumberClick(text: TextView) {
        var textString = findCachedView<ThemeTextView>(R.id.input_text).text.toString().trim { it <= ' ' }
        val value = StringBuilder(textString)
        val number = text.text.toString()
        if (state == State.NORMAL) {
            if (value.isEmpty()) {
                if (TextUtils.equals(number, ".")) {
                    value.insert(0, "0.")
                } else if (TextUtils.equals(number, "00")) {
                    value.insert(0, "0")
                } else {
                    value.append(number)
                }
            } else if (value.length == 1) {
                textString = value.toString()
                if (textString.startsWith("0")) {
                    if (TextUtils.equals(".", number)) {
                        value.append(".")
                    } else {
                        value.replace(0, 1, number)
                    }
                } else {
                    value.append(number)
                }
            } else {
                textString = value.toString()
                if (textString.contains(".")) {
                    val length = value.length
                    val dotIndex = value.indexOf(".")
                    if (!TextUtils.equals(".", number) && length - dotIndex < 3) value.append(number)
                } else if (TextUtils.equals(".", number)) {
                    value.append(number)
                } else if (value.length < 9) {
                    value.append(number)
                }
            }
        } else {
            if (secondNumber.isEmpty()) {
                if (TextUtils.equals(number, ".")) {
                    value.append("0.")
                } else if (TextUtils.equals(number, "00")) {
                    value.append("0")
                } else {
                    value.append(number)
                }
            } else if (secondNumber.length == 1) {
                if (secondNumber.startsWith("0")) {
                    if (TextUtils.equals(".", number)) {
                        value.append(".")
                    } else {
                        value.replace(value.length - 1, value.length, number)
                    }
                } else {
                    value.append(number)
                }
            } else {
                if (secondNumber.contains(".")) {
                    val length = secondNumber.length
                    val dotIndex = secondNumber.indexOf(".")
                    if (!TextUtils.equals(".", number) && length - dotIndex < 3) value.append(number)
                } else if (TextUtils.equals(".", number)) {
                    value.append(number)
                } else if (secondNumber.length < 9) {
                    value.append(number)
                }
            }
        }
        // Writing through setInputText keeps firstNumber and secondNumber in step with the new
        // text.
        setInputText(value.toString())
    }

    private fun setSubView(view: View) {
        view.setOnClickListener { listener(2) }
    }

    private fun setAddView(view: View) {
        view.setOnClickListener { listener(3) }
    }

    private fun setConfirmView(view: View) {
        view.setOnClickListener { listener(0) }
    }

    private fun setDeleteView(view: View) {
        view.setOnClickListener { listener(4) }
        // A long press empties the whole input instead of deleting one character.
        view.setOnLongClickListener { clear();true }
    }

    private fun setState(state: State) {
        this.state = state
        if (state == State.NORMAL) {
            findCachedView<ThemeIcon>(R.id.icon_confirm).setImageResId(R.drawable.icon_ok)
        } else {
            findCachedView<ThemeIcon>(R.id.icon_confirm).setImageResId(R.drawable.icon_equal)
        }
    }

    // 0: confirm key, 1: confirm-again key, 2: minus key, 3: plus key, 4: delete key
    private fun listener(id: Int) {
        var curText = findCachedView<ThemeTextView>(R.id.input_text).text.toString()
        // False only for the zero spellings the two-decimal limit can produce. Empty text is
        // checked separately before this value is used.
        var result = curText != "0" && curText != "0." && curText != "0.0" && curText != "0.00"
        when (id) {
            0 -> {
                if (state == State.NORMAL) {
                    if (TextUtils.isEmpty(curText)) {
                        AnimationHelper.shake(findCachedView(R.id.hint_text))
                    } else if (!result) {
                        AnimationHelper.shake(findCachedView(R.id.input_text))
                    } else {
                        confirmListener?.onConfirm(findCachedView<ThemeTextView>(R.id.input_text).text.toString())
                    }
                } else {
                    // In ADD or SUB mode the confirm key (showing "=") evaluates the pending
                    // expression rather than passing the text to onConfirm.
                    calculate()
                }
            }

            // Any pending expression is evaluated first, and the text is then re-read so the zero
            // check and the callback use the computed value.
            1 -> {
                if (state != State.NORMAL) {
                    calculate()
                }
                curText = findCachedView<ThemeTextView>(R.id.input_text).text.toString()
                result = curText != "0" && curText != "0." && curText != "0.0" && curText != "0.00"
                if (TextUtils.isEmpty(curText)) {
                    AnimationHelper.shake(findCachedView(R.id.hint_text))
                } else if (!result) {
                    AnimationHelper.shake(findCachedView(R.id.input_text))
                } else {
                    confirmListener?.onConfirmAgain(findCachedView<ThemeTextView>(R.id.input_text).text.toString())
                }
            }

            2 -> {
                // A pending expression is evaluated before the new operator is added, so "3+4"
                // then minus gives "7-". Empty input is ignored. The state is set before the sign
                // is appended so setInputText splits on "-".
                curText = findCachedView<ThemeTextView>(R.id.input_text).text.toString().trim { it <= ' ' }
                if (curText.isNotEmpty()) {
                    if (state != State.NORMAL) {
                        calculate()
                    }
                    setState(State.SUB)
                    setInputText(findCachedView<ThemeTextView>(R.id.input_text).text.toString() + "-")
                }
            }

            3 -> {
                // Same flow as minus: "5-2" then plus gives "3+". setInputText then splits "3+"
                // into "3" and an empty second operand.
                curText = findCachedView<ThemeTextView>(R.id.input_text).text.toString().trim { it <= ' ' }
                if (curText.isNotEmpty()) {
                    if (state != State.NORMAL) {
                        calculate()
                    }
                    setState(State.ADD)
                    setInputText(findCachedView<ThemeTextView>(R.id.input_text).text.toString() + "+")
                }
            }

            4 -> {
                // Removes the last character of the trimmed input; empty input is left untouched.
                curText = findCachedView<ThemeTextView>(R.id.input_text).text.toString().trim { it <= ' ' }
                // Deleting a trailing operator, as in "5+" to "5", puts the state back to NORMAL
                // inside setInputText.
                if (curText.isNotEmpty()) setInputText(curText.substring(0, curText.length - 1))
            }
        }
    }

    /**
     * Empty or unparsable operands count as 0.0. The double result is rounded HALF_UP to two
     * decimals and trailing zeros are stripped, so 0.1+0.2 gives "0.3" and 5-5 gives "0".
     */
    private fun calculate() {
        if (state == State.NORMAL) return
        val first = try {
            if (firstNumber.isNotEmpty()) firstNumber.toDouble() else 0.0
        } catch (e: Exception) {
            0.0
        }
        val second = try {
            if (secondNumber.isNotEmpty()) secondNumber.toDouble() else 0.0
        } catch (e: Exception) {
            0.0
        }
        val result = if (state == State.ADD) first + second else first - second
        val value = BigDecimal(result).setScale(2, RoundingMode.HALF_UP)
        // NORMAL is set before writing the result so setInputText stores it, including a leading
        // "-", whole as firstNumber.
        setState(State.NORMAL)
        setInputText(value.stripTrailingZeros().toPlainString())
    }

    private fun clear() {
        setInputText("")
    }

    /**
     * Besides showing the text, this toggles the hint, which is visible only for empty text. It
     * also re-derives the operands for the current state, and can drop the state to NORMAL when no
     * operator remains.
     */
    fun setInputText(value: String) {
        val inputText = findCachedView<ThemeTextView>(R.id.input_text)
        inputText.text = value
        if (TextUtils.isEmpty(value)) {
            findCachedView<ThemeTextView>(R.id.hint_text).visibility = VISIBLE
        } else {
            findCachedView<ThemeTextView>(R.id.hint_text).visibility = INVISIBLE
        }
        if (state == State.NORMAL) {
            firstNumber = value
            secondNumber = ""
        } else if (state == State.ADD) {
            // Text without a "+" gives one part, which means the operator was deleted, so the
            // state falls back to NORMAL.
            val content = value.split("+")
            firstNumber = content[0]
            if (content.size == 2) {
                secondNumber = content[1]
            } else {
                secondNumber = ""
                setState(State.NORMAL)
            }
        } else if (state == State.SUB) {
            // the operator is the last minus, so a negative first operand stays whole
            val position = value.lastIndexOf("-")
            // Position 0 is only the sign of a negative first operand, and -1 means no minus at
            // all; neither counts as an operator.
            if (position == 0 || position == -1) {
                firstNumber = value
                secondNumber = ""
                setState(State.NORMAL)
            } else {
                firstNumber = value.substring(0, position)
                secondNumber = value.substring(position + 1, value.length)
            }
        }
    }

    /**
     * onConfirm comes from the confirm key in NORMAL state and onConfirmAgain from the
     * confirm-again key. Both are called only with non-empty, non-zero text.
     */
    interface OnInputListener {
        fun onConfirmAgain(value: String)
        fun onConfirm(value: String)
    }
}
