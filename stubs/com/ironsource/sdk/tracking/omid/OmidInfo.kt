// SKELETON stand-in for the ironSource SDK (the ironsource issue fills this in).
package com.ironsource.sdk.tracking.omid

object OmidInfo {
    const val OMID_LIB_VERSION = ""
}
