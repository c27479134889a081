package unnamed

import android.app.Dialog
import android.content.Context

// SKELETON: the settings issue fills this in.
class AboutDialog(context: Context, theme: Int) : Dialog(context, theme) {
    fun init() {}
}
