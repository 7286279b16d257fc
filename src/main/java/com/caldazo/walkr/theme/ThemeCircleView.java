/*
 * Paints the view as a themed disc with an outer ring: a circle in the background color with a
 * smaller theme-colored circle inset over it, which switches to the pressed theme color while
 * pressed. The ring width comes from the circle_width attribute or from setPadding. The whole
 * background is rebuilt from ThemeManager colors on construction and on each theme change.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

public class ThemeCircleView extends View implements ThemeManager.ThemeListener {

    private int circleWidth;

    @Override
    public void onNightModeChanged(boolean isNightMode) {
    }

    public ThemeCircleView(Context context) {
        this(context, null);
    }

    public ThemeCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.Holder.INSTANCE.addListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeCircleView);
        // 圆环宽度
        circleWidth = typedArray.getDimensionPixelOffset(R.styleable.ThemeCircleView_circle_width, app.util2.ViewUtils.dpToPx(2.0F, context));
        typedArray.recycle();
        updateBackground();
    }

    private Drawable createCircleDrawable(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * Layer 0 fills the full bounds and layer 1 is inset by circleWidth on every side. A 40 px
     * view with circleWidth 4 therefore shows a 32 px inner disc inside a 4 px ring of background
     * color. The pressed entry is added first because StateListDrawable picks the first matching
     * entry, and the empty state set matches everything.
     */
    private void updateBackground() {
        Drawable colorDrawable = createCircleDrawable(ThemeManager.Holder.INSTANCE.getBackgroundColor());
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, createCircleDrawable(ThemeManager.Holder.INSTANCE.getThemePressedColor()));
        listDrawable.addState(new int[]{}, createCircleDrawable(ThemeManager.Holder.INSTANCE.getThemeColor()));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{ colorDrawable, listDrawable });
        layerDrawable.setLayerInset(1, circleWidth, circleWidth, circleWidth, circleWidth);
        setBackgroundDrawable(layerDrawable);
    }

    @Override
    public void onThemeColorChanged(String themeName) {
        updateBackground();
    }

    /**
     * This overload sets the ring width rather than the View's padding, and it rebuilds the
     * background so the new width shows at once.
     */
    public void setPadding(int paddingSize) {
        this.circleWidth = paddingSize;
        updateBackground();
    }

}
