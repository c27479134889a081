// SKELETON stand-in for the ironSource SDK (the ironsource issue fills this in).
package com.ironsource.environment.mediation

import org.json.JSONObject

object MediationDataAdapter {
    @JvmStatic
    fun applyMediationData(md: JSONObject?): JSONObject? = null
}
