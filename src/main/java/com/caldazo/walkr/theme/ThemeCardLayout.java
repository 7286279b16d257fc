/*
 * Relative layout that paints its own rounded, shadowed card background in a theme colour. The
 * background is rebuilt whenever an attribute setter, a theme or night-mode change, or a size
 * change affects its look. Attributes are read once in the constructor, and every later change
 * goes through refreshBackground, which replaces the drawable and resets padding so children sit
 * inside the card. A fixed colour overrides the theme colour. The shadow is either a half-alpha
 * copy of the card colour or a set or theme-provided shadow colour.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager.ThemeListener;
import com.caldazo.walkr.theme.ThemeManager.ThemeManagerHolder;

import app.util2.ColorUtils;

public class ThemeCardLayout extends RelativeLayout implements ThemeListener {

    protected int colorMode;
    protected int cornerRadius;
    protected int shadowRadius;
    protected int shadowOpacity;
    protected int cardPadding;
    /**
     * The value -1024 marks that no fixed colour is set, so the theme colour for colorMode and
     * pieIndex is used instead.
     */
    protected int fixedColor = -1024;
    protected int pieIndex = 0;
    protected boolean shadowColorful = false;

    public ThemeCardLayout(Context context) {
        this(context, null);
    }

    public ThemeCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManagerHolder.instance.addListener(this);
        readAttributes(context, attrs);
    }

    /**
     * Drawable that snapshots the layout's current size and settings when it is built, so it is
     * replaced rather than mutated after any of them change.
     */
    private class CardDrawable extends Drawable {

        private Paint paint;
        private RectF rect;

        CardDrawable() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            int mainColor = ColorUtils.getThemeColor(colorMode, pieIndex);
            if (fixedColor != -1024) {
                mainColor = fixedColor;
            }
            paint.setColor(mainColor);
            if (shadowColorful) {
                paint.setShadowLayer(shadowRadius, 0, 0, ColorUtils.withAlpha(mainColor, 0.5f));
            } else {
                paint.setShadowLayer(shadowRadius, 0, 0, getShadowColor());
            }
            // The card is inset by shadowRadius on each side, leaving room for the blurred shadow
            // inside the view bounds. During the constructor width and height are still zero, so
            // the rect only fits once onSizeChanged rebuilds it.
            rect = new RectF(shadowRadius, shadowRadius,
                    getWidth() - shadowRadius,
                    getHeight() - shadowRadius);
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        /**
         * Alpha and colour filters are ignored; all colour comes from the paint set up in the
         * constructor.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }

    private void refreshBackground() {
        setBackground(new CardDrawable());
        // With shadowRadius 8 and cardPadding 4, each side gets 12 px, so content clears both the
        // shadow and the card edge.
        int padding = shadowRadius + cardPadding;
        setPadding(padding, padding, padding, padding);
    }

    private int getShadowColor() {
        // -1 means no shadow_opacity attribute was given, so the theme manager's shadow colour is
        // used.
        if (shadowOpacity != -1) {
            return shadowOpacity;
        } else {
            return ThemeManagerHolder.instance.getShadowColor();
        }
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeCardLayout);
        colorMode = ta.getInteger(R.styleable.ThemeCardLayout_color_mode,
                0);
        cornerRadius = ta.getDimensionPixelOffset(R.styleable.ThemeCardLayout_corner_radius,
                resources.getDimensionPixelOffset(R.dimen.card_corner_normal));
        shadowRadius = ta.getDimensionPixelOffset(R.styleable.ThemeCardLayout_shadow_radius,
                resources.getDimensionPixelOffset(R.dimen.shadow));
        cardPadding = ta.getDimensionPixelOffset(R.styleable.ThemeCardLayout_card_padding,
                0);
        shadowOpacity = ta.getColor(R.styleable.ThemeCardLayout_shadow_opacity, -1);
        shadowColorful = ta.getBoolean(R.styleable.ThemeCardLayout_shadow_colorful, false);
        fixedColor = ta.getColor(R.styleable.ThemeCardLayout_fixed_color, -1024);
        ta.recycle();
        // Builds the first background; readAttributes runs from the constructor after the listener
        // is registered.
        refreshBackground();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        refreshBackground();
    }

    @Override
    public void onThemeColorChanged(String colorName) {
        refreshBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshBackground();
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        refreshBackground();
    }

    public void setFixedColor(int fixedColor) {
        this.fixedColor = fixedColor;
        refreshBackground();
    }

    public void setPieIndex(int pieIndex) {
        this.pieIndex = pieIndex;
        refreshBackground();
    }

    public void setShadowOpacity(int shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
        refreshBackground();
    }
}
