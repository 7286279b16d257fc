/*
 * Single-line edit text that takes its text colour from a theme colour mode and its hint colour
 * and font from the theme manager, and drops focus when the keyboard's done action fires. Setup
 * happens in initView, which both attribute constructors call; after that, theme callbacks and
 * setColorMode only refresh the text colour.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager.ThemeListener;
import com.caldazo.walkr.theme.ThemeManager.ThemeManagerHolder;

import app.util2.ColorUtils;

public class ThemeEditText extends AppCompatEditText implements ThemeListener {

    private int colorMode;

    /**
     * This constructor skips initView, so a view made this way gets no theme listener, colours,
     * font or done handling.
     */
    public ThemeEditText(Context context) {
        super(context);
    }

    public ThemeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ThemeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // IME_ACTION_DONE shows a done key, whose action the listener below handles.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);

        ThemeManagerHolder.instance.addListener(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeEditText);
        colorMode = ta.getInteger(R.styleable.ThemeEditText_color_mode, 5);
        // The custom font applies only when the theme manager enables custom fonts and
        // support_font is not false; otherwise the text uses the bold default typeface.
        boolean isSupportFont = ta.getBoolean(R.styleable.ThemeEditText_support_font, true);
        setTextColor(ColorUtils.getColorByMode(colorMode));
        // The hint colour is set only here; the theme callbacks do not refresh it.
        setHintTextColor(ThemeManagerHolder.instance.getHintTextColor());
        if (ThemeManagerHolder.instance.isCustomFontEnabled() && isSupportFont) {
            String fontFile = ta.getString(R.styleable.ThemeEditText_custom_font);
            if (fontFile == null) {
                // default font
                fontFile = "fonts/marvel.ttf";
            }
            setTypeface(ColorUtils.getTypeface(context, fontFile));
        } else {
            setTypeface(null, Typeface.BOLD);
        }
        setIncludeFontPadding(false);
        ta.recycle();

        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearFocus();
                }
                // Returning false lets the default editor-action handling still run after focus is
                // cleared.
                return false;
            }
        });
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        setTextColor(ColorUtils.getColorByMode(colorMode));
    }

    @Override
    public void onThemeColorChanged(String colorName) {
        setTextColor(ColorUtils.getColorByMode(colorMode));
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        setTextColor(ColorUtils.getColorByMode(colorMode));
    }
}
