package unnamed

import android.content.Context
import android.widget.LinearLayout

// SKELETON: the select issue fills this in.
class TuningTabItem(context: Context) : LinearLayout(context) {
    fun setSelect(selected: Boolean) {}
    fun setOnClickItemSelect(listener: Runnable) {}
}
