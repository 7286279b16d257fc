/*
 * Holds the app's current palette as one shared instance: day/night colours and theme-accent
 * colours, cached in fields and served by plain getters. init stores the ColorProvider and
 * Context, then pulls the theme name, night flag and all colours from the provider; before it
 * runs, getters return 0 or null. refreshNightMode and refreshTheme re-read the provider,
 * recompute one group of colours and tell every registered listener. Listeners are held through
 * weak references, so a registered view can still be collected and is then skipped.
 */
package com.caldazo.walkr.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;

import com.caldazo.walkr.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import colors.ColorResolver;
import app.util2.SpHelper;
import app.viewmodel.LanguageThemeProvider;

/**
 * 管理当前主题，配色方案都由此处统一提供
 */
public class ThemeManager {
    // - 颜色
    private int themeTransColor;
    /**
     * Theme-accent colours, set together by applyThemeName and changed only by init or
     * refreshTheme.
     */
    private int themePrimaryColor;
    private int themeDarkColor;
    /**
     * Day/night colours, set together by applyNightMode.
     */
    private int primaryColor;
    private int textColor;
    private int secondaryTextColor;
    private int hintTextColor;
    private int primaryDarkColor;
    private int shadowColor;

    private String themeName;
    private boolean nightMode;
    private Context context;
    /**
     * Taken once in init from the provider's isSupportedLanguage, and read by ThemeTextView when
     * it is constructed.
     */
    private boolean customFontEnabled;
    private ColorProvider provider;

    /**
     * Weak references let views register without being kept alive by this long-lived instance;
     * cleared entries are skipped during notification.
     */
    private List<WeakReference<ThemeListener>> listeners = new ArrayList<>();

    private ThemeManager() {
    }

    /**
     * Class-holder idiom: the instance is built when ThemeManagerHolder is first loaded, and JVM
     * class initialisation makes that happen once.
     */
    public static class ThemeManagerHolder {
        @SuppressLint({"CI_StaticFieldLeak", "StaticFieldLeak"})
        public static final ThemeManager instance = new ThemeManager();
    }

    /**
     * The same singleton under the holder name some views use.
     */
    public static class Holder {
        public static final ThemeManager INSTANCE = ThemeManagerHolder.instance;
    }

    /**
     * The same singleton for Kotlin callers ({@code ThemeManager.instance}).
     */
    @SuppressLint({"CI_StaticFieldLeak", "StaticFieldLeak"})
    public static final ThemeManager instance = ThemeManagerHolder.instance;

    /**
     * getInstance, Holder.INSTANCE and the static instance field all return this same object.
     */
    public static ThemeManager getInstance() {
        return ThemeManagerHolder.instance;
    }

