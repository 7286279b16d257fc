/*
 * Closes the currency dialog held by a ManageSettingsGroup when a CustomDialog is confirmed or
 * cancelled. Both callbacks do the same thing, so the user's choice is not acted on here.
 */
package app.backup;

import android.app.Dialog;

import dialog.CustomDialog;

public final class DialogCallback implements CustomDialog.DialogListener {
    final ManageSettingsGroup owner;

    DialogCallback(ManageSettingsGroup _owner) {
        this.owner = _owner;
    }

    @Override // app.dialog.CustomDialog.DialogListener
    public void onConfirm() {
        Dialog currencyDialog = ManageSettingsGroup.getCurrencyDialog(this.owner);
        // The dialog is fetched fresh on each call and may be null, in which case nothing happens.
        if (currencyDialog != null) {
            currencyDialog.dismiss();
        }
    }

    @Override // app.dialog.CustomDialog.DialogListener
    public void onCancel() {
        Dialog currencyDialog = ManageSettingsGroup.getCurrencyDialog(this.owner);
        if (currencyDialog != null) {
            currencyDialog.dismiss();
        }
    }
}
