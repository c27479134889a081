package unnamed

import android.app.Activity
import android.graphics.Color

object StatusBarHelper {
    /**
     * Colours the status bar; alpha 0 keeps the colour as it is, 255 makes it fully black.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, alpha: Int) {
        val a = 1 - alpha / 255f
        activity.window.statusBarColor = Color.argb(
            255, (Color.red(color) * a).toInt(), (Color.green(color) * a).toInt(), (Color.blue(color) * a).toInt()
        )
    }
}
