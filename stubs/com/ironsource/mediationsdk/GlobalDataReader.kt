// Stand-in for the ironSource SDK's GlobalDataReader (not served): answers from the values the SDK set with set(key, value).
package com.ironsource.mediationsdk

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class GlobalDataReader {
    fun getDataByKeys(keys: List<String>): JSONObject {
        val result = JSONObject()
        for (key in keys) data[key]?.let { result.put(key, it) }
        return result
    }

    companion object {
        private val data = ConcurrentHashMap<String, Any>()

        @JvmStatic
        fun set(key: String, value: Any) {
            data[key] = value
        }
    }
}
