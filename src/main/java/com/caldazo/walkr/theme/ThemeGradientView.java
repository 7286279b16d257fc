/*
 * Fills the view with a vertical linear gradient in theme colors. The colors, the start fraction
 * and whether a middle color is used come from layout attributes. The Paint and its shader are
 * built lazily in onDraw and cached in gradientPaint. Theme callbacks and the color setters clear
 * that cache so the next draw rebuilds it, and while no color came from the layout or a setter,
 * each rebuild reads the theme's primary and primary-dark colors again.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

public class ThemeGradientView extends View implements ThemeManager.ThemeListener {

    private int beginColor;
    private int middleColor;
    private int endColor;
    /**
     * Fraction of the height where the gradient begins, 0.5 by default; everything above that
     * point shows the begin color.
     */
    private Float beginOffset;
    private boolean useMiddleColor;

    public ThemeGradientView(Context context) {
        this(context, null);
    }

    public ThemeGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.Holder.INSTANCE.addListener(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThemeGradientView);
        beginColor = array.getColor(R.styleable.ThemeGradientView_begin_color,
                ThemeManager.Holder.INSTANCE.getThemePrimaryColor());
        middleColor = array.getColor(R.styleable.ThemeGradientView_middle_color,
                ThemeManager.Holder.INSTANCE.getThemePrimaryDarkColor());
        endColor = array.getColor(R.styleable.ThemeGradientView_end_color,
                ThemeManager.Holder.INSTANCE.getThemePrimaryColor());
        beginOffset = array.getFloat(R.styleable.ThemeGradientView_begin_offset, 0.5f);
        // When false, only the begin and end colors are used and the middle color is ignored.
        useMiddleColor = array.getBoolean(R.styleable.ThemeGradientView_use_middle, true);
        // A single color attribute in the layout is enough to stop theme updates for all three
        // colors.
        useDefaultColors = !array.hasValue(R.styleable.ThemeGradientView_begin_color)
                && !array.hasValue(R.styleable.ThemeGradientView_middle_color)
                && !array.hasValue(R.styleable.ThemeGradientView_end_color);
        array.recycle();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Dropping the cached paint forces onDraw to build a new shader with the current colors.
        gradientPaint = null;
        invalidate();
    }

    private Paint gradientPaint = null;
    /**
     * Stays true until any color setter runs or the layout gives a color; afterwards theme changes no longer replace the
     * colors.
     */
    private boolean useDefaultColors = true;

    @Override
    public void onThemeColorChanged(String theme) {
        gradientPaint = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is built only once the view has a size, because its coordinates depend on the
        // height; while the size is zero, gradientPaint stays null and nothing is drawn.
        if (gradientPaint == null && getWidth() != 0 && getHeight() != 0) {
            // Theme colors are used only while neither the layout nor a setter has given colors.
            if (useDefaultColors) {
                beginColor = ThemeManager.Holder.INSTANCE.getThemePrimaryColor();
                middleColor = ThemeManager.Holder.INSTANCE.getThemePrimaryDarkColor();
                endColor = ThemeManager.Holder.INSTANCE.getThemePrimaryColor();
            }
            Shader shader;
            int[] colors;
            if (useMiddleColor) {
                colors = new int[] { beginColor, middleColor, endColor };
                // With null positions the colors are spread evenly from beginOffset*height to the
                // bottom, and CLAMP repeats the first color above that: at height 200 and offset
                // 0.5 the begin color runs to y 100, the middle sits at 150 and the end at 200.
                shader = new LinearGradient(0, beginOffset * getHeight(), 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
            } else {
                colors = new int[] { beginColor, endColor };
                shader = new LinearGradient(0, beginOffset * getHeight(), 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
            }
            gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gradientPaint.setShader(shader);
        }

        if (gradientPaint != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
        }
    }

    /**
     * Setting any one color stops theme updates for all three, including the colors not set here.
     */
    public void setBeginColor(int beginColor) {
        useDefaultColors = false;
        this.beginColor = beginColor;
        gradientPaint = null;
        invalidate();
    }

    public void setEndColor(int endColor) {
        useDefaultColors = false;
        this.endColor = endColor;
        gradientPaint = null;
        invalidate();
    }

    public void setMiddleColor(int middleColor) {
        useDefaultColors = false;
        this.middleColor = middleColor;
        gradientPaint = null;
        invalidate();
    }
}
