// Stand-in for ScaleRatingBar (com.willy.ratingbar, not served): five stars; a touch on a star sets that many.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class ScaleRatingBar(context: Context, attrs: AttributeSet?) : BaseRatingBar(context, attrs) {
    private var listener: OnRatingChangeListener? = null
    private var rating = 0f

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (i in 1..5) {
            val star = TextView(context)
            star.text = "\u2605"
            star.textSize = 36f
            star.setPadding(8, 0, 8, 0)
            star.setOnClickListener { setRating(i.toFloat(), true) }
            addView(star)
        }
        setRating(0f, false)
    }

    /**
     * In this stub the rating is private, unlike the library's public setRating and getRating.
     */
    private fun setRating(rating: Float, fromUser: Boolean) {
        this.rating = rating
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i < rating) 0xFFFFC107.toInt() else 0xFF5A5A66.toInt())
        }
        listener?.onRatingChange(this, rating, fromUser)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        this.listener = listener
    }
}
