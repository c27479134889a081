package com.ironsource.environment.events

/**
 * EventsKeys encloses all events related keys
 */
internal class EventsKeys {
    /**
     * These are the keys requested from GlobalDataReader for events data.
     */
    val keys: List<String> =  listOf("asid")
}
