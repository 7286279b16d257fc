/*
 * Serializable per-type sums for one type over a from–to range; showIndicator defaults to true.
 */
package com.caldazo.pig.database.bean

import java.io.Serializable
import java.util.Date

data class SubtypePieBean (var typeSum: List<TypeSumMoneyBean>, var type : Int, val from : Date, val to : Date, val showIndicator : Boolean = true) : Serializable
