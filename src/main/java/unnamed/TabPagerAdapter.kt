package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages over a fixed list of fragments; only the page shown is resumed. */
class TabPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    // notifyDataSetChanged (SelectActivity's, after an unlock) rebuilds each page's view.
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
