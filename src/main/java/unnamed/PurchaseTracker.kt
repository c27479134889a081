/*
 * Reports a successful purchase to the app's analytics as a purchase_success event that carries
 * the sku.
 */
package unnamed

import android.os.Bundle

import com.meldevo.guitartuni.MainApplication

object PurchaseTracker {
    fun logPurchase(sku: String) {
        val params = Bundle()
        params.putString("sku", sku)
        MainApplication.analytics.logEvent("purchase_success", params)
    }
}
