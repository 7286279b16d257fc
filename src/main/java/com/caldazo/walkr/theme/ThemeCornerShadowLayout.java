/*
 * Relative layout whose background is a rounded rectangle with a soft shadow, rounding either the
 * top two corners or the bottom two. updateBackground builds the background only when the size,
 * theme colour or night mode changes, so nothing is drawn before the first layout sizes the view.
 * The shadow colour comes from shadow_opacity when given, and otherwise from fixed black tints
 * chosen by direction and night mode.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager.ThemeListener;
import com.caldazo.walkr.theme.ThemeManager.ThemeManagerHolder;

import app.util2.ColorUtils;

public class ThemeCornerShadowLayout extends RelativeLayout implements ThemeListener {

    // corner radius
    private int cornerRadius;
    // shadow radius
    private int shadowRadius;
    // corner color mode
    private int colorMode;
    /**
     * Colour int read from shadow_opacity, or -1 when the attribute is absent.
     */
    private int shadowOpacity;

    // corner direction: 0 rounds the bottom corners, otherwise the top ones
    private int cornerDirection;

    public ThemeCornerShadowLayout(Context context) {
        this(context, null);
    }

    public ThemeCornerShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeCornerShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManagerHolder.instance.addListener(this);
        Resources resources = context.getResources();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeCornerShadowLayout);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.ThemeCornerShadowLayout_corner_radius,
                resources.getDimensionPixelOffset(R.dimen.bottom_tab_corner));
        colorMode = ta.getInteger(R.styleable.ThemeCornerShadowLayout_color_mode,
                0);
        cornerDirection = ta.getInteger(R.styleable.ThemeCornerShadowLayout_corner_direction,
                1);
        shadowOpacity = ta.getColor(R.styleable.ThemeCornerShadowLayout_shadow_opacity, -1);
        ta.recycle();

        // The shadow radius always comes from the shadow dimension resource; no attribute sets it.
        shadowRadius = resources.getDimensionPixelOffset(R.dimen.shadow);
    }

    private class ShadowDrawable extends ShapeDrawable {

        ShadowDrawable(Shape s) {
            super(s);
            // Below API 28, canvas shadow layers on shapes render only in software, so the
            // enclosing layout switches itself to a software layer.
            if (Build.VERSION.SDK_INT < 28) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            getPaint().setColor(ColorUtils.getColorByMode(colorMode));
            getPaint().setShadowLayer(shadowRadius, 0, 0, getShadowColor());
            getPaint().setAntiAlias(true);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Bounds are reset on each draw. Direction 0 leaves a shadowRadius strip free at the
            // bottom and any other direction leaves it free at the top, so the shadow bleeds into
            // that strip.
            if (cornerDirection == 0) {
                setBounds(0, 0,
                        getWidth(), getHeight() - shadowRadius);
            } else {
                setBounds(0, shadowRadius,
                        getWidth(), getHeight());
            }
            super.draw(canvas);
        }
    }

    private void updateBackground() {
        float[] radii;
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left. Direction 0
        // zeroes the first four values to round the bottom corners, and the other case rounds the
        // top ones.
        if (cornerDirection == 0) {
            radii = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        } else {
            radii = new float[]{
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0, 0,
                    0, 0
            };
        }
        RectF rectF = new RectF(0, 0, getWidth(), getHeight() - shadowRadius);
        ShadowDrawable shadowDrawable = new ShadowDrawable(new RoundRectShape(radii, rectF, radii));
        StateListDrawable listDrawable = new StateListDrawable();
        int[] stateNormal = {};
        listDrawable.addState(stateNormal, shadowDrawable);
        setBackgroundDrawable(shadowDrawable);
    }

    private int getShadowColor() {
        // -1 means no shadow_opacity attribute was given. Then bottom-rounded layouts use the 10%
        // black tint, and top-rounded ones use 20% at night or 5% by day.
        if (shadowOpacity != -1) {
            return shadowOpacity;
        }
        if (cornerDirection == 0) {
            return getContext().getResources().getColor(R.color.black_10_transparency);
        } else {
            if (ThemeManagerHolder.instance.isNightMode()) {
                return getContext().getResources().getColor(R.color.black_20_transparency);
            } else {
                return getContext().getResources().getColor(R.color.black_5_transparency);
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        updateBackground();
    }

    @Override
    public void onThemeColorChanged(String colorName) {
        updateBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt here because the round rect and its bounds depend on width and height.
        updateBackground();
    }
}
