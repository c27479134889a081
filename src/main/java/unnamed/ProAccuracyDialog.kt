/*
 * Shows a dialog whose layout is set once in the initializer, with a background image loaded by
 * Glide and an OK button that closes it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.meldevo.guitartuni.R

/**
 * theme is the style passed through to Dialog.
 */
class ProAccuracyDialog(context: Context, theme: Int) : Dialog(context, theme) {

    init {
        // The layout must be set before the two helpers below, because they look up imvBg and
        // btnOk in it.
        setContentView(R.layout.layout_pro_accuracy)
        loadBackground()
        bindCloseButton()
    }

    private fun bindCloseButton() {
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            dismiss()
        }
    }

    private fun loadBackground() {
        Glide.with(context).load(R.drawable.bg_pro_accuracy)
            .into(findViewById<ImageView>(R.id.imvBg))
    }
}
