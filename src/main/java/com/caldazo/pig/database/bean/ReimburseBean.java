/*
 * Extends a Reimburse with display data: the lists of assets and record types it is shown against,
 * and a showHour flag.
 */
package com.caldazo.pig.database.bean;

import com.caldazo.pig.database.entity.Assets;
import com.caldazo.pig.database.entity.RecordType;
import com.caldazo.pig.database.entity.Reimburse;

import java.util.List;

public final class ReimburseBean extends Reimburse {
   /**
    * Null until setAssets is called; the getter returns the same list reference the setter was
    * given.
    */
   private List<Assets> assets;
   private List<RecordType> recordTypes;
   /**
    * Defaults to true, so the hour is shown unless a caller turns it off.
    */
   private boolean showHour = true;

   public final List<Assets> getAssets() {
      return this.assets;
   }

   public final List<RecordType> getRecordTypes() {
      return this.recordTypes;
   }

   public final boolean getShowHour() {
      return this.showHour;
   }

   public final void setAssets(List<Assets> assets) {
      this.assets = assets;
   }

   public final void setRecordTypes(List<RecordType> recordTypes) {
      this.recordTypes = recordTypes;
   }

   public final void setShowHour(boolean showHour) {
      this.showHour = showHour;
   }
}
