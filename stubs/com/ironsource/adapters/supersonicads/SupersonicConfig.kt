// Stand-in for the ironSource SDK's SupersonicConfig (not served): the setting is taken and has no effect here.
package com.ironsource.adapters.supersonicads

class SupersonicConfig {
    fun setClientSideCallbacks(enabled: Boolean) {}

    companion object {
        @JvmStatic
        fun getConfigObj() = SupersonicConfig()
    }
}
