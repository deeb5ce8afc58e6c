package com.priratra.bees.alvotia.alvotia_flutter_plugin.mapper

import com.alvotia.EventProperties
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps the decoded Dart map of an event's properties to EventProperties. The SDK keeps string
 * values: numbers and booleans become their text, nested lists and maps their JSON, and null
 * values are left out.
 */
class EventPropertiesMapper {
    fun map(properties: Map<String, Any?>): EventProperties {
        val eventProperties = EventProperties()
        for ((key, value) in properties) {
            when (value) {
                null -> continue
                is Map<*, *> -> eventProperties.put(key, JSONObject(value).toString())
                is List<*> -> eventProperties.put(key, JSONArray(value).toString())
                else -> eventProperties.put(key, value.toString())
            }
        }
        return eventProperties
    }
}
