/*
 * Supplies the theme name saved under KEY_THEME, defaulting to theme_red, and reports whether the
 * system language is Simplified Chinese or English.
 */
package app.viewmodel

import app.util2.LanguageUtil
import app.util2.SpHelper
import com.caldazo.walkr.theme.ThemeManager
import java.util.Locale

object LanguageThemeProvider : ThemeManager.DefaultColorProvider() {
    override fun getThemeName(): String {
        return SpHelper.getString("KEY_THEME", "theme_red")
    }

    fun isSupportedLanguage(): Boolean {
        var supportedLanguage = LanguageUtil.systemLanguage
        if (supportedLanguage.equals("system_language", ignoreCase = true)) {
            supportedLanguage = LanguageUtil.systemLanguage
        }
        // Only the first two parts build the Locale, which normalises the case of each part. For
        // example, "en-US" gives "en-US", which starts with "en" and returns true. "zh-CN" matches
        // zh-cn ignoring case, and "zh-TW" returns false.
        val language = supportedLanguage.split("-")
        val locale = if (language.size == 1) {
            Locale(language[0])
        } else {
            Locale(language[0], language[1])
        }
        var result = locale.language
        if (locale.country.isNotEmpty()) {
            result += "-" + locale.country
        }
        return result.equals("zh-cn", ignoreCase = true) || result.startsWith("en")
    }
}
