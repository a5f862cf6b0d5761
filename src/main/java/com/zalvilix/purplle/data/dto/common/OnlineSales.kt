/*
 * Gson model for the sclid and uclid strings nested under the online_sales key.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class OnlineSales (
    @SerializedName("sclid") val sclid : String?,
    @SerializedName("uclid") val uclid : String?
){
    /**
     * Output matches the default data-class form, with missing fields printed as null.
     */
    override fun toString(): String {
        return "OnlineSales(sclid=$sclid, uclid=$uclid)"
    }
}
