/*
 * Holds static helpers. setLocale resolves a saved language and applies it as the default locale
 * and to the resources' configuration. toLocale tries an English display name before it falls back
 * to a language tag, and dpToPx converts with the system display metrics.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.TypedValue

import androidx.core.content.ContextCompat

import java.util.Locale

object AppUtils {
    /**
     * Applies the language saved under "LANGUAGE" (a display name such as "English", or a tag such
     * as "fr") to the context's configuration.
     */
    @JvmStatic
    fun setLocale(context: Context, language: String?) {
        // A null language returns early and changes nothing.
        val locale = toLocale(language ?: return)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /**
     * For example, "French" matches a French locale and yields the language-only Locale "fr",
     * while an unmatched "pt-BR" is parsed as a tag.
     */
    @JvmStatic
    fun toLocale(language: String): Locale =
        Locale.getAvailableLocales().firstOrNull { it.getDisplayLanguage(Locale.ENGLISH) == language }
            ?.let { Locale(it.language) } ?: Locale.forLanguageTag(language)

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}
