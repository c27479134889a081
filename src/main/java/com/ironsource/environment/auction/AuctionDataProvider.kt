/*
 * Builds the auction JSON from global data read for the auction key list. It then replaces that
 * JSON's "md" object with the adapter's result, and a null result leaves the original entry in
 * place.
 */
package com.ironsource.environment.auction

import com.ironsource.environment.mediation.MediationDataAdapter
import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONException
import org.json.JSONObject

class AuctionDataProvider {

  private val auctionKeyList = AuctionKeys().keys
  private val globalDataReader = GlobalDataReader()

  @Throws(JSONException::class)
  fun getAuctionData(): JSONObject {
    val auctionData = globalDataReader.getDataByKeys(auctionKeyList)
    val mdObject =
      MediationDataAdapter.applyMediationData(auctionData.optJSONObject("md"))
    mdObject?.let { auctionData.put("md", mdObject) }
    return auctionData
  }

}
