// SKELETON stand-in (the tuner issue fills this in).
package com.sasank.roundedhorizontalprogress

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class RoundedHorizontalProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
