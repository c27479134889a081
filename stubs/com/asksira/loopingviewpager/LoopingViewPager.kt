// Stand-in for LoopingViewPager (com.asksira:loopingviewpager, not served): a ViewPager that wraps around.
package com.asksira.loopingviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Expects a looping adapter whose first and last pages copy the last and first items (more than
 * three pages): settling on a copy jumps to the page it copies.
 */
class LoopingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                val count = adapter?.count ?: 0
                if (state != SCROLL_STATE_IDLE || count < 4) return
                when (currentItem) {
                    0 -> setCurrentItem(count - 2, false)
                    count - 1 -> setCurrentItem(1, false)
                }
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if ((adapter?.count ?: 0) >= 4) setCurrentItem(1, false)
    }
}
