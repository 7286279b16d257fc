package app.pig.settings;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Reads the system animator duration scale.
 */
public class AnimationScaleReader {

    /** @return the current animator duration scale, 1.0f if unset. */
    public float getAnimatorDurationScale(ContentResolver cr) {
        // Falls back to 1.0f when the setting is missing; a value of 0 means animations are turned
        // off.
        return Settings.Global.getFloat(cr, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}
