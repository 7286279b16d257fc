/*
 * Pairs an image name with a mutable checked flag that starts false.
 */
package com.caldazo.pig.ui.type

data class TypeItem(val imgName: String, var isChecked: Boolean = false)
