/*
 * Extends WRecyclerView and overrides onLayout so that any layout pass in which the view has a
 * positive width ends by throwing UninitializedPropertyAccessException.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet

class HScrollPickerView : WRecyclerView {
    private var selectedPosition = -1

    /**
     * The shorter constructors pass a null attribute set and a zero default style down to the full
     * one.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (width > 0) {
            throw UninitializedPropertyAccessException("lateinit property pContext has not been initialized")
        }
    }
}
