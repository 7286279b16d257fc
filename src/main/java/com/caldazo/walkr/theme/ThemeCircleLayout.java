/*
 * Relative layout with an oval background in a theme or fixed colour, which can also show a
 * pressed colour when click_able is set. Every setter and theme callback rebuilds the whole
 * background from the current fields through createBackground.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager.ThemeListener;
import com.caldazo.walkr.theme.ThemeManager.ThemeManagerHolder;

import app.util2.ColorUtils;

public class ThemeCircleLayout extends RelativeLayout implements ThemeListener {

    private int colorMode;
    private boolean clickable;
    /**
     * -1024 means no fixed colour, so the theme colour for colorMode and pieIndex is used instead.
     */
    private int fixedColor;
    private int pieIndex = 0;

    public ThemeCircleLayout(Context context) {
        this(context, null);
    }

    public ThemeCircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeCircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManagerHolder.instance.addListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeCircleLayout);
        colorMode = ta.getInteger(R.styleable.ThemeCircleLayout_color_mode,
                1);
        // This flag only selects the stateful pressed background; it does not change whether the
        // view itself accepts clicks.
        clickable = ta.getBoolean(R.styleable.ThemeCircleLayout_click_able, false);
        fixedColor = ta.getColor(R.styleable.ThemeCircleLayout_fixed_color, -1024);
        ta.recycle();

        setBackgroundDrawable(createBackground());
    }

    private Drawable createBackground() {
        OvalShape ovalShape = new OvalShape();
        // The size comes from the current width and height, which are zero during the constructor;
        // ShapeDrawable resizes its shape to the drawable bounds once they are set.
        ovalShape.resize(getWidth(), getHeight());
        ShapeDrawable normalDrawable = new ShapeDrawable(ovalShape);
        if (fixedColor == -1024) {
            normalDrawable.getPaint().setColor(ColorUtils.getThemeColor(colorMode, pieIndex));
        } else {
            normalDrawable.getPaint().setColor(fixedColor);
        }
        if (!clickable) {
            return normalDrawable;
        }
        // The pressed oval reuses the same shape and always takes the theme pressed colour, even
        // when a fixed colour is set.
        ShapeDrawable pressedDrawable = new ShapeDrawable(ovalShape);
        pressedDrawable.getPaint().setColor(ColorUtils.getPressedColor(colorMode, pieIndex));
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // The empty state set matches every state, so it is added after the pressed entry, because
        // a StateListDrawable uses the first match.
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        setBackgroundDrawable(createBackground());
    }

    @Override
    public void onThemeColorChanged(String colorName) {
        setBackgroundDrawable(createBackground());
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        setBackgroundDrawable(createBackground());
    }

    public void setFixedColor(int fixedColor) {
        this.fixedColor = fixedColor;
        setBackgroundDrawable(createBackground());
    }

    public void setPieIndex(int pieIndex) {
        this.pieIndex = pieIndex;
        setBackgroundDrawable(createBackground());
    }
}
