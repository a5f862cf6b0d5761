/*
 * Maps two Gson keys to nullable Long values; Kotlin callers omitting an argument get 4000 or
 * 1000.
 */
package com.zalvilix.purpllebase.helper

import com.google.gson.annotations.SerializedName

data class PdpVideoRemoteConfig(
    @SerializedName("pdp_video_timeout") val pdpVideoTimeout: Long? = 4000L,
    @SerializedName("thumbnail_fade_out_duration") val thumbnailFadeOutDuration: Long? = 1000L,
)
