/*
 * Handles the remark input dialog: confirm copies its text onto the add-record activity as the
 * remark, and cancel drops it; both close the dialog.
 */
package com.caldazo.pig.ui.record;

import input.InputDialog;
import dialog.CustomDialog;

public final class RecordDialogListener implements CustomDialog.DialogListener {
    final RecordAddActivity activity;
    final InputDialog dialog;

    RecordDialogListener(RecordAddActivity activity, InputDialog inputDialog) {
        this.activity = activity;
        this.dialog = inputDialog;
    }

    @Override
    public void onConfirm() {
        RecordAddActivity.setRemarkText(activity, dialog.getInputText());
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
