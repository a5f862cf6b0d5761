/*
 * Pairs an optional JSON header with an event array and renders both as a single JSON array
 * string.
 */
package app.events

import org.json.JSONArray
import org.json.JSONObject

/**
 * A batch of events
 */
class EventBatch(val header: JSONObject?, queue: JSONArray) {

    val events: JSONArray = queue

    override fun toString(): String {
        // Dropping the events array's opening bracket splices the header in as element one, so
        // {"h":1} with [a,b] gives [{"h":1},a,b]; without a header, only the events print.
        return header?.let {
            "[${it.toString()},${events.toString().substring(1)}"
        } ?: "$events"
    }
}
