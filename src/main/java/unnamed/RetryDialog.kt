package unnamed

import android.app.Dialog
import android.content.Context

// SKELETON: the pitch issue fills this in.
class RetryDialog(context: Context, theme: Int) : Dialog(context, theme) {
    interface Listener {
        fun onExit()
        fun onRetry()
    }

    fun setListener(listener: Listener) {}
}
