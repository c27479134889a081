package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.EditText

import com.meldevo.guitartuni.R

/** The feedback form a low rating opens; Send hands the text to the listener and closes. */
class FeedbackDialog(context: Context, theme: Int) : Dialog(context, theme) {
    private var onSubmit: Runnable? = null

    init {
        setContentView(R.layout.dialog_feedback)
        findViewById<android.view.View>(R.id.btn_feedback_send).setOnClickListener {
            onSubmit?.run()
            dismiss()
        }
    }

    fun setOnSubmitListener(listener: Runnable) {
        onSubmit = listener
    }

    fun getFeedbackText(): String = findViewById<EditText>(R.id.edt_feedback).text.toString().trim()
}
