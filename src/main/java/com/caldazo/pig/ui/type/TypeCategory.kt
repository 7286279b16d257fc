/*
 * Holds one category name as an immutable value with data-class equality.
 */
package com.caldazo.pig.ui.type

data class TypeCategory(val categoryName: String)
