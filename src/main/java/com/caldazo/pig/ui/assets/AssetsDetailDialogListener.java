/*
 * Handles the confirm dialog on AssetsDetailActivity. Confirm deletes the shown asset through the
 * view model, then closes the dialog and the activity; cancel only closes the dialog.
 */
package com.caldazo.pig.ui.assets;

import dialog.CustomDialog;

public final class AssetsDetailDialogListener implements CustomDialog.DialogListener {
   final AssetsDetailActivity activity;

   AssetsDetailDialogListener(AssetsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
      this.activity.getViewModel().deleteAssets(this.activity.getAssetsItem());
      this.activity.getConfirmDialog().dismiss();
      this.activity.finish();
   }

   @Override
   public void onCancel() {
      this.activity.getConfirmDialog().dismiss();
   }
}
