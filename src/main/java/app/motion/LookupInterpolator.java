/*
 * Base for interpolators defined by a table of evenly spaced output values. Subclasses supply the
 * table, and getInterpolation maps t in 0..1 onto it by linear interpolation between neighbouring
 * entries.
 */
package app.motion;

import android.view.animation.Interpolator;


abstract class LookupInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    protected LookupInterpolator(float[] values) {
        this.values = values;
        // Entries sit at t = 0, step, 2*step, ..., 1, so a table needs at least two entries for
        // the spacing to be finite.
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float t) {
        // Clamping makes the ends exactly 0 and 1, whatever the table's first and last entries
        // are.
        if (t >= 1.0f) {
            return 1.0f;
        }
        if (t <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // index of the table segment containing t, then interpolate within it
        int min = Math.min((int) ((values.length - 1) * t), values.length - 2);
        float step = this.step;
        // Example with 5 entries: step is 0.25, and t = 0.6 gives index min(2, 3) = 2. The result
        // is values[2] plus 0.4 of the gap to values[3], since (0.6 - 0.5) / 0.25 = 0.4.
        return (values[min + 1] - values[min]) * ((t - (min * step)) / step) + values[min];
    }
}
