package unnamed

import android.app.Activity
import android.widget.LinearLayout

import com.meldevo.guitartuni.R

/** SelectActivity's six tabs, in its page order, each as wide as the strip snaps by. */
class TabItemFactory(private val activity: Activity) {
    private val nameIds = intArrayOf(
        R.string.select_tab_guitar, R.string.select_tab_guitar_7_12, R.string.select_tab_ukulele,
        R.string.select_tab_bass, R.string.select_tab_folk, R.string.select_tab_violin
    )

    fun createTabItems(): List<TuningTabItem> = nameIds.map { nameId ->
        TuningTabItem(activity, activity.getString(nameId)).apply {
            layoutParams = LinearLayout.LayoutParams(AppUtils.dpToPx(164), LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }
}
