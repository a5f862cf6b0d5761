package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep
import serialization.SerializedName

/**
 * Serializes to a JSON object with a single "records" array of events.
 */
@Keep
internal class AnalyticsEvents (
    @SerializedName(value = "records") val records: List<EventData>
)
