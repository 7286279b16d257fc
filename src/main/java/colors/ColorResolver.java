/*
 * Turns a colour resource id into an ARGB int through ContextCompat, on any API level.
 */
package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Reads a colour resource.
 */
public class ColorResolver {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
