/*
 * Lets one click listener class serve five summary-period handlers and a dialog-button handler on
 * CurveStyleDialog, picked by the action code fixed at construction.
 */
package com.caldazo.pig.ui.assets;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final int action;
   public final CurveStyleDialog dialog;

   public ActionClickListener(CurveStyleDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Codes 0 to 4 map in order to week, month, quarter, half-year and year, so action 2 calls
      // onSummaryQuarterClick.
      switch(this.action) {
      case 0:
         this.dialog.onSummaryWeekClick(view);
         return;
      case 1:
         this.dialog.onSummaryMonthClick(view);
         return;
      case 2:
         this.dialog.onSummaryQuarterClick(view);
         return;
      case 3:
         this.dialog.onSummaryHalfYearClick(view);
         return;
      case 4:
         this.dialog.onSummaryYearClick(view);
         return;
      // Any action outside 0 to 4 falls through to the dialog buttons.
      default:
         this.dialog.onDialogButtonClick(view);
         return;
      }
   }
}
