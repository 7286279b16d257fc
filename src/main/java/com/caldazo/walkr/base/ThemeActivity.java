/*
 * Base activity that styles and colors the system bars from ThemeManager. It registers as a theme
 * listener on creation, applies the bar style at once, and reapplies it on each night mode change.
 * Bar colors come from getNavigationBarColor and getStatusBarColor, which default to the primary
 * dark color and can be overridden by subclasses.
 */
package com.caldazo.walkr.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caldazo.pig.ui.lock.LockActivity;
import com.caldazo.walkr.theme.ThemeManager;

import callback.ThemedActivityCallbacks;
import app.util2.StatusBarUtils;
import app.util2.WindowUtils;

public abstract class ThemeActivity extends FragmentActivity
        implements ThemeManager.ThemeListener, ThemedActivityCallbacks {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().addListener(this);
        applyThemeToWindow();
    }

    @Override
    public void onNightModeChanged(boolean night) {
        applyThemeToWindow();
    }

    @Override
    public void onThemeColorChanged(String primaryColor) {
    }

    /**
     * Subclasses override this and getStatusBarColor to change the colors applyThemeToWindow uses;
     * BaseSettingActivity returns the primary color.
     */
    public int getNavigationBarColor() {
        return ThemeManager.getInstance().getPrimaryDarkColor();
    }

    public int getStatusBarColor() {
        return ThemeManager.getInstance().getPrimaryDarkColor();
    }

    @Override
    public ViewModelProvider.Factory getStore() {
        return null;
    }


    public void applyThemeToWindow() {
        // Night mode always uses dark bar icons together with the overridable colors.
        if (ThemeManager.getInstance().isNightMode()) {
            WindowUtils.setDarkNavigationBar(this);
            int color = getNavigationBarColor();
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);


            StatusBarUtils.setDarkStatusBar(this);
            StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
        } else {
            // In day mode a LockActivity skips the light-bar helpers and just gets the overridable
            // colors.
            boolean applyWindowElevation = !(this instanceof LockActivity);

            if (applyWindowElevation) {
                // When the helper returns true the overridable color is used, and when it returns
                // false the theme primary color is used instead; the status bar below follows the
                // same rule.
                boolean isNavElevated = WindowUtils.setLightNavigationBar(this);
                if (isNavElevated) {
                    int color = getNavigationBarColor();
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setNavigationBarColor(color);

                } else {
                    int color = ThemeManager.getInstance().getThemePrimaryColor();
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setNavigationBarColor(color);
                }
            } else {
                int color = getNavigationBarColor();
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(color);
            }

            if (applyWindowElevation) {
                boolean isStatusElevated = StatusBarUtils.setLightStatusBar(this);

                if (isStatusElevated) {
                    StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
                } else {
                    StatusBarUtils.setStatusBarColor(this, ThemeManager.getInstance().getThemePrimaryColor());
                }
            } else {
                StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
            }
        }
    }

}
