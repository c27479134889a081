/*
 * Lists the single subscription product id that SkuCatalog returns.
 */
package unnamed

class TrialSkuList : ArrayList<String>() {
    init {
        add("tuni_premium_monthly_trial")
    }
}
