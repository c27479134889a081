// SKELETON stand-in for the ironSource SDK (the ads issue fills this in).
package com.ironsource.mediationsdk

import android.content.Context

object IronSource {
    @JvmStatic
    fun setUserId(userId: String) {}

    @JvmStatic
    fun getAdvertiserId(context: Context): String = ""
}
