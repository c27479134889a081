package unnamed

import androidx.fragment.app.Fragment

// SKELETON: the select issue fills this in.
object InstrumentFragmentFactory {
    @JvmStatic
    fun create(page: String, type: String): Fragment = Fragment()
}
