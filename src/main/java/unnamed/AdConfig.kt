/*
 * Supplies ad placements; AdShowListener creates one when the cached config is empty.
 */
package unnamed

interface AdConfig {
    fun getPlacements(): ArrayList<AdUnit>
}
