/*
 * Holds a header and an event array and joins them into one JSON array string; a null header
 * prints as null.
 */
package app.events

import org.json.JSONArray
import org.json.JSONObject

class JsonPair(
    val header: JSONObject?,
    val events: JSONArray
) {

    override fun toString(): String {
        return "[${header.toString()},${events.toString().substring(1)}"
    }
}
