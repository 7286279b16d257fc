/*
 * Gives a RelativeLayout a rounded-rectangle background with separate top and bottom corner radii.
 * The color is either a fixed color or ColorUtils.getPieColor for the current colorMode and
 * pieIndex. When click_able is set in XML, the background becomes a state list that swaps in
 * ColorUtils.getPiePressedColor while the view is pressed. The constructor reads the attributes,
 * registers with ThemeManager and builds the first background; the theme callbacks, setColorMode
 * and setPieIndex each rebuild it from the current fields.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import app.util2.ColorUtils;

public class ThemeRectRelativeLayout extends RelativeLayout implements ThemeManager.ThemeListener {

    /**
     * -1024 marks that no fixed color is set; the constructor overwrites it from the fixed_color
     * attribute using the same default.
     */
    private int fixedColor = -1024;
    private int topRadius;
    private int bottomRadius;
    private int colorMode;
    private int pieIndex = 0;
    /**
     * Read once from XML and never changed afterwards, since no setter touches it.
     */
    private boolean clickable;

    public ThemeRectRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemeRectRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ConstantConditions")
    public ThemeRectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.ThemeManagerHolder.instance.addListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeRectRelativeLayout);
        colorMode = a.getInteger(R.styleable.ThemeRectRelativeLayout_color_mode, 0);
        fixedColor = a.getColor(R.styleable.ThemeRectRelativeLayout_fixed_color, -1024);
        topRadius = a.getDimensionPixelOffset(R.styleable.ThemeRectRelativeLayout_top_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal));
        bottomRadius = a.getDimensionPixelOffset(R.styleable.ThemeRectRelativeLayout_bottom_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal));
        clickable = a.getBoolean(R.styleable.ThemeRectRelativeLayout_click_able, false);
        a.recycle();
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

    private Drawable createBackgroundDrawable() {
        // Eight radii as x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // first four round the top corners and the last four round the bottom ones.
        float[] outRadius = new float[] { topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius };
        RectF inset = new RectF(0, 0, getWidth(), getHeight());
        RoundRectShape shape = new RoundRectShape(outRadius, inset, outRadius);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        if (fixedColor == -1024) {
            drawable.getPaint().setColor(ColorUtils.getPieColor(colorMode, pieIndex));
        } else {
            drawable.getPaint().setColor(fixedColor);
        }
        // A non-clickable layout gets the plain shape; a clickable one wraps it together with a
        // pressed-state shape of the same outline.
        if (!clickable) return drawable;

        // The pressed color always comes from getPiePressedColor, even when fixedColor overrides
        // the normal color.
        ShapeDrawable clickDrawable = new ShapeDrawable(new RoundRectShape(outRadius, inset, outRadius));
        clickDrawable.getPaint().setColor(ColorUtils.getPiePressedColor(colorMode, pieIndex));
        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty state set
        // matches everything, so the pressed entry must be added before the fallback or it would
        // never show.
        stateDrawable.addState(new int[]{ android.R.attr.state_pressed }, clickDrawable);
        stateDrawable.addState(new int[]{ }, drawable);
        return stateDrawable;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

    @Override
    public void onThemeColorChanged(String theme) {
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getPieIndex() {
        return pieIndex;
    }

    public void setColorMode(int mode) {
        colorMode = mode;
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

    public void setPieIndex(int index) {
        pieIndex = index;
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

}
