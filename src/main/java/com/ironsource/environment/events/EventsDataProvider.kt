package com.ironsource.environment.events

import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONException
import org.json.JSONObject

/**
 * Event related data provider
 */
class EventsDataProvider {

    private val eventsKeyList = EventsKeys().keys
    private val globalDataReader = GlobalDataReader()


    /**
     * Returns global data JSONObject
     *
     * @return JSONObject with events related data
     * @throws JSONException
     */
    @Throws(JSONException::class)
    fun getEventsData(): JSONObject{
        // Unlike auction and token data, this result is returned as read, with no "md" adjustment.
        return globalDataReader.getDataByKeys(eventsKeyList)
    }

}
