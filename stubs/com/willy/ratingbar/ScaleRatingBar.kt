// SKELETON stand-in (the settings issue fills this in).
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.RatingBarSource

class ScaleRatingBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), RatingBarSource {
    fun interface OnRatingChangeListener {
        fun onRatingChange(source: RatingBarSource, rating: Float, fromUser: Boolean)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {}
}
