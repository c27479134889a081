package unnamed

import android.app.Activity

// SKELETON: the premium issue fills this in.
class UnlockOfferDialog(private val activity: Activity, private val onDone: Runnable) {
    fun show(key: String) {}
}
