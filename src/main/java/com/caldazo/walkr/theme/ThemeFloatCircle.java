/*
 * Draws a round themed button sized to a circle plus room for its drop shadow on every side. The
 * constructor reads the radius, color mode and shadow settings from layout attributes, registers
 * with ThemeManager and then builds the background through updateBackground. That background is a
 * LayerDrawable: a shadowed filled circle underneath, with a state list of oval fills on top
 * (disabled, pressed, default), each inset by the shadow margin. Theme and night-mode callbacks,
 * setColor and a new image all rebuild the background, so colors and shadow settings are read
 * again each time.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import app.util2.ColorUtils;

import com.caldazo.walkr.R;

public class ThemeFloatCircle extends AppCompatImageButton implements ThemeManager.ThemeListener {
    public static final int DEFAULT_FLAGS = 0;
    private Drawable imageDrawable;
    // -1024 means no fixed color is set
    private int fixedColor = -1024;
    /**
     * Color mode handed to ColorUtils for the normal and pressed fill colors; it is 2 when the
     * layout gives none.
     */
    private int colorMode;
    private int circleRadius;
    private int shadowRadius;
    private int shadowXOffset;
    private int shadowYOffset;
    /**
     * The value -1 means "use the theme default" in getShadowColor, so an opaque white from the
     * layout behaves the same as no value.
     */
    private int shadowColor;

    public ThemeFloatCircle(Context context) {
        this(context, null);
    }

    public ThemeFloatCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeFloatCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering with the shared ThemeManager makes theme and night-mode changes call back
        // into updateBackground.
        ThemeManager.Holder.INSTANCE.addListener(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThemeFloatButton);
        circleRadius = array.getDimensionPixelSize(R.styleable.ThemeFloatButton_circle_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.float_circle_radius));

        // color mode attr
        colorMode = array.getInteger(R.styleable.ThemeFloatButton_color_mode, 2);

        // shadow attr
        shadowColor = array.getColor(R.styleable.ThemeFloatButton_shadow_opacity, -1);
        // Without layout values, the shadow blur comes from the shadow dimension resource and both
        // offsets are 0.
        shadowRadius = array.getDimensionPixelSize(R.styleable.ThemeFloatButton_shadow_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.shadow));
        shadowXOffset = array.getDimensionPixelSize(R.styleable.ThemeFloatButton_shadow_x_offset, 0);
        shadowYOffset = array.getDimensionPixelSize(R.styleable.ThemeFloatButton_shadow_y_offset, 0);

        array.recycle();

        // This must run last: both inner drawables copy the radius, offsets and colors when they
        // are created.
        updateBackground();
    }

    /**
     * Full measured width, which is the circle plus the shadow margin on both sides; radius 28,
     * shadow radius 4 and x offset -2 give 2*(28+4+2)=68.
     */
    static int getTotalWidth(ThemeFloatCircle circle) {
        return 2 * (circle.circleRadius + circle.getShadowX());
    }

    static int getTotalHeight(ThemeFloatCircle circle) {
        return 2 * (circle.circleRadius + circle.getShadowY());
    }

    private int getShadowColor() {
        if (shadowColor != -1) {
            return shadowColor;
        }
        if (ThemeManager.Holder.INSTANCE.isNightMode()) {
            return getContext().getResources().getColor(R.color.black_60_transparency);
        } else {
            return getContext().getResources().getColor(R.color.black_30_transparency);
        }
    }

    /**
     * Uses the absolute offset, so a shadow pushed left reserves the same margin as one pushed
     * right, plus the blur radius.
     */
    private int getShadowX() {
        return shadowRadius + Math.abs(shadowXOffset);
    }

    private int getShadowY() {
        return shadowRadius + Math.abs(shadowYOffset);
    }

    private Drawable createOvalDrawable(int color) {
        ShapeDrawable d = new OvalShadowDrawable(new OvalShape());
        d.getPaint().setColor(color);
        return d;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        updateBackground();
    }

    @Override
    public void onThemeColorChanged(String theme) {
        updateBackground();
    }

    /**
     * Builds a fresh background on each call; a fixed color replaces both the normal and the
     * pressed fill, so pressing then shows no color change.
     */
    public void updateBackground() {
        StateListDrawable bgStateList = new StateListDrawable();
        int normalColor = ColorUtils.getColor(colorMode);
        int pressedColor = ColorUtils.getPressedColor(colorMode, 0);
        if (fixedColor != -1024) {
            normalColor = pressedColor = fixedColor;
        }
        // StateListDrawable uses the first entry that matches, so the disabled state wins over
        // pressed, and the empty default set must stay last or it would match every state.
        bgStateList.addState(new int[] { -android.R.attr.state_enabled }, createOvalDrawable(normalColor));
        bgStateList.addState(new int[] { android.R.attr.state_pressed }, createOvalDrawable(pressedColor));
        bgStateList.addState(new int[] {}, createOvalDrawable(normalColor));

        Drawable[] layers = new Drawable[2];
        // The shadow circle is layer 0 so it is painted beneath the state fills.
        layers[0] = new CircleShadowDrawable();
        layers[1] = bgStateList;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        setBackgroundDrawable(layerDrawable);

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always uses the same size as getTotalWidth and
        // getTotalHeight.
        setMeasuredDimension(2 * (circleRadius + getShadowX()),
                2 * (circleRadius + getShadowY()));
    }

    /**
     * Any value other than -1024 fixes the fill and the shadow circle color, and it overrides the
     * color mode until it is changed again.
     */
    public void setColor(int color) {
        fixedColor = color;
        updateBackground();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The background is rebuilt only when a different drawable instance arrives.
        if(this.imageDrawable != drawable) {
            this.imageDrawable = drawable;
            super.setImageDrawable(drawable);
            updateBackground();
        }
    }

    @Override
    public void setImageResource(int imageResId) {
        // Loads the resource and then follows the same path as setImageDrawable, comparing the
        // result with the stored drawable.
        Drawable drawable = getResources().getDrawable(imageResId);
        if(this.imageDrawable != drawable) {
            this.imageDrawable = drawable;
            super.setImageDrawable(drawable);
            updateBackground();
        }
    }

    /**
     * Paints the filled circle with a Paint shadow layer, centered on the view's measured size;
     * the color and shadow are fixed when it is created, so changes need a new instance from
     * updateBackground.
     */
    private class CircleShadowDrawable extends Drawable {
        private Paint paint;

        CircleShadowDrawable() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Before Android P, Paint shadow layers on shapes only render in software, so the
            // whole button view is moved to a software layer there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            paint.setStyle(Paint.Style.FILL);
            if (fixedColor != -1024) {
                paint.setColor(fixedColor);
            } else {
                paint.setColor(ColorUtils.getColor(colorMode));
            }
            // The shadow color is resolved once here, so night mode is read as it stands when the
            // background is built.
            paint.setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, getShadowColor());
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, circleRadius, paint);
        }

        /**
         * Alpha and color filter requests are ignored, as the paint keeps its own color.
         */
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

    /**
     * The oval fill for one button state, kept inside the shadow margin so the shadow circle shows
     * around it.
     */
    private class OvalShadowDrawable extends ShapeDrawable {
        private int insetX;
        private int insetY;

        OvalShadowDrawable(Shape s) {
            super(s);
            insetX = shadowRadius + Math.abs(shadowXOffset);
            insetY = shadowRadius + Math.abs(shadowYOffset);
        }

        @Override
        public void draw(Canvas canvas) {
            // Bounds are reset on every draw, replacing those given by LayerDrawable: a total
            // width of 68 with an inset of 6 gives 6 to 62, a 56 px oval, which is twice the
            // circle radius.
            setBounds(insetX, insetY, getTotalWidth(ThemeFloatCircle.this) - insetX,
                    getTotalHeight(ThemeFloatCircle.this) - insetY);
            super.draw(canvas);
        }
    }
}
