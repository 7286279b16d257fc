/*
 * A dialog listener whose confirm dismisses the given CustomDialog and whose cancel does nothing
 * here.
 */
package com.caldazo.pig.ui.assets;

import dialog.CustomDialog;

public final class SimpleDialogListener implements CustomDialog.DialogListener {
   final CustomDialog dialog;

   SimpleDialogListener(CustomDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onConfirm() {
      this.dialog.dismiss();
   }

   @Override
   public void onCancel() {
   }
}
