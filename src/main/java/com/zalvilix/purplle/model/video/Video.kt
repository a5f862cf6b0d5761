/*
 * Holds one video entry's string fields as parsed from JSON, and can be passed between Android
 * components as a Parcelable.
 */
package com.zalvilix.purplle.model.video

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys and kotlinx.serialization reads the property names, which are
 * identical, so both parsers fit the same JSON.
 */
@Serializable
@Parcelize
data class Video(
    @SerializedName("def_1080") val def_1080: String?,
    @SerializedName("def_540") val def_540: String?,
    @SerializedName("def_720") val def_720: String?,
    @SerializedName("def_360") val def_360: String?,
    @SerializedName("thumbImage") val thumbImage: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("primaryImage") val primaryImage: String?,
    @SerializedName("smallImage") val smallImage: String?
) : Parcelable
