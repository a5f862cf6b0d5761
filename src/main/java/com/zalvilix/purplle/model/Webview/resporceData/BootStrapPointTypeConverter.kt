/*
 * Stores a list of BootstrapPoint in one Room column as Gson JSON text. Room calls ListToString on
 * write and stringToList on read.
 */
package com.zalvilix.purplle.model.Webview.resporceData

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

object BootStrapPointTypeConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun ListToString(someObjects: List<BootstrapPoint?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToList(data: String?): List<BootstrapPoint> {
        // A null column value gives an empty list instead of null.
        if (data == null) {
            return emptyList()
        }
        // The TypeToken subclass keeps the element type, so Gson builds BootstrapPoint objects
        // instead of plain maps.
        val listType: Type = object : TypeToken<List<BootstrapPoint?>?>() {}.type
        return gson.fromJson(data, listType)
    }
}
