/*
 * Serializable pair of daily income and daily expense SumBean lists.
 */
package com.caldazo.pig.database.bean

import java.io.Serializable

data class SumHistBean (var dayIncomeList : List<SumBean>, var dayExpensesList : List<SumBean>) : Serializable
