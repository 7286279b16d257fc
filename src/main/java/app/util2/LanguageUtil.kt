/*
 * Reads the default Locale on every access, so a language change shows on the next read. A locale
 * without a country yields the language alone, as in "fr".
 */
package app.util2

import java.util.Locale

object LanguageUtil {
    /**
     * The system language as "language" or "language-COUNTRY", e.g. "en-US" or "zh-CN".
     */
    val systemLanguage: String
        get() {
            val locale = Locale.getDefault()
            return if (locale.country.isEmpty()) locale.language else locale.language + "-" + locale.country
        }
}
