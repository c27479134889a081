// SKELETON stand-in for the ironSource SDK (the ironsource issue fills this in).
package com.ironsource.mediationsdk.logger

enum class IronLog {
    API;

    fun error(message: String) {}
}
