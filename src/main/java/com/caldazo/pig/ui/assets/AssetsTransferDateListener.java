/*
 * Handles the date picker on AssetsTransferActivity. Confirming stores the picked date on the
 * activity and shows it in the record_date view; cancelling only closes the picker.
 */
package com.caldazo.pig.ui.assets;

import android.widget.TextView;

import com.caldazo.pig.R;
import com.caldazo.walkr.theme.ThemeTextView;
import com.caldazo.walkr.view.DatePickerDialog;

import dialog.CustomDialog;
import app.util2.DateUtils;

public final class AssetsTransferDateListener implements CustomDialog.DialogListener {
    final AssetsTransferActivity activity;
    final DatePickerDialog dialog;

    AssetsTransferDateListener(AssetsTransferActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The date is stored on the activity before the label is updated, because the next step
        // reads it back from there.
        AssetsTransferActivity.setRecordDate(this.activity, this.dialog.getSelectedDate());
        TextView dateView = (ThemeTextView)this.activity.findViewCached(R.id.record_date);
        // The label is built from the stored date and formatted by DateUtils.formatRelativeDay, so
        // it shows what was actually saved.
        dateView.setText(DateUtils.formatRelativeDay(AssetsTransferActivity.getRecordDate(this.activity)));
        this.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }
}
