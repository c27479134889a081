package com.ironsource.environment.token

// SKELETON: the ironsource issue fills this in.
internal object TokenKeys {
    val keys: List<String> = listOf("md")
}
