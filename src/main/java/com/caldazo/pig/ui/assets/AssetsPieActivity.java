/*
 * Hosts AssetsFragment2 as the whole content view and tints the status and navigation bars with
 * the theme's primary color.
 */
package com.caldazo.pig.ui.assets;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.caldazo.pig.ui.base.PigBaseActivity;
import com.caldazo.walkr.theme.ThemeManager;

public final class AssetsPieActivity extends PigBaseActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      // This runs on every onCreate, including recreation, so each call installs a fresh
      // AssetsFragment2 in android.R.id.content.
      transaction.replace(android.R.id.content, new AssetsFragment2());
      transaction.commit();
   }

   @Override
   public int getNavigationBarColor() {
      return ThemeManager.getInstance().getPrimaryColor();
   }

   @Override
   public int getStatusBarColor() {
      return ThemeManager.getInstance().getPrimaryColor();
   }
}
