// SKELETON stand-in for the ironSource SDK (the ironsource issue fills this in).
package com.ironsource.sdk.utils

object SDKUtils {
    @JvmStatic
    fun getSDKVersion(): String = ""
}
