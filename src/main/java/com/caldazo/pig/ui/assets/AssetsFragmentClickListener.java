/*
 * Sends a click to one of two static AssetsFragment handlers, chosen by the action code given at
 * construction.
 */
package com.caldazo.pig.ui.assets;

import android.view.View;

public final class AssetsFragmentClickListener implements View.OnClickListener {
   public final int action;
   public final AssetsFragment fragment;

   public AssetsFragmentClickListener(AssetsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         AssetsFragment.onFloatButtonClick(this.fragment, view);
         return;
      // Any action other than 0, not only 1, goes to onAddOrTransferClick.
      default:
         AssetsFragment.onAddOrTransferClick(this.fragment, view);
         return;
      }
   }
}
