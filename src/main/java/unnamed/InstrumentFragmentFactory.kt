package unnamed

import androidx.fragment.app.Fragment

import com.meldevo.guitartuni.ui.frags.InstrumentFrag

/** SelectActivity's page of one instrument family, with the tuning `type` marked if it is saved there. */
object InstrumentFragmentFactory {
    @JvmStatic
    fun create(page: String, type: String): Fragment = InstrumentFrag.newInstance(page, type)
}
