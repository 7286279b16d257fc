/*
 * Styles a button with a fixed look: text colored through ColorUtils for its color mode, an
 * optional custom font, fixed padding, and 13 dp text on the button_bg drawable. It registers with
 * ThemeManager and reapplies the text color on both night-mode and theme-color changes. The color
 * therefore tracks whatever ColorUtils returns at that moment.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.caldazo.walkr.R;
import app.util2.ColorUtils;

public class ThemeTextButton extends AppCompatButton implements ThemeManager.ThemeListener {

    private int colorMode;

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        setTextColor(ColorUtils.getColor(colorMode));
    }

    public ThemeTextButton(Context context) {
        this(context, null);
    }

    public ThemeTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.Holder.INSTANCE.addListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeTextButton);
        // Color mode 5 is used when the layout gives no color_mode.
        colorMode = typedArray.getInteger(R.styleable.ThemeTextButton_color_mode, 5);
        setTextColor(ColorUtils.getColor(colorMode));
        String fontPath = typedArray.getString(R.styleable.ThemeTextButton_custom_font);
        // The custom font is applied only when the attribute names a path and ThemeManager has
        // custom fonts enabled. Otherwise the default typeface is made bold.
        if (fontPath != null && ThemeManager.Holder.INSTANCE.isCustomFontEnabled()) {
            setTypeface(ColorUtils.getTypeface(context, fontPath));
        } else {
            setTypeface(null, Typeface.BOLD);
        }
        typedArray.recycle();
        // Padding and text size are set in code after the superclass constructor has applied the
        // XML attributes, so they override any padding or text size given in the layout.
        setPadding(app.util2.ViewUtils.dpToPx(10, context), app.util2.ViewUtils.dpToPx(5, context),
                app.util2.ViewUtils.dpToPx(10, context), app.util2.ViewUtils.dpToPx(5, context));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
    }

    @Override
    public void onThemeColorChanged(String themeName) {
        setTextColor(ColorUtils.getColor(colorMode));
    }
}
