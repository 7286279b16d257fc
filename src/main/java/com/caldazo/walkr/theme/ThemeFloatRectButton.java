/*
 * Renders an image button as a themed rounded rectangle floating over an offset drop shadow, and
 * sizes the button from that geometry. The constructor reads the corner radius, rectangle width
 * and color mode from attributes, computes the shadow insets and builds the background. onMeasure
 * ignores parent constraints and uses totalWidth and totalHeight. Both drawables use the same two
 * values to place their rectangles inside the shadow margin. The background is rebuilt whenever
 * the theme color changes.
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

import androidx.appcompat.widget.AppCompatImageButton;

import com.caldazo.walkr.R;
import app.util2.ColorUtils;

public class ThemeFloatRectButton extends AppCompatImageButton implements ThemeManager.ThemeListener {

    private int rectWidth;
    private int shadowSize;
    private int shadowOffsetX;
    private int shadowOffsetY;
    private int cornerRadius;
    private int colorMode;
    private int insetX;
    private int insetY;

    @Override
    public void onNightModeChanged(boolean isNightMode) {
    }

    public ThemeFloatRectButton(Context context) {
        this(context, null);
    }

    public ThemeFloatRectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeFloatRectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.Holder.INSTANCE.addListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeFloatRectButton);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ThemeFloatRectButton_rect_circle_radius, context.getResources().getDimensionPixelOffset(R.dimen.float_rect_radius));
        rectWidth = typedArray.getDimensionPixelSize(R.styleable.ThemeFloatRectButton_rect_width, context.getResources().getDimensionPixelOffset(R.dimen.float_rect_width));
        colorMode = typedArray.getInteger(R.styleable.ThemeFloatRectButton_color_mode, 2);
        typedArray.recycle();
        shadowSize = context.getResources().getDimensionPixelOffset(R.dimen.shadow);
        shadowOffsetX = app.util2.ViewUtils.dpToPx(1, getContext());
        shadowOffsetY = app.util2.ViewUtils.dpToPx(2, getContext());
        // Each inset is the blur size plus the magnitude of the shadow offset, leaving room for a
        // shadow pushed to one side. With a 6 px shadow and a 3 px x-offset, insetX is 9.
        // getShadowX and getShadowY compute the same sums.
        insetX = shadowSize + Math.abs(shadowOffsetX);
        insetY = shadowSize + Math.abs(shadowOffsetY);
        updateBackground();
    }

    private int getShadowX() {
        return shadowSize + Math.abs(shadowOffsetX);
    }

    private int getShadowY() {
        return shadowSize + Math.abs(shadowOffsetY);
    }

    private Drawable createRectDrawable(int color) {
        RoundRectShape shape = new RoundRectShape(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, null, null);
        ShapeDrawable drawable = new RectShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    private void updateBackground() {
        Drawable bitmapDrawable = new ShadowRectDrawable();
        StateListDrawable listDrawable = new StateListDrawable();
        int multiColor = ColorUtils.getColor(colorMode);
        int singleColor = ColorUtils.getPressedColor(colorMode);
        // The disabled entry comes first, so a disabled button keeps the normal color even if the
        // pressed state is also set, since StateListDrawable uses the first matching entry. The
        // empty set, added last, is the fallback.
        listDrawable.addState(new int[]{-android.R.attr.state_enabled}, createRectDrawable(multiColor));
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, createRectDrawable(singleColor));
        listDrawable.addState(new int[]{}, createRectDrawable(multiColor));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, listDrawable});
        setBackgroundDrawable(layerDrawable);
    }

    @Override
    public void onThemeColorChanged(String themeName) {
        updateBackground();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, so the button always takes exactly the size its shape and
        // shadow need, whatever size the parent layout offers.
        setMeasuredDimension(totalWidth(this), totalHeight(this));
    }

    private class ShadowRectDrawable extends Drawable {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF bounds = new RectF();

        ShadowRectDrawable() {
            // 阴影在API小于28的版本无法绘制，这里直接禁用硬件加速
            if (Build.VERSION.SDK_INT < 28) {
                // setLayerType belongs to the enclosing button, so the whole button switches to
                // software rendering.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.getColor(colorMode));
            // The shadow uses the same offsets that feed insetX and insetY, so the inset margin
            // leaves room for the shifted blur.
            paint.setShadowLayer(shadowSize, shadowOffsetX, shadowOffsetY, getContext().getResources().getColor(R.color.black_30_transparency));
            // Bounds come from totalWidth and totalHeight rather than the view's current size, so
            // they match the measured size even when the drawable is built before layout.
            bounds = new RectF(insetX, insetY, totalWidth(ThemeFloatRectButton.this) - insetX, totalHeight(ThemeFloatRectButton.this) - insetY);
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

    private class RectShapeDrawable extends ShapeDrawable {
        RectShapeDrawable(Shape shape) {
            super(shape);
        }

        @Override
        public void draw(Canvas canvas) {
            // Resetting the bounds on each draw makes the colored shape cover exactly the
            // rectangle the shadow layer draws beneath it.
            setBounds(insetX, insetY, totalWidth(ThemeFloatRectButton.this) - insetX, totalHeight(ThemeFloatRectButton.this) - insetY);
            super.draw(canvas);
        }
    }

    /**
     * The width is the straight section plus a corner radius and a shadow margin on each side. For
     * example, cornerRadius 20, shadowSize 6, an x-offset of 3 and rectWidth 100 give 2*(20+9)+100
     * = 158.
     */
    static int totalWidth(ThemeFloatRectButton floatingButton) {
        return 2 * (floatingButton.cornerRadius + floatingButton.getShadowX()) + floatingButton.rectWidth;
    }

    /**
     * The height has no straight section, so the inner shape is exactly 2*cornerRadius tall and
     * its ends are half circles. With cornerRadius 20, shadowSize 6 and a y-offset of 6, the
     * height is 2*(20+12) = 64, which leaves a 40 px shape.
     */
    static int totalHeight(ThemeFloatRectButton floatingButton) {
        return 2 * (floatingButton.cornerRadius + floatingButton.getShadowY());
    }
}
