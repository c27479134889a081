// SKELETON stand-in (the select issue fills this in).
package me.huseyinozer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class TooltipIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setupViewPager(viewPager: ViewPager) {}
}
