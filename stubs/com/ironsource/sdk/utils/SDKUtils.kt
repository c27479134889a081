// Stand-in for the ironSource SDK's SDKUtils (not served): the SDK version this stand-in plays.
package com.ironsource.sdk.utils

object SDKUtils {
    @JvmStatic
    fun getSDKVersion(): String = "7.0.0"
}
