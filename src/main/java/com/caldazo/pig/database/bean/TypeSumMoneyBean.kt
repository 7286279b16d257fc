/*
 * Serializable total for one record type: image and type names, BigDecimal sum, type and parent
 * ids, type and count.
 */
package com.caldazo.pig.database.bean

import java.io.Serializable
import java.math.BigDecimal

data class TypeSumMoneyBean(var imgName : String, var typeName: String, var typeSumMoney : BigDecimal, var typeId : Int, var typeParentId : Int, val type : Int, val count : Int): Serializable
