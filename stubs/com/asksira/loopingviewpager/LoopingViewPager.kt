// SKELETON stand-in (the premium issue fills this in).
package com.asksira.loopingviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class LoopingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
