/*
 * Outcome of a purchase flow; its lowercase name becomes the analytics endpoint segment.
 */
package unnamed

enum class PurchaseResult {
    SUCCESS, CANCEL, ERROR
}
