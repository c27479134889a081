/*
 * Reads global data for the token key list and passes it through the companion's
 * applyMediationData, which callers can also use on their own JSON.
 */
package com.ironsource.environment.token

import com.ironsource.environment.mediation.MediationDataAdapter
import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONException
import org.json.JSONObject

/**
 * Token data provider
 */
class TokenDataProvider {

    val tokenKeyList = TokenKeys.keys
    private val globalDataReader = GlobalDataReader()


    @Deprecated("")
    @Throws(JSONException::class)
    fun getTokenData() = applyMediationData(
        globalDataReader.getDataByKeys(tokenKeyList))

    companion object {

        @Throws(JSONException::class)
        fun applyMediationData(jsonData: JSONObject): JSONObject {
            // jsonData is changed in place and returned, and a null adapter result leaves its "md"
            // entry as it was.
            val mdObject =
                MediationDataAdapter.applyMediationData(jsonData.optJSONObject("md"))
            mdObject?.let { jsonData.put("md", mdObject) }
            return jsonData
        }
    }
}
