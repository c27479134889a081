package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * The offer's banner pages. When infinite, the first and last pages are copies of the last and
 * first banners, so LoopingViewPager can jump from a copy to the real page and wrap around.
 */
class BannerPagerAdapter(
    private val context: Context,
    private val ids: ArrayList<Int>,
    private val infinite: Boolean
) : PagerAdapter() {
    override fun getCount() = if (infinite && ids.size > 1) ids.size + 2 else ids.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = if (count > ids.size) (position - 1 + ids.size) % ids.size else position
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setImageResource(ids[index])
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
