/*
 * Gson model pairing a name with a url, both nullable.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class Value (
     @SerializedName("name") val name : String?,
     @SerializedName("url") val url : String?
){
    /**
     * Prints both fields, showing null for missing ones.
     */
    override fun toString(): String {
        return "Value(name=$name, url=$url)"
    }
}
