// Stand-in for the ironSource SDK's IronLog (not served): writes to the Android log under "IronSource-<logger>".
package com.ironsource.mediationsdk.logger

import android.util.Log

enum class IronLog {
    API;

    fun error(message: String) {
        Log.e("IronSource-$name", message)
    }
}
