/*
 * Feeds LiveData updates into AssetsFragment2: index 0 delivers the loaded asset list, and any
 * other index delivers a balance-visibility flag.
 */
package com.caldazo.pig.ui.assets;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AssetsPieObserver implements Observer {
   public final int index;
   public final AssetsFragment2 fragment;

   public AssetsPieObserver(AssetsFragment2 fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.index) {
      case 0:
         AssetsFragment2.onAssetsLoaded(this.fragment, (List)value);
         return;
      default:
         // The cast assumes the observed LiveData holds a Boolean; a List here would throw
         // ClassCastException.
         AssetsFragment2.onBalanceVisibilityChanged(this.fragment, (Boolean)value);
         return;
      }
   }
}
