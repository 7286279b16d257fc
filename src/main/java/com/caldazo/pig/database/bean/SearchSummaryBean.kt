package com.caldazo.pig.database.bean

import java.io.Serializable
import java.math.BigDecimal

// 搜索结果汇总数据
data class SearchSummaryBean(var count: Int, val income: BigDecimal, val expenses: BigDecimal) : Serializable
