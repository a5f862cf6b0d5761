package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * POJO that represents the data that will be sent in the events call.
 */
@Keep
internal class EventData (
    @SerializedName(value = "key") val key: String,
    @SerializedName(value = "value") val value: JsonObject
)
