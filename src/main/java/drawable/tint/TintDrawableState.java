/*
 * Holds the shareable state of a TintDrawable: its tint list, tint mode, changing configurations
 * and the wrapped drawable's constant state. newDrawable passes this object to each new
 * TintDrawable, so every instance starts from the same settings.
 */
package drawable.tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

final class TintDrawableState extends Drawable.ConstantState {
    int changingConfigurations;
    Drawable.ConstantState delegateState;
    ColorStateList tintList = null;
    PorterDuff.Mode tintMode = DrawableTints.DEFAULT_TINT_MODE;

    /**
     * Copy constructor. A null source leaves no tint list and the default tint mode.
     */
    TintDrawableState(TintDrawableState state) {
        if (state != null) {
            changingConfigurations = state.changingConfigurations;
            delegateState = state.delegateState;
            tintList = state.tintList;
            tintMode = state.tintMode;
        }
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations | ((delegateState != null)
                ? delegateState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        return new TintDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintDrawable(this, res);
    }
}
