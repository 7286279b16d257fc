/*
 * Wraps a single SharedPreferences file that init opens in private mode. init must run before any
 * get or put, since sp is lateinit and throws UninitializedPropertyAccessException otherwise. Each
 * put writes one value with apply(), which updates memory at once and writes to disk in the
 * background. The unsuffixed put methods and getString2 delegate to their counterparts.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences

object SpHelper {
    private lateinit var sp: SharedPreferences

    /**
     * The helper itself, for callers that reach it as SpHelper.instance (a static field in Java).
     */
    @JvmField
    val instance: SpHelper = this

    /**
     * A later call replaces sp, redirecting all reads and writes to the newly named file.
     */
    fun init(name: String, context: Context) {
        sp = context.getSharedPreferences(
            name,
            Context.MODE_PRIVATE
        )
    }

    fun putString2(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun putBoolean2(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun putInt2(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }
    fun putLong2(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) = putString2(key, value)

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun putInt(key: String, value: Int) = putInt2(key, value)

    fun putLong(key: String, value: Long) = putLong2(key, value)

    fun getString(key: String, defaultValue: String): String {
        // A null from getString is returned as an empty string.
        return sp.getString(key, defaultValue) ?: ""
    }

    fun getString2(key: String, defaultValue: String): String = getString(key, defaultValue)

    fun getInt(key: String, value: Int): Int {
        return sp.getInt(key, value)
    }

    fun getBoolean(key: String, value: Boolean): Boolean {
        return sp.getBoolean(key, value)
    }

    fun getLong(key: String, value: Long): Long {
        return sp.getLong(key, value)
    }
}
