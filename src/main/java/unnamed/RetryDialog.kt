package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.meldevo.guitartuni.R

/**
 * Shown when the microphone can't be recorded: Exit or Retry, through the listener.
 */
class RetryDialog(context: Context, theme: Int) : Dialog(context, theme) {
    interface Listener {
        fun onExit()
        fun onRetry()
    }

    private var listener: Listener? = null

    init {
        setContentView(R.layout.dialog_retry)
        // Without the microphone there is nothing to tune: the user must choose one of the two.
        setCancelable(false)
        findViewById<TextView>(R.id.btn_exit).setOnClickListener { listener?.onExit() }
        findViewById<TextView>(R.id.btn_retry).setOnClickListener { listener?.onRetry() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
