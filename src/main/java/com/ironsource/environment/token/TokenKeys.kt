package com.ironsource.environment.token

/**
 * TokenKeys encloses all token related keys
 */
internal object TokenKeys {
    /**
     * These are the keys requested from GlobalDataReader for token data; "md" is then passed
     * through MediationDataAdapter.
     */
    val keys: List<String> = listOf(
        "asid",
        "lat",
        "md")
}
