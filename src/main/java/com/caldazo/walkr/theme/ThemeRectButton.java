/*
 * Builds a clickable rounded-rectangle button: a RelativeLayout holding a centered ThemeTextView
 * label over a state-based background colored through ColorUtils. The constructor reads corner
 * radius, text size, text and color mode from XML attributes, adds the label, then builds the
 * background. Theme and night-mode callbacks from ThemeManager rebuild the background with the
 * current colors.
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
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;
import app.util2.ColorUtils;

public class ThemeRectButton extends RelativeLayout implements ThemeManager.ThemeListener {

    private ThemeTextView textView;
    /**
     * Default of 4dp in pixels, kept unless the corner_radius attribute is set.
     */
    private int radius = app.util2.ViewUtils.dpToPx(4.0F, getContext());
    /**
     * Passed to ColorUtils to pick both the normal and the pressed background color.
     */
    private int colorMode;

    public ThemeRectButton(Context context) {
        this(context, null);
    }

    public ThemeRectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registered before anything else, so theme and night-mode changes call updateBackground.
        ThemeManager.Holder.INSTANCE.addListener(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeRectButton);
        radius = a.getDimensionPixelOffset(R.styleable.ThemeRectButton_corner_radius, radius);
        // The value is already in pixels, so the label's size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        int textSize = a.getDimensionPixelOffset(R.styleable.ThemeRectButton_text_size, getResources().getDimensionPixelOffset(R.dimen.text_size_normal));
        String text = a.getString(R.styleable.ThemeRectButton_text);
        // color mode 2 unless set in XML; the label always uses mode 0
        colorMode = a.getInteger(R.styleable.ThemeRectButton_color_mode, 2);

        // The label gets the same attrs, so it sees the attributes written on this button in XML.
        textView = new ThemeTextView(context, attrs);
        textView.setColorMode(0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, layoutParams);

        // Must run after radius and colorMode are read, since the drawables depend on both.
        updateBackground();

        setClickable(true);

        a.recycle();
    }

    @Override
    public void onThemeColorChanged(String newTheme) {
        updateBackground();
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        updateBackground();
    }

    /**
     * Forwards to the label; the call does nothing while no label exists.
     */
    public void setText(int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private void updateBackground() {
        int colorPressed = ColorUtils.getPressedColor(colorMode, 0);
        int colorNormal = ColorUtils.getColor(colorMode);

        // The first matching state wins, so a disabled button shows the normal color even when
        // pressed, and the empty set is the fallback.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, createDrawable(colorNormal));
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, createDrawable(colorPressed));
        stateListDrawable.addState(new int[] {}, createDrawable(colorNormal));

        setBackgroundDrawable(stateListDrawable);
    }

    private Drawable createDrawable(int color) {
        // Eight values, an x and y radius for each of the four corners.
        float[] outerR = new float[] { radius, radius, radius, radius, radius, radius, radius, radius};
        // The inset rectangle is taken from the view's current size, which is 0 by 0 when this
        // runs from the constructor; it is rebuilt only on theme or night-mode changes.
        RoundRectShape roundRectShape = new RoundRectShape(outerR, new RectF(0f, 0f, getWidth(), getHeight()), outerR);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

}
