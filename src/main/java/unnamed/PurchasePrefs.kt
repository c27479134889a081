/*
 * Reads return true whenever AppSettings.isPremium holds, regardless of the stored flag.
 */
package unnamed

import com.orhanobut.hawk.Hawk

internal object PurchasePrefs {
    var isPurchased: Boolean
        get() = if (AppSettings.isPremium) true else Hawk.get(
            "PURCHASE_HAWK",
            false
        )
        set(purchased) {
            Hawk.put("PURCHASE_HAWK", purchased)
        }
}
