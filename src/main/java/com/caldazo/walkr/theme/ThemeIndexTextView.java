/*
 * Shows a string as two side-by-side themed text views, the first character in one colour mode and
 * the rest in another. The constructor reads the text and pixel size from XML attributes and
 * builds both views; setText re-splits later text the same way.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.caldazo.walkr.R;

public class ThemeIndexTextView extends LinearLayout {
    private int textSize;
    private String indexText;

    private ThemeTextView firstTextView;
    private ThemeTextView secondTextView;

    /**
     * Only text of two or more characters updates the views. For example, "AB" gives "A" and "B",
     * while a one-character string is stored but leaves the shown text unchanged. The text must
     * not be null.
     */
    public void setText(String text) {
        this.indexText = text;
        if (indexText.length() > 1) {
            firstTextView.setText(indexText.substring(0, 1));
            secondTextView.setText(indexText.substring(1));
        }
    }

    public ThemeIndexTextView(Context context) {
        this(context, null);
    }

    public ThemeIndexTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeIndexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeIndexTextView);
        indexText = a.getString(R.styleable.ThemeIndexTextView_index_text);
        // Falls back to text_size_normal in pixels. That is why the views below use
        // COMPLEX_UNIT_PX, so the size is not scaled twice.
        textSize = a.getDimensionPixelSize(R.styleable.ThemeIndexTextView_index_size, context.getResources().getDimensionPixelSize(R.dimen.text_size_normal));
        a.recycle();

        // The first character and the rest of the text use different color modes.
        firstTextView = new ThemeTextView(context);
        secondTextView = new ThemeTextView(context);
        firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        firstTextView.setColorMode(2);
        secondTextView.setColorMode(5);
        // The attribute may be absent, hence the null check. "Walk" splits into "W" and "alk".
        if (indexText != null && indexText.length() > 1) {
            firstTextView.setText(indexText.substring(0, 1));
            secondTextView.setText(indexText.substring(1));
        }
        // The order in which views are added puts the first character on the left.
        addView(firstTextView);
        addView(secondTextView);
    }
}
