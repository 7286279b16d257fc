/*
 * Handles both buttons of a custom dialog the same way: each asks the home activity for its
 * current dialog and dismisses it, doing nothing when none is returned.
 */
package com.caldazo.pig.ui.home;

import android.app.Dialog;

import dialog.CustomDialog;

public final class HomeDialogDismissListener implements CustomDialog.DialogListener {
    final HomeActivity activity;

    HomeDialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The dialog is looked up when the button is pressed, not when this listener is built.
        Dialog dialog = HomeActivity.getDialog(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        Dialog dialog = HomeActivity.getDialog(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
