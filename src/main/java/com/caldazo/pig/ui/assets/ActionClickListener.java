package com.caldazo.pig.ui.assets;

import android.view.View;

/**
 * One listener class serving six dialog options, picked by action.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final int action;
   public final CurveStyleDialog dialog;

   public ActionClickListener(CurveStyleDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         CurveStyleDialog.onFirstOptionClick(this.dialog, view);
         return;
      case 1:
         CurveStyleDialog.onSecondOptionClick(this.dialog, view);
         return;
      case 2:
         CurveStyleDialog.onThirdOptionClick(this.dialog, view);
         return;
      case 3:
         CurveStyleDialog.onFourthOptionClick(this.dialog, view);
         return;
      case 4:
         CurveStyleDialog.onFifthOptionClick(this.dialog, view);
         return;
      // Any action outside 0 to 4 falls through to the sixth option.
      default:
         CurveStyleDialog.onSixthOptionClick(this.dialog, view);
         return;
      }
   }
}
