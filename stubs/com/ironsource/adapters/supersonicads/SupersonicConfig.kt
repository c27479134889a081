// SKELETON stand-in for the ironSource SDK (the ads issue fills this in).
package com.ironsource.adapters.supersonicads

class SupersonicConfig {
    fun setClientSideCallbacks(enabled: Boolean) {}

    companion object {
        @JvmStatic
        fun getConfigObj() = SupersonicConfig()
    }
}
