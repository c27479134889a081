// Stand-in for BaseRatingBar (com.willy.ratingbar, not served): the rating bars' base type, which their rating listener reports.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class BaseRatingBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean)
    }
}
