/*
 * Feeds LiveData updates into AssetsRecordFragment, with index choosing whether the value is
 * handled as record data or reimburse data.
 */
package com.caldazo.pig.ui.assets;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AssetsListObserver implements Observer {
   public final int index;
   public final AssetsRecordFragment owner;

   public AssetsListObserver(AssetsRecordFragment owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.index) {
      case 0:
         AssetsRecordFragment.updateRecords(this.owner, (List)value);
         return;
      // Every index except 0 treats the value as reimburses; a value that is not a List throws
      // ClassCastException.
      default:
         AssetsRecordFragment.updateReimburses(this.owner, (List)value);
         return;
      }
   }
}
