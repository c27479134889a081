// Stand-in for the ironSource SDK's MediationDataAdapter (not served): gives the mediation data set on it,
// null by default (callers then keep "md" as read).
package com.ironsource.environment.mediation

import org.json.JSONObject

object MediationDataAdapter {
    @JvmStatic
    var mediationData: JSONObject? = null

    @JvmStatic
    fun applyMediationData(md: JSONObject?): JSONObject? = mediationData
}
