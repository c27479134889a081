/*
 * Gives the app one shared BillingManager. init builds the client from the config class and starts
 * a purchase check; the result is saved to PurchasePrefs and announced with a tab refresh event.
 * purchase and querySkuDetails forward to the manager, and isPurchased reads the saved flag. init
 * must come first, because purchase only launches for SKUs whose details the manager has already
 * cached.
 */
package unnamed

import android.app.Activity

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

object Billing {
    private val manager = BillingManager()

    fun init(IBillingConfig: Class<out BillingConfig>): Billing {
        val context = AppSettings.getContext()

        // Without a context the manager stays unbuilt, and the verify below then ends in onFailure
        // when online, which the saver ignores.
        if (context != null) {
            AppSettings.initialized = true

            manager.init(context, IBillingConfig)
        }

        manager.verifyPurchase(PurchaseStateSaver())
        return this
    }

    fun purchase(activity: Activity, sku: String, callback: PurchaseCallback) {
        manager.launchBillingForSku(activity, sku, callback)
    }

    fun querySkuDetails(sku: String, callback: SkuDetailsCallback) {
        manager.queryDetails(sku, callback)
    }

    fun isPurchased(): Boolean {
        return PurchasePrefs.isPurchased
    }

    internal class PurchaseStateSaver : PurchaseQueryCallback() {
        override fun onResult(result: Boolean) {
            PurchasePrefs.isPurchased = result
            // The tabs were drawn from the saved state; redraw their locks with the verified one.
            EventBusHolder.get().post(RefreshTabsEvent(true))
        }

        /**
         * A failed check leaves the saved purchase state unchanged.
         */
        override fun onFailure() {}
    }

    abstract class SkuDetailsCallback {
        open fun onSuccess(mapSkuDetails: HashMap<String, SkuDetails>) {}
        open fun onError(error: Error) {}
    }

    abstract class PurchaseCallback {
        open fun onPurchased(purchases: ArrayList<Purchase>) {}
        open fun onCancelled() {}
        open fun onFailure() {}
    }

    abstract class PurchaseQueryCallback {
        open fun onResult(result: Boolean) {}
        open fun onFailure() {}
    }
}
