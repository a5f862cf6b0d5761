/*
 * Gson fills these nullable string fields from remote JSON, and each defaults to null when its key
 * is absent.
 */
package com.zalvilix.purpllebase.model.remoteConfig

import com.google.gson.annotations.SerializedName

/**
 * The key center_img_url fills centerLogoUrl, and the start and end times are kept as raw strings.
 */
data class SplashImageConfig (
    @SerializedName("bottom_img_url") val bottomImgUrl: String?=null,
    @SerializedName("bkg_img_url") val bkgImgUrl: String?=null,
    @SerializedName("center_img_url") val centerLogoUrl: String?=null,
    @SerializedName("start_time") val startTime: String?=null,
    @SerializedName("end_time") val endTime: String?=null,
    @SerializedName("id") val id: String?=null
)
