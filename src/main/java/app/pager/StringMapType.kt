/*
 * Gson type token that keeps Map<String, Any?> after type erasure for deserialization.
 */
package app.pager

import com.google.gson.reflect.TypeToken

class StringMapType : TypeToken<Map<String, Any?>>()
