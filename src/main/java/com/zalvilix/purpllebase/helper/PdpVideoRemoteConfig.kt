package com.zalvilix.purpllebase.helper

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults apply only when an argument is omitted; an explicit null stays null.
 */
data class PdpVideoRemoteConfig(
    @b_2("pdp_video_timeout") val pdpVideoTimeout: Long? = 4000L,
    @b_2("thumbnail_fade_out_duration") val thumbnailFadeOutDuration: Long? = 1000L,
)
