/*
 * Shows a radio-button style indicator made of a single themed icon filling an icon_normal-sized
 * square. setCheck swaps both the drawable and the color mode between the checked and unchecked
 * pairs. The constructor applies the unchecked pair, so the icon matches the initial checked value
 * of false.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeIcon;

public class RadioView extends FrameLayout {

    private ThemeIcon icon;
    private boolean checked = false;

    public RadioView(Context context) {
        this(context, null);
    }

    public RadioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        icon = new ThemeIcon(context);
        icon.setImageResId(R.drawable.icon_radio_unchecked);
        icon.setColorMode(5);

        int size = context.getResources().getDimensionPixelSize(R.dimen.icon_normal);
        addView(icon, new FrameLayout.LayoutParams(size, size));
    }

    /**
     * Returns early when the state is unchanged, so repeated calls with the same value do not
     * reset the icon.
     */
    public void setCheck(boolean check) {
        if (this.checked == check) {
            return;
        }
        this.checked = check;
        if (checked) {
            icon.setImageResId(R.drawable.icon_radio_checked);
            icon.setColorMode(2);
        } else {
            icon.setImageResId(R.drawable.icon_radio_unchecked);
            icon.setColorMode(5);
        }
    }

}
