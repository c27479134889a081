package unnamed

import android.content.Context

import com.orhanobut.hawk.Hawk

object LocaleContextWrapper {
    /**
     * A context whose configuration carries the locale saved under "LANGUAGE", or the base itself
     * when none is saved.
     */
    @JvmStatic
    fun wrap(base: Context): Context {
        val language: String = (if (Hawk.isBuilt()) Hawk.get<String>("LANGUAGE") else null) ?: return base
        val config = android.content.res.Configuration(base.resources.configuration)
        config.setLocale(AppUtils.toLocale(language))
        return base.createConfigurationContext(config)
    }
}
