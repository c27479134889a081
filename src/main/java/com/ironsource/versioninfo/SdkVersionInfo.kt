package com.ironsource.versioninfo

import com.ironsource.sdk.tracking.omid.OmidInfo.OMID_LIB_VERSION
import com.ironsource.sdk.utils.SDKUtils

/**
 * `com.ironsource.versioninfo.SdkVersionInfo` enables developers to receive information about the running SDK.
 *
 */
object SdkVersionInfo {
    /**
     * @return a String representing the internal SDK Version
     */
    @JvmStatic
    val sdkVersion: String
        get() = SDKUtils.getSDKVersion()

    /**
     * @return a String representing the version of the OMID library
     */
    @JvmStatic
    val omidVersion: String
        get() = OMID_LIB_VERSION

    /**
     * @return a String representing the version code of the SDK
     */
    @JvmStatic
    val versionCode: String
        get() = "7"
}
