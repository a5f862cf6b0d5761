/*
 * Gson type token that keeps MutableList<Any> after type erasure for deserialization.
 */
package app.pager

import com.google.gson.reflect.TypeToken

class ObjectListType : TypeToken<MutableList<Any>>()
