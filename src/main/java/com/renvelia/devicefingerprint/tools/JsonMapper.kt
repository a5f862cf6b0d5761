package com.renvelia.devicefingerprint.tools

import java.util.TreeMap
import org.json.JSONArray
import org.json.JSONObject

object JsonMapper {

    /**
     * Converts JSON to Kotlin collections: JSONObjects become TreeMap<String, Any?>, arrays become ArrayList<Any?>.
     * Primitive values are kept as original types (Boolean, Int, String, etc.)
     */
    fun parseJsonToMap(json: String): TreeMap<String, Any?> {
        // Throws JSONException when the text is not a JSON object; callers must handle it.
        val jsonObject = JSONObject(json)
        val map = TreeMap<String, Any?>()
        return if (jsonObject.equals(JSONObject.NULL)) map else jsonObjectToMap(jsonObject)
    }

    /**
     * TreeMap keeps keys in natural String order, so the output order never depends on the input
     * order.
     */
    fun jsonObjectToMap(obj: JSONObject): TreeMap<String, Any?> {
        val map = TreeMap<String, Any?>()
        obj.keys().forEach { key ->
            val value = obj.get(key)
            map[key] = when (value) {
                is JSONObject -> jsonObjectToMap(value)
                is JSONArray -> jsonArrayToList(value)
                // JSON null becomes Kotlin null, so callers never see JSONObject.NULL.
                JSONObject.NULL -> null
                else -> value
            }
        }
        return map
    }

    fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            val value = array.get(i)
            list.add(
                    when (value) {
                        is JSONObject -> jsonObjectToMap(value)
                        is JSONArray -> jsonArrayToList(value)
                        JSONObject.NULL -> null
                        else -> value
                    }
            )
        }
        return list
    }

    /**
     * True for any byte that is not a UTF-8 continuation byte (10xxxxxx)
     */
    @SuppressWarnings("unused")
    fun isUtf8Start(b: Byte): Boolean {
        // Byte is signed, so 0xBF.toByte() is -65. Continuation bytes 0x80..0xBF are -128..-65;
        // everything above -65 is a start byte.
        return b > 0xBF.toByte()
    }
}
