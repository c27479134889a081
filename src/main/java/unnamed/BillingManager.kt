/*
 * Wraps a Play Billing client. It loads SKU details into a map, launches purchase flows for cached
 * SKUs, answers whether the user owns a product, and reports purchase updates to the caller and to
 * analytics. A details query arms a main-thread timeout, connects, then fetches details. The
 * timedOut flag is shared by the timeout and the connection listener, so whichever answers first
 * wins. Purchase answers are cached: purchaseQueryStale is cleared after a completed query and set
 * again by a failed query or any purchase update. init must run first, because queries and
 * launches report failure while the client is null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import java.util.Collections

internal class BillingManager : PurchasesUpdatedListener {
    private var billingClient: BillingClient? = null
    private var config: BillingConfig? = null
    /**
     * Keyed by SKU id. Each OK details query adds or replaces entries and none are removed, so
     * launches can use any SKU seen so far.
     */
    private val skuDetailsMap = HashMap<String, SkuDetails>()

    /**
     * Only the latest launch's callback is kept, and onPurchasesUpdated reports to it.
     */
    private var purchaseCallback: Billing.PurchaseCallback? = null

    // When false, the cached purchase state is answered without querying the client
    private var purchaseQueryStale = true

    /**
     * Remembered at launch so purchase analytics can name the SKU.
     */
    private var lastSkuDetails: SkuDetails? = null
    /**
     * Set by the first details query and not cleared in this class; from then on, verifyPurchase
     * skips the details refresh.
     */
    private var queryingDetails = false

    // Set once the connection attempt has been answered, either by the client or by the timeout
    private var timedOut = false
    /**
     * Runs the timeout on the main looper, so a timeout error reaches the callback on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun init(context: Context, IBillingConfig: Class<out BillingConfig>) {
        // A config class that cannot be instantiated leaves config null, which later turns details
        // and purchase queries into errors or failures; the client is built regardless.
        try {
            config = IBillingConfig.newInstance()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }

        // Registers this object as the purchases listener, so flow results arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    fun launchBilling(
        activity: Activity,
        skuDetails: SkuDetails,
        purchaseCallback: Billing.PurchaseCallback
    ) {
        Logger.log("Launch Billing", skuDetails)
        // Stored before the flow starts, because the result comes back later through
        // onPurchasesUpdated.
        lastSkuDetails = skuDetails
        this.purchaseCallback = purchaseCallback

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        if (billingClient == null) {
            purchaseCallback.onFailure()
            return
        }

        val responseCode = billingClient!!.launchBillingFlow(activity, billingFlowParams).responseCode
    }

    fun launchBillingForSku(activity: Activity, sku: String, purchaseCallback: Billing.PurchaseCallback) {
        // A launch needs this SKU in the details map, so an earlier details query must have
        // returned it; otherwise the callback fails at once.
        if (getCachedSkuDetails(sku) == null) {
            purchaseCallback.onFailure()
            return
        }

        val skuDetails = getCachedSkuDetails(sku)
        if (skuDetails != null) {
            launchBilling(activity, skuDetails, purchaseCallback)
        }
    }

    fun queryAllSkuDetails(callback: Billing.SkuDetailsCallback) {
        // An empty SKU makes querySkuDetails ask for every configured SKU.
        queryDetails("", callback)
    }

    fun queryDetails(sku: String, callback: Billing.SkuDetailsCallback) {
        Logger.log("Query Details", sku)

        queryingDetails = true

        // Reset for each query, so the new timeout and the listener can each answer once.
        timedOut = false

        // Drops any earlier query's pending timeout, so only the newest callback can time out.
        handler.removeCallbacksAndMessages(null)
        // If no setup answer arrives within the configured milliseconds, the callback gets a "Time
        // Out" error and later setup answers are ignored.
        handler.postDelayed({
            if (!timedOut) {
                timedOut = true
                callback.onError(ErrorFactory.createError("Time Out"))
            }
        }, AppSettings.getTimeoutMillis().toLong())

        startConnection(sku, callback)
    }

    fun verifyPurchase(callback: Billing.PurchaseQueryCallback?) {
        // Offline, it returns without calling the callback at all.
        if (!NetworkChecker.isInternetOnline()) {
            Logger.log("No Internet")
            return
        }

        Logger.log("Verify Purchase", "...")

        // Once a details query has been started, it goes straight to the purchase check. Otherwise
        // it loads all details first and checks purchases whichever way that ends.
        if (queryingDetails) {
            queryPurchases(callback)
            return
        }

        queryAllSkuDetails(object : Billing.SkuDetailsCallback() {
            override fun onSuccess(mapSkuDetails: HashMap<String, SkuDetails>) {
                queryPurchases(callback)
            }

            override fun onError(error: Error) {
                queryPurchases(callback)
            }
        })
    }

    private fun getCachedSkuDetails(sku: String): SkuDetails? {
        return skuDetailsMap[sku]
    }

    private fun toSkuString(skuType: BillingConfig.SkuType): String {
        // SUBS maps to the client's "subs" type; IN_APP maps to "inapp".
        return if (skuType == BillingConfig.SkuType.SUBS) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP
    }

    private fun queryPurchases(callback: Billing.PurchaseQueryCallback?) {
        // While the last completed answer is fresh, it replies from the saved flag, which is also
        // true when AppSettings.isPremium is set.
        if (!purchaseQueryStale) {
            Logger.log("Query Purchase", PurchasePrefs.isPurchased)
            callback?.onResult(PurchasePrefs.isPurchased)
            return
        }

        if (billingClient == null) {
            callback?.onFailure()
            return
        }

        if (config == null) {
            callback?.onFailure()
            return
        }

        billingClient!!.queryPurchasesAsync(toSkuString(config!!.getSkuType())
        ) { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // A failed query reports false but keeps the state stale, so the next call queries
                // again.
                purchaseQueryStale = true

                Logger.log("Query Purchase", false)
                callback?.onResult(false)
                return@queryPurchasesAsync
            }

            for (purchase in purchases) {
                // Any purchase in the PURCHASED state settles the answer as true and caches it.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    purchaseQueryStale = false

                    Logger.log("Query Purchase", true)
                    callback?.onResult(true)
                    return@queryPurchasesAsync
                }

                for (iap in purchase.skus) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                        && config!!.getSkus().contains(iap)
                    ) {
                        purchaseQueryStale = false

                        Logger.log("Query Purchase", true)
                        callback?.onResult(true)
                        return@queryPurchasesAsync
                    }
                }
            }

            Logger.log("Query Purchase", false)
            // With no purchased item, false is cached as a fresh answer, unlike the error path
            // above.
            purchaseQueryStale = false
            callback?.onResult(false)
        }
    }

    private fun startConnection(sku: String, callback: Billing.SkuDetailsCallback) {
        if (billingClient == null) {
            callback.onError(ErrorFactory.createError("Client Null"))
            return
        }

        // Each listener answer checks and sets timedOut, so once the timeout or a first answer has
        // run, later answers do nothing.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Logger.log("START CONNECTION", "Service Disconnected")

                if (!timedOut) {
                    timedOut = true
                    startConnection(sku, callback)
                }
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Logger.log("START CONNECTION", "Setup Finished. isTimeOutConnect = $timedOut")

                if (!timedOut) {
                    timedOut = true

                    // Only an OK setup goes on to fetch details; any other code becomes an error
                    // whose message carries the code.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        querySkuDetails(sku, callback)
                    } else {
                        callback.onError(ErrorFactory.createError("ResponseCode = " + billingResult.responseCode + "  != OK"))
                    }
                }
            }
        })
    }

    private fun querySkuDetails(sku: String, callback: Billing.SkuDetailsCallback) {
        if (config == null) {
            callback.onError(ErrorFactory.createError("Config Null"))
            return
        }

        if (billingClient == null) {
            callback.onError(ErrorFactory.createError("Client Null"))
            return
        }

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(if (sku.isEmpty()) config!!.getSkus() else Collections.singletonList(sku))
            .setType(toSkuString(config!!.getSkuType()))
            .build()

        billingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (skuDetailsList == null) {
                callback.onError(ErrorFactory.createError("ResponseCode != OK || SKUs Empty"))
                return@querySkuDetailsAsync
            }

            // Results are merged into the shared map only on OK. The callback then gets the whole
            // map, so earlier SKUs are included, and "SkuDetails Empty" comes only when nothing
            // has ever been cached.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (details in skuDetailsList) {
                    skuDetailsMap[details.sku] = details
                }
            }

            Logger.log("Query Product Details", skuDetailsMap)

            if (skuDetailsMap.isEmpty()) {
                callback.onError(ErrorFactory.createError("SkuDetails Empty"))
            } else {
                callback.onSuccess(skuDetailsMap)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Marks the cached answer stale first, so the next purchase check queries the client. With
        // a null list, nothing further happens.
        purchaseQueryStale = true

        if (purchases != null) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val newPurchase = ArrayList<Purchase>()
                    var hasCompletedPurchase = false

                    // Every returned purchase is consumed and, when needed, acknowledged. Only
                    // purchased, not yet acknowledged ones are passed to the callback.
                    for (purchase in purchases) {
                        consumeAndAcknowledge(purchase)

                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            hasCompletedPurchase = true
                        }

                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                            && !purchase.isAcknowledged
                        ) {
                            newPurchase.add(purchase)
                        }
                    }

                    // One completed purchase is enough to save the purchased flag.
                    if (hasCompletedPurchase) {
                        PurchasePrefs.isPurchased = true
                    }

                    // Analytics gets SUCCESS for any OK update and uses the SKU from the last
                    // launch.
                    AnalyticsTracker.trackPurchase(PurchaseResult.SUCCESS, lastSkuDetails)

                    if (purchaseCallback != null) {
                        purchaseCallback!!.onPurchased(newPurchase)
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    AnalyticsTracker.trackPurchase(PurchaseResult.CANCEL, lastSkuDetails)
                    if (purchaseCallback != null) {
                        purchaseCallback!!.onCancelled()
                    }
                }
                else -> {
                    AnalyticsTracker.trackPurchase(PurchaseResult.ERROR, lastSkuDetails)

                    if (purchaseCallback != null) {
                        purchaseCallback!!.onFailure()
                    }
                }
            }
        }
    }

    /**
     * Consumes every purchase it gets and ignores that result, then acknowledges purchased ones
     * not yet acknowledged and logs the result.
     */
    private fun consumeAndAcknowledge(purchase: Purchase) {
        if (billingClient == null) return

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient!!.consumeAsync(consumeParams) { _, _ -> }

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                Logger.log(
                    "onAcknowledge",
                    billingResult
                )
            }
        }
    }
}
