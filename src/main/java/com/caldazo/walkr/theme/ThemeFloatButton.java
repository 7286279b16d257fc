/*
 * Draws a round image button whose background is a shadowed circle under an oval that changes
 * color with the button's state, and whose size is that circle plus room for the shadow. The
 * constructor reads the radius, color mode, shadow color, shadow radius and offsets from XML
 * attributes, registers for theme callbacks and builds the background. Both theme callbacks,
 * setColor and image changes rebuild the background through refreshBackground. A color set by
 * setColor replaces the color that ColorUtils derives from the color mode, and both inner
 * drawables take their size from the same radius and shadow fields.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.caldazo.walkr.R;
import com.caldazo.walkr.util.ColorUtils;

import theme.ThemeChangeListener;
import theme.ThemeManager;

public class ThemeFloatButton extends AppCompatImageButton implements ThemeChangeListener {
    public static final int NONE = 0;

    // -1024 means no custom color has been set
    private int customColor = -1024;
    private int colorMode;

    private int circleRadius;

    private Drawable imageDrawable;

    private int shadowColor;
    private int shadowRadius;
    private int shadowOffsetX;
    private int shadowOffsetY;

    /**
     * Margin on each horizontal side is the blur radius plus the offset's magnitude, so the shadow
     * fits whichever way it is shifted; shadowRadius 4 and shadowOffsetX -3 give 7.
     */
    private int getShadowX() {
        return shadowRadius + Math.abs(shadowOffsetX);
    }

    private int getShadowY() {
        return shadowRadius + Math.abs(shadowOffsetY);
    }

    /**
     * Bottom layer that fills the circle and casts the shadow. It reads the color and shadow
     * fields once, when it is built, so a change only shows after refreshBackground creates a new
     * one.
     */
    private class CircleDrawable extends Drawable {
        private Paint paint;

        CircleDrawable() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Before API 28, hardware rendering does not draw shadow layers on shapes, so the
            // whole view is switched to software rendering.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            paint.setStyle(Paint.Style.FILL);
            if (customColor != -1024) {
                paint.setColor(customColor);
            } else {
                paint.setColor(ColorUtils.getColor(colorMode));
            }
            paint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, getShadowColor());
        }

        @Override
        public void draw(Canvas canvas) {
            // Centered in the measured size, so the shadow margin from getShadowX and getShadowY
            // surrounds the circle.
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, circleRadius, paint);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return 0;
        }
    }

    public ThemeFloatButton(Context context) {
        this(context, null);
    }

    public ThemeFloatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeFloatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ThemeManager.instance.registerListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeFloatButton);
        circleRadius = ta.getDimensionPixelSize(R.styleable.ThemeFloatButton_circle_radius, context.getResources().getDimensionPixelOffset(R.dimen.float_circle_radius));
        colorMode = ta.getInteger(R.styleable.ThemeFloatButton_color_mode, 2);
        // -1 marks an unset shadow color; getShadowColor then picks a translucent black that
        // depends on night mode.
        shadowColor = ta.getColor(R.styleable.ThemeFloatButton_shadow_opacity, -1);
        shadowRadius = ta.getDimensionPixelSize(R.styleable.ThemeFloatButton_shadow_radius, context.getResources().getDimensionPixelOffset(R.dimen.shadow));
        shadowOffsetX = ta.getDimensionPixelSize(R.styleable.ThemeFloatButton_shadow_x_offset, 0);
        shadowOffsetY = ta.getDimensionPixelSize(R.styleable.ThemeFloatButton_shadow_y_offset, 0);
        ta.recycle();

        refreshBackground();
    }

    private int getShadowColor() {
        if (shadowColor != -1) {
            return shadowColor;
        }
        if (ThemeManager.instance.isNightMode()) {
            return getContext().getResources().getColor(R.color.black_60_transparency);
        } else {
            return getContext().getResources().getColor(R.color.black_30_transparency);
        }
    }

    private Drawable createColoredOval(final int color) {
        ShapeDrawable drawable = new ShadowShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }

    @Override
    public void onNightModeChanged(final boolean isNightMode) {
        refreshBackground();
    }

    @Override
    public void onThemeColorChanged(String theme) {
        refreshBackground();
    }

    public void refreshBackground() {
        // Later layers draw over earlier ones, so the state-colored oval covers the shadowed
        // circle and only the shadow shows around its edge.
        LayerDrawable list = new LayerDrawable(new Drawable[]{
                new CircleDrawable(), getCircleDrawable(colorMode)
        });
        setBackgroundDrawable(list);
        requestLayout();
    }

    private StateListDrawable getCircleDrawable(int mode) {
        StateListDrawable drawable = new StateListDrawable();

        // color defines
        int defaultColor = ColorUtils.getColor(mode);
        int pressedColor = ColorUtils.getPressedColor(mode, 0);
        int disabledColor = defaultColor;
        // A custom color replaces the color for every state, so pressing or disabling the button
        // gives no color change.
        if (customColor != -1024) {
            defaultColor = customColor;
            pressedColor = customColor;
            disabledColor = customColor;
        }

        // states defines
        int[] pressedState = new int[] {android.R.attr.state_pressed};
        int[] disabledState = new int[] {-android.R.attr.state_enabled};
        int[] defaultState = new int[0];

        // StateListDrawable uses the first entry that matches the current state. The empty default
        // set matches anything, so it must be added last, or it would hide the disabled and
        // pressed entries.
        drawable.addState(disabledState, createColoredOval(disabledColor));
        drawable.addState(pressedState, createColoredOval(pressedColor));
        drawable.addState(defaultState, createColoredOval(defaultColor));
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored. With circleRadius 20, shadowRadius 4, offsets x
        // 0 and y 2, the view measures (20+4)*2 = 48 wide and (20+6)*2 = 52 tall.
        setMeasuredDimension(getTotalWidth(this), getTotalHeight(this));
    }

    static int getTotalWidth(ThemeFloatButton view) {
        return (view.circleRadius + view.getShadowX()) * 2;
    }

    static int getTotalHeight(ThemeFloatButton view) {
        return (view.circleRadius + view.getShadowY()) * 2;
    }

    /**
     * Set the color of the circle that's the background for the button.
     * <p>
     * NOTE: this color replaces the color derived from the color mode.
     *
     * @param color the color value.
     */
    public void setColor(int color) {
        customColor = color;
        refreshBackground();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The check compares references, so passing the drawable already shown does not rebuild
        // the background.
        if (imageDrawable != drawable) {
            imageDrawable = drawable;
            super.setImageDrawable(drawable);
            refreshBackground();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // The freshly loaded drawable is compared by reference with the stored one, so the
        // background is rebuilt only when the two are different objects.
        Drawable drawable = getResources().getDrawable(resId);
        if (drawable != imageDrawable) {
            imageDrawable = drawable;
            super.setImageDrawable(drawable);
            refreshBackground();
        }
    }

    /**
     * Oval drawn at the circle's size inside the shadow margin, so it lines up with the circle of
     * the CircleDrawable beneath it.
     */
    private class ShadowShapeDrawable extends ShapeDrawable {
        private int shadowLeft, shadowTop;

        ShadowShapeDrawable(Shape shape) {
            super(shape);
            shadowLeft = shadowRadius + Math.abs(shadowOffsetX);
            shadowTop = shadowRadius + Math.abs(shadowOffsetY);
        }

        @Override
        public void draw(Canvas canvas) {
            // Bounds are reset on each draw, replacing whatever LayerDrawable assigned. With a
            // total width of 48 and shadowLeft 4, the oval spans x 4 to 44: 40 pixels, twice
            // circleRadius 20.
            setBounds(shadowLeft, shadowTop, getTotalWidth(ThemeFloatButton.this) - shadowLeft, getTotalHeight(ThemeFloatButton.this) - shadowTop);
            super.draw(canvas);
        }
    }
}
