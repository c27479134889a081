/*
 * Writes debug lines to logcat: plain events under one tag, tracker messages under that tag with a
 * "-Tracker" suffix.
 */
package unnamed

import android.util.Log

object Logger {
    private const val TAG = "GuitarTuni"

    @JvmStatic
    fun log(event: String, value: Any? = null) {
        Log.d(TAG, if (value == null) event else "$event: $value")
    }

    @JvmStatic
    fun logTracker(event: String, message: String) {
        Log.d("$TAG-Tracker", "$event: $message")
    }
}
