/*
 * Handles the date picker's buttons on the add-record screen. Confirm stores the picked date on
 * the activity and shows it in the date label in relative-day form; cancel only closes the picker.
 */
package com.caldazo.pig.ui.record;

import com.caldazo.pig.R;
import com.caldazo.walkr.theme.ThemeTextView;
import com.caldazo.walkr.view.DatePickerDialog;

import dialog.CustomDialog;
import app.util2.DateUtils;

public final class RecordDateDialogListener implements CustomDialog.DialogListener {
    final RecordAddActivity activity;
    final DatePickerDialog fragment;

    RecordDateDialogListener(RecordAddActivity activity, DatePickerDialog datePickerDialog) {
        this.activity = activity;
        this.fragment = datePickerDialog;
    }

    @Override
    public void onConfirm() {
        // The date is stored first and then read back, so the label always shows the value the
        // activity kept.
        RecordAddActivity.setSelectedDate(activity, fragment.getSelectedDate());
        ((ThemeTextView) activity.getCachedView(R.id.record_date))
                .setText(DateUtils.INSTANCE.formatRelativeDay(RecordAddActivity.getSelectedDate(activity)));
        fragment.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.dismiss();
    }
}
