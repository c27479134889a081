package com.ironsource.environment.init

/**
 * InitKeys encloses all init related keys
 */
internal class InitKeys {
    /**
     * These are the keys requested from GlobalDataReader for init data.
     */
    val keys: List<String> =  arrayListOf(
        "asid",
        "lat")
}
