// Stands in for me.huseyinozer.TooltipIndicator (not served): one dot per pager page, the current one marked.
package me.huseyinozer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class TooltipIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setupViewPager(viewPager: ViewPager) {
        removeAllViews()
        val count = viewPager.adapter?.count ?: 0
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        mark(viewPager.currentItem)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = mark(position)
        })
    }

    /** The current page's dot is yellow, the others grey. */
    private fun mark(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) 0xFFFFC107.toInt() else 0xFF9E9E9E.toInt())
            }
        }
    }
}
