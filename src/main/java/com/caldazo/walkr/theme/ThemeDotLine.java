/*
 * View that draws a horizontal row of evenly spaced filled dots along its vertical centre, in the
 * theme colour of its colour mode. Theme changes repaint it with a new colour, and the dot count
 * and positions are recomputed from the width on every draw.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager.ThemeListener;
import com.caldazo.walkr.theme.ThemeManager.ThemeManagerHolder;

import app.util2.ColorUtils;
import app.util2.ViewUtils;

public class ThemeDotLine extends View implements ThemeListener {

    private Paint paint;
    private int dotBlank;
    private int colorMode;
    private int dotRadius;

    public ThemeDotLine(Context context) {
        this(context, null, 0);
    }

    public ThemeDotLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeDotLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManagerHolder.instance.addListener(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeDotLine);
        colorMode = ta.getInteger(R.styleable.ThemeDotLine_color_mode, 6);
        dotBlank = ta.getDimensionPixelOffset(R.styleable.ThemeDotLine_dot_blank,
                ViewUtils.dp(4, context));
        // The default radius is 2 raw pixels, while the gap defaults to 4 dp.
        dotRadius = ta.getDimensionPixelOffset(R.styleable.ThemeDotLine_dot_radius, 2);
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        updatePaint();
    }

    private void updatePaint() {
        paint.setColor(ColorUtils.getColorByMode(colorMode));
        invalidate();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        updatePaint();
    }

    @Override
    public void onThemeColorChanged(String colorName) {
        updatePaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int h = getHeight();
        int w = getWidth();
        // calculate dot count
        int dotCount = w / (dotRadius * 2 + dotBlank);
        // draw dots
        for (int i = 0; i < dotCount; i++) {
            // Each dot takes its diameter plus one gap. With width 100, radius 2 and gap 8 the
            // step is 12, giving 8 dots centred at 2, 14, ..., 86, and any remainder stays empty.
            canvas.drawCircle(i * (dotRadius * 2 + dotBlank) + dotRadius,
                    h / 2, dotRadius, paint);
        }
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        updatePaint();
    }

    public void setDotRadius(int dotRadius) {
        // Only invalidates, since the paint colour is unchanged and onDraw works out count and
        // spacing again.
        this.dotRadius = dotRadius;
        invalidate();
    }
}
