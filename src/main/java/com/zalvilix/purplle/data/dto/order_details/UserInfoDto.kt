/*
 * Gson model of the customer's email, phone and a button label, each nullable.
 */
package com.zalvilix.purplle.data.dto.order_details

import com.google.gson.annotations.SerializedName

data class UserInfoDto(
        @SerializedName("btn_text") val btnText: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("phone") val phone: String? = null
)
