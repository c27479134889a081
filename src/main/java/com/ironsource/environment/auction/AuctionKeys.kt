package com.ironsource.environment.auction

/**
 * AuctionKeys encloses all auction related keys
 */
internal class AuctionKeys {
    /**
     * These are the keys requested from GlobalDataReader for auction data; "md" is then passed
     * through MediationDataAdapter.
     */
    val keys: List<String> = listOf(
        "asid",
        "lat",
        "md")
}
