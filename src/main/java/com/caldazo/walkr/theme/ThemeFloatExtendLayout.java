/*
 * Gives a RelativeLayout a pill-shaped themed background with a soft drop shadow, and lets it
 * switch between its full width and a collapsed width equal to its height. updateBackground stacks
 * a shadow-casting rounded rectangle under a pressed/normal state list of rounded rectangles, in
 * colors chosen by colorMode, and pads the content by the shadow size. Both layers take their
 * geometry from the current width and height. For that reason the background is rebuilt in
 * onSizeChanged as well as on theme, night-mode and color-mode changes.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;
import app.util2.ColorUtils;

public class ThemeFloatExtendLayout extends RelativeLayout implements ThemeManager.ThemeListener {

    private enum State {
        OPENED, CLOSED, OPENING, CLOSING, TARGET_OPEN, TARGET_CLOSE
    }

    private int shadowSize;
    /**
     * Captured at the first onSizeChanged that reports a non-zero width and kept after that, so
     * the expanded width is still known once the layout has collapsed.
     */
    private int fullWidth = 0;
    private int colorMode;
    /**
     * Starts as OPENED. onSizeChanged acts only when this holds TARGET_OPEN or TARGET_CLOSE.
     */
    private State state = State.OPENED;

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        updateBackground();
    }

    public ThemeFloatExtendLayout(Context context) {
        this(context, null);
    }

    public ThemeFloatExtendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeFloatExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.Holder.INSTANCE.addListener(this);
        shadowSize = context.getResources().getDimensionPixelOffset(R.dimen.shadow);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeFloatExtendLayout);
        colorMode = typedArray.getInteger(R.styleable.ThemeFloatExtendLayout_color_mode, 0);
        typedArray.recycle();
    }

    private Drawable createBackgroundDrawable(int color) {
        // Half the height minus the shadow gives fully round ends. A 60 px tall layout with a 10
        // px shadow gets radius 20, which matches its 40 px tall inner shape. Math.max with 0
        // keeps a zero height from producing a negative radius.
        int radius = Math.max(this.getHeight() / 2 - shadowSize, 0);
        ShapeDrawable drawable = new ShadowShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    private void updateBackground() {
        Drawable bitmapDrawable = new ShadowBackgroundDrawable();
        // The pressed entry uses the pressed variant of the same color mode. The default entry is
        // added last and matches every other state, because StateListDrawable takes the first
        // match.
        int singleColor = ColorUtils.getPressedColor(colorMode);
        int multiColor = ColorUtils.getColor(colorMode);
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, createBackgroundDrawable(singleColor));
        listDrawable.addState(new int[]{}, createBackgroundDrawable(multiColor));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, listDrawable});
        setBackground(layerDrawable);
        // Padding equal to the shadow size keeps children inside the inset shape, so they do not
        // cover the shadow band.
        setPadding(shadowSize, shadowSize, shadowSize, shadowSize);
    }

    @Override
    public void onThemeColorChanged(String themeName) {
        updateBackground();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (fullWidth == 0)
            fullWidth = getWidth();
        updateBackground();
        RelativeLayout.LayoutParams layoutParams = null;
        // While a target is pending, a layout with no height yet keeps the target for a later size
        // change. Otherwise the target is applied: TARGET_OPEN restores fullWidth and becomes
        // OPENED, and TARGET_CLOSE sets the width to the current height, making the layout square,
        // and becomes CLOSED.
        if (this.state == State.TARGET_OPEN) {
            if (state == State.OPENED || state == State.OPENING || state == State.CLOSING) {
                return;
            } else if (getHeight() == 0) {
                this.state = State.TARGET_OPEN;
            } else {
                this.state = State.OPENED;
                layoutParams = (LayoutParams) this.getLayoutParams();
                layoutParams.width = fullWidth;
                setLayoutParams(layoutParams);
            }
        } else if (this.state == State.TARGET_CLOSE) {
            if (state == State.CLOSED || state == State.CLOSING || state == State.OPENING) {
                return;
            } else if (getHeight() == 0) {
                this.state = State.TARGET_CLOSE;
            } else {
                this.state = State.CLOSED;
                layoutParams = (LayoutParams) this.getLayoutParams();
                layoutParams.width = getHeight();
                setLayoutParams(layoutParams);
            }
        }
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        updateBackground();
    }

    private class ShadowBackgroundDrawable extends Drawable {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF bounds = new RectF();
        private int cornerRadius;

        ShadowBackgroundDrawable() {
            // 阴影在API小于28的版本无法绘制，这里直接禁用硬件加速
            if (Build.VERSION.SDK_INT < 28) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.getColor(colorMode));
            paint.setShadowLayer(shadowSize, 0, 0, getContext().getResources().getColor(R.color.black_30_transparency));
            // Bounds and radius are fixed from the layout's size when the drawable is built.
            // updateBackground therefore runs again in onSizeChanged, because before the first
            // layout these values come from a zero size.
            bounds = new RectF(shadowSize, shadowSize, getWidth() - shadowSize, getHeight() - shadowSize);
            cornerRadius = Math.max(getHeight() / 2 - shadowSize, 0);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }

    private class ShadowShapeDrawable extends ShapeDrawable {
        ShadowShapeDrawable(Shape shape) {
            super(shape);
        }

        @Override
        public void draw(Canvas canvas) {
            // Bounds are reset on every draw to the layout's size minus the shadow band. The shape
            // ignores the bounds LayerDrawable assigns and lines up with the shadow rectangle
            // beneath it.
            setBounds(shadowSize, shadowSize, getWidth() - shadowSize, getHeight() - shadowSize);
            super.draw(canvas);
        }
    }
}
