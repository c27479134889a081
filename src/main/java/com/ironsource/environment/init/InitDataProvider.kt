package com.ironsource.environment.init

import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONException
import org.json.JSONObject

/**
 * Init related data provider
 */
class InitDataProvider {

    private val initKeyList = InitKeys().keys
    private val globalDataReader = GlobalDataReader()

    /**
     * Returns global data JSONObject
     *
     * @return JSONObject with init related data
     * @throws JSONException
     */
    @Throws(JSONException::class)
    fun getInitData(): JSONObject{

        // Returned exactly as GlobalDataReader builds it for the init keys, with no mediation data
        // applied.
        return globalDataReader.getDataByKeys(initKeyList)
    }

}
