package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

data class Value (
     @b_2("name") val name : String?,
     @b_2("url") val url : String?
){
    /**
     * Matches the generated data-class format; any new field must also be added here by hand.
     */
    override fun toString(): String {
        return "Value(name=$name, url=$url)"
    }
}
