// SKELETON stand-in for the ironSource SDK (the ironsource issue fills this in).
package com.ironsource.mediationsdk

import org.json.JSONObject

class GlobalDataReader {
    fun getDataByKeys(keys: List<String>): JSONObject = JSONObject()
}
