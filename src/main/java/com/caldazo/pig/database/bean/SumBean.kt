/*
 * Serializable money total for one type at one date, kept as BigDecimal.
 */
package com.caldazo.pig.database.bean

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

data class SumBean (var type : Int, var time : Date, var sumMoney : BigDecimal): Serializable
