package com.zalvilix.purpllebase.model.remoteConfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null; start and end times stay unparsed strings here.
 */
data class SplashImageConfig (
    @b_2("bottom_img_url") val bottomImgUrl: String?=null,
    @b_2("bkg_img_url") val bkgImgUrl: String?=null,
    @b_2("center_img_url") val centerLogoUrl: String?=null,
    @b_2("start_time") val startTime: String?=null,
    @b_2("end_time") val endTime: String?=null,
    @b_2("id") val id: String?=null
)
