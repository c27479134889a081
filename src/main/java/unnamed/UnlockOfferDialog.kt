package unnamed

import android.app.Activity
import android.widget.Toast

import com.android.billingclient.api.Purchase
import com.meldevo.guitartuni.R
import com.meldevo.guitartuni.ui.dialog.Pro2Dialog
import com.meldevo.guitartuni.ui.dialog.ProDialog

/**
 * The premium offer: ProDialog first, Pro2Dialog (the second offer) after Later/Skip. onDone runs
 * once, when the offer ends by either way. Nothing opens once the purchase is made.
 */
class UnlockOfferDialog(private val activity: Activity, private val onDone: Runnable) {
    private var ended = false

    // source names where the offer came from; only the purchase itself is tracked.
    fun show(source: String) {
        if (Billing.isPurchased() || activity.isFinishing) return
        Logger.log("Offer", source)
        var pro: ProDialog? = null
        pro = ProDialog(activity, object : ProDialog.ProListener {
            override fun onContinue() = purchase { pro?.dismiss() }
            override fun onLater() = showSecondOffer()
        })
        pro.show()
    }

    private fun showSecondOffer() {
        var pro2: Pro2Dialog? = null
        pro2 = Pro2Dialog(activity) { purchase { pro2?.dismiss() } }
        // Back closes it (its layout has no close control), which ends the offer.
        pro2.setOnDismissListener { end() }
        pro2.show()
    }

    private fun purchase(close: () -> Unit) {
        Billing.purchase(activity, SKU, object : Billing.PurchaseCallback() {
            override fun onPurchased(purchases: ArrayList<Purchase>) {
                // A pending purchase answers here too but unlocks nothing yet.
                if (!Billing.isPurchased()) return
                PurchaseTracker.logPurchase(SKU)
                close()
                end()
            }

            // The dialog stays open: the user may try again or skip.
            override fun onFailure() {
                Toast.makeText(activity, R.string.pro_purchase_failed, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun end() {
        if (ended) return
        ended = true
        onDone.run()
    }

    companion object {
        const val SKU = "tuni_premium_monthly_trial"
    }
}
