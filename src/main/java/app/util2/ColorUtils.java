/*
 * Maps a colour mode and a palette index to a colour, with getPieColor as the only switch; the
 * other getters are aliases that either fix pieIndex at 0 or pass it through. Pressed colours
 * reuse that switch and darken any mode that has no dedicated pressed shade. Typefaces are cached
 * in a static map, so each font file is read once per process.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.caldazo.walkr.theme.ThemeManager;

import java.util.HashMap;
import java.util.Map;

import chart.ChartColors;

/**
 * Colours by colour mode, read from ThemeManager, and the custom fonts.
 * <p>
 * Modes: -1 none (a raw image keeps its colours), 0 primary (background), 1 primary dark
 * (unselected cells, dividers, tracks), 2 the palette's main colour (accent, selected),
 * 3 the palette's dark shade, 4 shadow, 5 text, 6 secondary text, 7 hint text, 8 the palette's
 * transparent shade (today marker), 9 hint text (an "off" side), 10 white, 11 the palette's
 * transparent shade (a progress track).
 * <p>
 * The palette is picked by pieIndex: 0 is the theme colour, any other index a chart colour
 * (1 transfers, 2 reimbursements and budgets).
 */
public class ColorUtils {
    /**
     * Keyed by asset path and never cleared, so each loaded font stays for the life of the
     * process.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public static int getModeColor(int mode) {
        // pieIndex 0 selects the theme palette, so modes 2, 3, 8 and 11 return theme colours here.
        return getPieColor(mode, 0);
    }

    public static int getColor(int mode) {
        return getModeColor(mode);
    }

    public static int getColorByMode(int mode) {
        return getModeColor(mode);
    }

    public static int getPieColor(int mode, int pieIndex) {
        ThemeManager tm = ThemeManager.getInstance();
        // Modes 7 and 9 share the hint colour and 8 and 11 the transparent shade; 5 and any
        // unlisted mode, -1 included, fall through to the text colour.
        switch (mode) {
            case 0:
                return tm.getPrimaryColor();
            case 1:
                return tm.getPrimaryDarkColor();
            case 2:
                return paletteColor(pieIndex);
            case 3:
                return paletteDarkColor(pieIndex);
            case 4:
                return tm.getShadowColor();
            case 6:
                return tm.getSecondaryTextColor();
            case 7:
            case 9:
                return tm.getHintTextColor();
            case 8:
            case 11:
                return paletteTransColor(pieIndex);
            case 10:
                return Color.WHITE;
            case 5:
            default:
                return tm.getTextColor();
        }
    }

    public static int getThemeColor(int mode, int pieIndex) {
        return getPieColor(mode, pieIndex);
    }

    public static int getIndexedColor(int mode, int pieIndex) {
        return getPieColor(mode, pieIndex);
    }

    public static int getIconColor(int mode, int pieIndex) {
        return getPieColor(mode, pieIndex);
    }

    /**
     * The colour a pressed view of this mode shows.
     */
    public static int getPressedColor(int mode, int pieIndex) {
        ThemeManager tm = ThemeManager.getInstance();
        // Mode 0 presses to primary dark, mode 1 to shadow and mode 2 to the palette's dark shade.
        // Other modes darken their normal colour, so a text colour of 200,200,200 presses to
        // 170,170,170.
        switch (mode) {
            case 0:
                return tm.getPrimaryDarkColor();
            case 1:
                return tm.getShadowColor();
            case 2:
                return paletteDarkColor(pieIndex);
            default:
                return darken(getPieColor(mode, pieIndex));
        }
    }

    public static int getPressedColor(int mode) {
        return getPressedColor(mode, 0);
    }

    public static int getPiePressedColor(int mode, int pieIndex) {
        return getPressedColor(mode, pieIndex);
    }

    /**
     * The colour with its alpha set to the given fraction (0..1).
     */
    public static int withAlpha(int color, float alpha) {
        // Math.round(alpha * 255) turns 0.2 into 51 and 0.5 into 128; the colour's own alpha is
        // replaced, not multiplied.
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int applyAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    /**
     * A font from the assets, loaded once per path.
     */
    public static Typeface loadTypeface(Context context, String assetPath) {
        // The cache is checked first, so the context is used only for the first load of each path;
        // a missing asset makes createFromAsset throw, and nothing is cached.
        Typeface typeface = TYPEFACES.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            TYPEFACES.put(assetPath, typeface);
        }
        return typeface;
    }

    public static Typeface getTypeface(Context context, String assetPath) {
        return loadTypeface(context, assetPath);
    }

    private static int paletteColor(int pieIndex) {
        // Index 0 reads the theme palette; any other index goes to ChartColors.
        return pieIndex == 0 ? ThemeManager.getInstance().getThemePrimaryColor() : ChartColors.getColor(pieIndex);
    }

    private static int paletteDarkColor(int pieIndex) {
        // Chart colours have no stored dark shade, so one is derived with darken.
        return pieIndex == 0 ? ThemeManager.getInstance().getThemeDarkColor() : darken(ChartColors.getColor(pieIndex));
    }

    private static int paletteTransColor(int pieIndex) {
        // A chart colour gets alpha 0.2, which withAlpha rounds to 51 of 255.
        return pieIndex == 0 ? ThemeManager.getInstance().getThemeTransColor() : withAlpha(ChartColors.getColor(pieIndex), 0.2f);
    }

    /**
     * Each colour channel is scaled to 85% and rounded, and alpha is kept: 255,128,0 becomes
     * 217,109,0.
     */
    private static int darken(int color) {
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * 0.85f),
                Math.round(Color.green(color) * 0.85f), Math.round(Color.blue(color) * 0.85f));
    }
}
