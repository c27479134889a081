package unnamed

import android.app.Activity

// SKELETON: the select issue fills this in.
class TabItemFactory(private val activity: Activity) {
    fun createTabItems(): List<TuningTabItem> = List(6) { TuningTabItem(activity) }
}
