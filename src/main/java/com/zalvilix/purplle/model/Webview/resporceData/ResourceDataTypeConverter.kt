/*
 * Stores a list of ResourceDatum in one Room column as Gson JSON text. Room calls ListToString on
 * write and stringToList on read.
 */
package com.zalvilix.purplle.model.Webview.resporceData

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

object ResourceDataTypeConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun ListToString(someObjects: List<ResourceDatum?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToList(data: String?): List<ResourceDatum> {
        // A null column value gives an empty list instead of null.
        if (data == null) {
            return emptyList()
        }
        // The generic TypeToken keeps ResourceDatum as the element type, so the nested NgswURL
        // lists deserialize as objects.
        val listType: Type = object : TypeToken<List<ResourceDatum?>?>() {}.type
        return gson.fromJson(data, listType)
    }
}
