/*
 * Shows a toast from a string resource using the theme manager's context, so callers need no
 * context of their own.
 */
package com.caldazo.pig.ui.assets;

import android.widget.Toast;

import com.caldazo.walkr.theme.ThemeManager;

public final class ToastUtils {
   public static void showToast(int textResId, int duration) {
      Toast.makeText(ThemeManager.getInstance().getContext(), textResId, duration).show();
   }
}
