/*
 * Persists in Hawk whether the install event was accepted; defaults to false.
 */
package unnamed

import com.orhanobut.hawk.Hawk

internal object InstallEventPrefs {
    val isInstallTracked: Boolean
        get() = Hawk.get("HAWK_EVENT_INSTALL", false)

    fun setInstallTracked(tracked: Boolean) {
        Hawk.put("HAWK_EVENT_INSTALL", tracked)
    }
}
