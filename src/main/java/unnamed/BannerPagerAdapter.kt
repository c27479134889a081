package unnamed

import android.content.Context
import android.view.View
import androidx.viewpager.widget.PagerAdapter

// SKELETON: the premium issue fills this in.
class BannerPagerAdapter(context: Context, ids: ArrayList<Int>, infinite: Boolean) : PagerAdapter() {
    override fun getCount() = 0
    override fun isViewFromObject(view: View, obj: Any) = view === obj
}
