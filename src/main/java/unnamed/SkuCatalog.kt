/*
 * Tells the billing setup to query subscription products from the trial SKU list. It also formats
 * a product's price together with its billing period for display.
 */
package unnamed

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

class SkuCatalog : BillingConfig {
    override fun getSkuType(): BillingConfig.SkuType {
        return BillingConfig.SkuType.SUBS
    }

    override fun getSkus(): ArrayList<String> {
        return TrialSkuList()
    }

    companion object {

        /**
         * Keys are the unit letter at the end of an ISO 8601 period.
         */
        private val periodNames = object : HashMap<String, String>() {
            init {
                put("W", "week")
                put("M", "month")
                put("Y", "year")
            }
        }

        // Turns a subscription period such as "P3M" into "price/3 months"
        fun formatPrice(skuDetails: SkuDetails): String {
            // One-time products have no period, so their price is returned as is.
            if (TextUtils.equals(skuDetails.type, BillingClient.SkuType.INAPP)) {
                return skuDetails.price
            }
            return try {
                val period = skuDetails.subscriptionPeriod
                // For P1M the digits give 1, so no count or plural is added and the result is
                // price/month. A period like P1Y2M fails toInt, and the catch returns the bare
                // price.
                val number = period.substring(1, period.length - 1).toInt()
                val suffix = period.substring(period.length - 1).let {
                    periodNames[it] + if (number > 1) "s" else ""
                }
                String.format(
                    "%s/%s%s", skuDetails.price,
                    if (number > 1) "$number " else "", suffix
                )
            } catch (e: Exception) {
                skuDetails.price
            }
        }
    }
}
