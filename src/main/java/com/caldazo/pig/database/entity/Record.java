/*
 * Plain serializable entity for one money record. It holds an amount, a remark, the time the
 * record applies to and the time it was created, plus ids that link it to a record type and an
 * assets entry.
 */
package com.caldazo.pig.database.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Record implements Serializable {
   /**
    * Defaults to -1 rather than null, but as an Integer it can still be set to null, so callers of
    * getAssetsId must handle both.
    */
   private Integer assetsId = -1;
   private Date createTime;
   private int id;
   /**
    * BigDecimal keeps amounts as exact decimals; the field is null until setMoney is called.
    */
   private BigDecimal money;
   private int recordTypeId;
   /**
    * Null until setRemark is called; no default text is supplied.
    */
   private String remark;
   private Date time;

   public final Integer getAssetsId() {
      return this.assetsId;
   }

   public final Date getCreateTime() {
      return this.createTime;
   }

   public final int getId() {
      return this.id;
   }

   public final BigDecimal getMoney() {
      return this.money;
   }

   public final int getRecordTypeId() {
      return this.recordTypeId;
   }

   public final String getRemark() {
      return this.remark;
   }

   public final Date getTime() {
      return this.time;
   }

   public final void setAssetsId(Integer assetsId) {
      this.assetsId = assetsId;
   }

   public final void setCreateTime(Date createTime) {
      this.createTime = createTime;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setMoney(BigDecimal money) {
      this.money = money;
   }

   public final void setRecordTypeId(int recordTypeId) {
      this.recordTypeId = recordTypeId;
   }

   public final void setRemark(String remark) {
      this.remark = remark;
   }

   public final void setTime(Date time) {
      this.time = time;
   }
}
