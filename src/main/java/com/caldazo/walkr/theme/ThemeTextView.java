/*
 * A text view that registers with ThemeManager and recolours itself on night-mode or theme
 * changes, unless a fixed colour was set. Its constructor reads the styled attributes once: colour
 * mode, fixed colour, line spacing and font choice. setColorMode and setPieIndex colour the text
 * from the pie palette, while the theme callbacks use the mode colour.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldazo.walkr.R;

import app.util2.ColorUtils;

/**
 * 文字view，跟随主题切换颜色和字体
 */
public class ThemeTextView extends AppCompatTextView implements ThemeManager.ThemeListener {
    private int colorMode;
    // -1024 表示未设置固定颜色，颜色跟随主题
    private int fixedColor;
    private int pieIndex = 0;

    public ThemeTextView(Context context) {
        this(context, null);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ThemeManager.getInstance().addListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeTextView);
        // Mode 5 applies when the attribute is absent.
        colorMode = a.getInteger(R.styleable.ThemeTextView_color_mode, 5);
        boolean shouldApplyFont = a.getBoolean(R.styleable.ThemeTextView_support_font, true);
        int lineSpace = a.getDimensionPixelOffset(R.styleable.ThemeTextView_line_space, 0);
        fixedColor = a.getColor(R.styleable.ThemeTextView_fixed_color, -1024);
        if (fixedColor == -1024) {
            setTextColor(ColorUtils.getModeColor(colorMode));
        } else {
            setTextColor(fixedColor);
        }
        setIncludeFontPadding(false);
        if (lineSpace == 0) {
            // Without a line_space attribute the line height is 1.3x. A value such as 4 px instead
            // adds 4 px per line at normal height.
            setLineSpacing(0f, 1.3f);
        } else {
            setLineSpacing(lineSpace, 1f);
        }

        // The manager's font flag is read here, so ThemeManager must be initialised before these
        // views are created. Otherwise the default typeface is used in bold.
        if (ThemeManager.getInstance().isCustomFontEnabled() && shouldApplyFont) {
            String fontPath = a.getString(R.styleable.ThemeTextView_custom_font);
            if (fontPath == null) {
                fontPath = "fonts/marvel.ttf";
            }
            setTypeface(ColorUtils.loadTypeface(getContext(), fontPath));
        } else {
            setTypeface(null, Typeface.BOLD);
        }
        // Recycled only after the last attribute read above.
        a.recycle();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (fixedColor == -1024) {
            setTextColor(ColorUtils.getModeColor(colorMode));
        }
    }

    @Override
    public void onThemeColorChanged(String colorName) {
        if (fixedColor == -1024) {
            setTextColor(ColorUtils.getModeColor(colorMode));
        }
    }

    public void setColor(int color) {
        // Storing the colour in fixedColor makes later theme callbacks leave the text colour
        // alone.
        fixedColor = color;
        setTextColor(color);
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getPieIndex() {
        return pieIndex;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        setTextColor(ColorUtils.getPieColor(colorMode, pieIndex));
    }

    public void setPieIndex(int index) {
        pieIndex = index;
        setTextColor(ColorUtils.getPieColor(colorMode, index));
    }
}
