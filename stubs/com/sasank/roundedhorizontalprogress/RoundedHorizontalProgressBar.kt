// Stand-in for com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar (not served).
package com.sasank.roundedhorizontalprogress

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar

/** A horizontal progress bar with rounded ends: a dark track and a yellow fill. */
class RoundedHorizontalProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    /**
     * Colours and corner radius are fixed in this stub; the library reads them from its XML
     * attributes instead.
     */
    init {
        isIndeterminate = false
        val radius = 8 * resources.displayMetrics.density
        fun round(color: Int) = GradientDrawable().apply { cornerRadius = radius; setColor(color) }
        val fill = ClipDrawable(round(0xFFFFC107.toInt()), Gravity.START, ClipDrawable.HORIZONTAL)
        progressDrawable = LayerDrawable(arrayOf(round(0xFF3A3A46.toInt()), fill)).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }
    }
}
