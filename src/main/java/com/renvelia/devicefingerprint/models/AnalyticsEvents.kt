/*
 * Wraps a list of EventData, which Gson serializes under the JSON key records.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class AnalyticsEvents (
    @SerializedName(value = "records") val records: List<EventData>
)