    /**
     * Caches the night flag and every day/night colour the provider returns for that flag, so
     * getters never call the provider.
     */
    private void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        primaryColor = provider.getPrimaryColor(nightMode);
        primaryDarkColor = provider.getPrimaryDarkColor(nightMode);
        textColor = provider.getTextColor(nightMode);
        secondaryTextColor = provider.getSecondaryTextColor(nightMode);
        hintTextColor = provider.getHintTextColor(nightMode);
        shadowColor = provider.getShadowColor(nightMode);
        provider.getShadowDarkColor(nightMode);
    }

    /**
     * Does the same caching for the theme name and its three accent colours.
     */
    private void applyThemeName(String themeName) {
        this.themeName = themeName;
        themePrimaryColor = provider.getThemePrimaryColor(themeName);
        themeTransColor = provider.getThemeTransColor(themeName);
        themeDarkColor = provider.getThemeDarkColor(themeName);
    }

    public void addListener(ThemeListener listener) {
        // Duplicates are not checked, so registering one listener twice notifies it twice.
        listeners.add(new WeakReference<>(listener));
    }

    public Context getContext() {
        return context;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getPrimaryDarkColor() {
        return primaryDarkColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getThemePrimaryColor() {
        return themePrimaryColor;
    }

    public int getThemeDarkColor() {
        return themeDarkColor;
    }

    public int getThemeTransColor() {
        return themeTransColor;
    }

    // Names other views and screens use for the colours above.

    public String getTheme() {
        return getThemeName();
    }

    /**
     * getThemeColor, getCurrentThemeColor and getThemeAccentColor all return themePrimaryColor;
     * getThemePrimaryDarkColor and getThemePressedColor return themeDarkColor.
     */
    public int getThemeColor() {
        return themePrimaryColor;
    }

    public int getCurrentThemeColor() {
        return themePrimaryColor;
    }

    public int getThemeAccentColor() {
        return themePrimaryColor;
    }

    public int getThemePrimaryDarkColor() {
        return themeDarkColor;
    }

    public int getThemePressedColor() {
        return themeDarkColor;
    }

    /**
     * The background uses the day/night primary colour, not the theme accent.
     */
    public int getBackgroundColor() {
        return primaryColor;
    }

    public void init(ColorProvider colorProvider, Context context) {
        this.provider = colorProvider;
        // The context must be stored before applyThemeName and applyNightMode run, because
        // DefaultColorProvider's methods read it back through getInstance().getContext().
        this.context = context;
        // The provider must also be a LanguageThemeProvider and a DefaultColorProvider; any other
        // ColorProvider makes these casts throw ClassCastException.
        customFontEnabled = ((LanguageThemeProvider) colorProvider).isSupportedLanguage();
        applyThemeName(((LanguageThemeProvider) colorProvider).getThemeName());
        applyNightMode(((DefaultColorProvider) colorProvider).isNightModeActive());
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isCustomFontEnabled() {
        return customFontEnabled;
    }

    /**
     * 切换日间、夜间模式，通知所有注册监听者更新颜色
     */
    public void refreshNightMode() {
        // Reads the flag again, so a settings or system change since init is picked up; listeners
        // are told even if the flag did not change. The list is copied for the same reason as in
        // refreshTheme.
        boolean nightMode = provider.isNightModeActive();
        applyNightMode(nightMode);
        for (WeakReference<ThemeListener> weakListener : new ArrayList<>(listeners)) {
            ThemeListener listener = weakListener.get();
            if (listener != null) {
                listener.onNightModeChanged(nightMode);
            }
        }
    }

    /**
     * 切换主题色，通知所有注册监听者更新颜色
     */
    public void refreshTheme() {
        String themeName = provider.getThemeName();
        // Recomputes only the accent colours; the day/night colours keep their cached values.
        applyThemeName(themeName);
        // A copy, so a listener registered during this loop (a ThemeTextView created inside a
        // callback) does not break the iteration.
        for (WeakReference<ThemeListener> wl : new ArrayList<>(listeners)) {
            ThemeListener listener = wl.get();
            if (listener != null) {
                listener.onThemeColorChanged(themeName);
            }
        }
    }

    /**
     * Source of every colour: the day/night methods take the mode flag, and the accent methods
     * take a theme name.
     */
    public interface ColorProvider {
        boolean isNightModeActive();

        String getThemeName();

        int getPrimaryColor(boolean isNightMode);

        int getPrimaryDarkColor(boolean isNightMode);

        int getTextColor(boolean isNightMode);

        int getSecondaryTextColor(boolean isNightMode);

        int getHintTextColor(boolean isNightMode);

        int getShadowColor(boolean isNightMode);

        int getShadowDarkColor(boolean isNightMode);

        int getThemePrimaryColor(String themeName);

        int getThemeTransColor(String themeName);

        int getThemeDarkColor(String themeName);
    }

    /**
     * 颜色变更通知监听者
     */
    public interface ThemeListener {
        void onNightModeChanged(boolean b);

        /**
         * Both callbacks run after the cached colours are updated, so getters already return the
         * new values inside them.
         */
        void onThemeColorChanged(String themeName);
    }

    /**
     * Supplies day/night and accent colours from resources, leaving getThemeName to subclasses.
     * Its methods read the context from ThemeManager, so they only work after init has stored it.
     */
    public abstract static class DefaultColorProvider implements ColorProvider {
        @Override
        public boolean isNightModeActive() {
            SpHelper settings = SpHelper.INSTANCE;
            // Night mode turned off in settings means day, whatever the system reports.
            boolean isOn = settings.getBoolean("KEY_NIGHT_MODE", false);
            if (!isOn) return false;
            // With follow-system also on, the configuration's night bits decide: both flags true
            // and a night UI mode give true, while both true and a day UI mode give false.
            if (settings.getBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false)) {
                Context context = ThemeManager.getInstance().getContext();
                // The manager's stored context supplies the configuration, so its state at call
                // time decides.
                int uiMode = context.getResources().getConfiguration().uiMode;
                return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            }
            // Night mode on without follow-system forces night.
            return true;
        }

        @Override
        public int getShadowColor(boolean isNightMode) {
            Context context = ThemeManager.getInstance().getContext();
            if (isNightMode) {
                return ColorResolver.getColor(context, R.color.night_shadow);
            }
            return ColorResolver.getColor(context, R.color.day_shadow);
        }

        @Override
        public int getShadowDarkColor(boolean isNightMode) {
            Context context = ThemeManager.getInstance().getContext();
            if (isNightMode) {
                return ColorResolver.getColor(context, R.color.night_shadow_dark);
            }
            return ColorResolver.getColor(context, R.color.day_shadow_dark);
        }

        @Override
        public int getHintTextColor(boolean isNightMode) {
            Context context = ThemeManager.getInstance().getContext();
            if (isNightMode) {
                return ColorResolver.getColor(context, R.color.night_text_hint);
            }
            return ColorResolver.getColor(context, R.color.day_text_hint);
        }

        @Override
        public int getPrimaryColor(boolean isNightMode) {
            Context context = ThemeManager.getInstance().getContext();
            if (isNightMode) {
                return ColorResolver.getColor(context, R.color.night_primary);
            }
            return ColorResolver.getColor(context, R.color.day_primary);
        }

        @Override
        public int getPrimaryDarkColor(boolean isNightMode) {
            Context context = ThemeManager.getInstance().getContext();
            if (isNightMode) {
                return ColorResolver.getColor(context, R.color.night_primary_dark);
            }
            return ColorResolver.getColor(context, R.color.day_primary_dark);
        }

        @Override
        public int getSecondaryTextColor(boolean isNightMode) {
            Context context = ThemeManager.getInstance().getContext();
            if (isNightMode) {
                return ColorResolver.getColor(context, R.color.night_text_secondary);
            }
            return ColorResolver.getColor(context, R.color.day_text_secondary);
        }

        @Override
        public int getTextColor(boolean isNightMode) {
            Context context = ThemeManager.getInstance().getContext();
            if (isNightMode) {
                return ColorResolver.getColor(context, R.color.night_text_color);
            }
            return ColorResolver.getColor(context, R.color.day_text_color);
        }

        @Override
        public int getThemeDarkColor(String themeName) {
            Context context = ThemeManager.getInstance().getContext();
            // Maps the five known theme names to their dark shade. Any other name falls back to
            // green, and a null name throws NullPointerException, as a String switch does.
            switch (themeName) {
                case "theme_cyan":
                    return ColorResolver.getColor(context, R.color.cyan_dark);
                case "theme_green":
                    return ColorResolver.getColor(context, R.color.green_dark);
                case "theme_blue":
                    return ColorResolver.getColor(context, R.color.blue_dark);
                case "theme_yellow":
                    return ColorResolver.getColor(context, R.color.yellow_dark);
                case "theme_red":
                    return ColorResolver.getColor(context, R.color.red_dark);
                default:
                    return ColorResolver.getColor(context, R.color.green_dark);
            }
        }

        @Override
        public int getThemePrimaryColor(String themeName) {
            Context context = ThemeManager.getInstance().getContext();
            // Uses the same five-name mapping with a green fallback, for the primary shade.
            switch (themeName) {
                case "theme_cyan":
                    return ColorResolver.getColor(context, R.color.cyan_primary);
                case "theme_green":
                    return ColorResolver.getColor(context, R.color.green_primary);
                case "theme_blue":
                    return ColorResolver.getColor(context, R.color.blue_primary);
                case "theme_yellow":
                    return ColorResolver.getColor(context, R.color.yellow_primary);
                case "theme_red":
                    return ColorResolver.getColor(context, R.color.red_primary);
                default:
                    return ColorResolver.getColor(context, R.color.green_primary);
            }
        }

        @Override
        public int getThemeTransColor(String themeName) {
            Context context = ThemeManager.getInstance().getContext();
            // Uses the same mapping for the _trans shades.
            switch (themeName) {
                case "theme_cyan":
                    return ColorResolver.getColor(context, R.color.cyan_trans);
                case "theme_green":
                    return ColorResolver.getColor(context, R.color.green_trans);
                case "theme_blue":
                    return ColorResolver.getColor(context, R.color.blue_trans);
                case "theme_yellow":
                    return ColorResolver.getColor(context, R.color.yellow_trans);
                case "theme_red":
                    return ColorResolver.getColor(context, R.color.red_trans);
                default:
                    return ColorResolver.getColor(context, R.color.green_trans);
            }
        }
    }
}
