/*
 * Supplies the SKU ids and product type that BillingManager queries.
 */
package unnamed

interface BillingConfig {
    enum class SkuType {
        IN_APP, SUBS
    }

    fun getSkus(): ArrayList<String>
    fun getSkuType(): SkuType
}
