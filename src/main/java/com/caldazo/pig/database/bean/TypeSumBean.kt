/*
 * Serializable per-type money sums for one type across a from–to date range.
 */
package com.caldazo.pig.database.bean

import java.io.Serializable
import java.util.Date

data class TypeSumBean (var typeSum: List<TypeSumMoneyBean>, var type : Int, val from : Date, val to : Date) : Serializable
