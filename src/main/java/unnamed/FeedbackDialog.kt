package unnamed

import android.app.Dialog
import android.content.Context

// SKELETON: the settings issue fills this in.
class FeedbackDialog(context: Context, theme: Int) : Dialog(context, theme) {
    fun setOnSubmitListener(listener: Runnable) {}

    fun getFeedbackText(): String = ""
}
