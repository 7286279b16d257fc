/*
 * Handles the remark input dialog on AssetsTransferActivity. Confirming copies the text into
 * remark_content and shows the remark_hint view only when that text is empty; cancelling just
 * closes the dialog.
 */
package com.caldazo.pig.ui.assets;

import android.text.TextUtils;

import com.caldazo.pig.R;
import com.caldazo.walkr.theme.ThemeTextView;

import dialog.CustomDialog;
import input.InputDialog;

public final class AssetsTransferRemarkListener implements CustomDialog.DialogListener {
  final AssetsTransferActivity activity;
  final InputDialog dialog;

  AssetsTransferRemarkListener(AssetsTransferActivity activity, InputDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    AssetsTransferActivity activity = this.activity;
    String input = this.dialog.getInput();
    ((ThemeTextView)activity.findViewCached(R.id.remark_content)).setText(input);
    // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden hint keeps its layout
    // space. TextUtils.isEmpty counts null as empty too.
    if (TextUtils.isEmpty(input)) {
      ((ThemeTextView)activity.findViewCached(R.id.remark_hint)).setVisibility(0);
    } else {
      ((ThemeTextView)activity.findViewCached(R.id.remark_hint)).setVisibility(4);
    }

    this.dialog.dismiss();
  }

  @Override
  public void onCancel() {
    this.dialog.dismiss();
  }
}
