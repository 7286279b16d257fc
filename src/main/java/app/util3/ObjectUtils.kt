/*
 * Static helpers for describing objects, getting boxed Java classes, rounding up to a power of two
 * and narrowing a long to an int.
 */
package app.util3

import kotlin.reflect.KClass

object ObjectUtils {

    @JvmStatic
    fun appendDescription(obj: Any?, builder: StringBuilder) {
        if (obj == null) {
            builder.append("null")
        } else {
            val cname = obj.javaClass.simpleName
            // Anonymous classes have an empty simple name, so the full name is used instead, with
            // its package part stripped below.
            var clsName = if (cname.isNotEmpty()) cname else obj.javaClass.name
            val lastDot = clsName.lastIndexOf('.')
            if (lastDot > 0) {
                clsName = clsName.substring(lastDot + 1)
            }
            builder.append(clsName)
                .append('{')
                .append(Integer.toHexString(System.identityHashCode(obj)))
        }
    }

    @JvmStatic
    fun <T : Any> getJavaObjectType(kClass: KClass<T>): Class<T> {
        return kClass.javaObjectType
    }

    @JvmStatic
    fun nextPowerOfTwo(i: Int): Int {
        // For i = 5, i - 1 = 4 has 29 leading zeros, so the result is 1 shl 3 = 8; i = 8 stays 8.
        return 1 shl (32 - Integer.numberOfLeadingZeros(i - 1))
    }

    @JvmStatic
    fun clampToInt(longValue: Long): Int {
        // Out-of-range values saturate, so 3000000000 gives Int.MAX_VALUE instead of wrapping to a
        // negative number.
        if (longValue > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE
        }
        return if (longValue < Integer.MIN_VALUE) {
            Integer.MIN_VALUE
        } else {
            longValue.toInt()
        }
    }
}
