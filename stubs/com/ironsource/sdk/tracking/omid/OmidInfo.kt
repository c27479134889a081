// Stand-in for the ironSource SDK's OmidInfo (not served): the OMID library version this stand-in plays.
package com.ironsource.sdk.tracking.omid

object OmidInfo {
    const val OMID_LIB_VERSION = "1.3.0"
}
