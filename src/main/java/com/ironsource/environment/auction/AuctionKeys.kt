package com.ironsource.environment.auction

// SKELETON: the ironsource issue fills this in.
internal class AuctionKeys {
    val keys: List<String> = listOf("md")
}
