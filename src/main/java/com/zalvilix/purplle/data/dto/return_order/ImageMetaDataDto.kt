package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so any subset may be supplied.
 */
data class ImageMetaDataDto(
    @field:b_2("filename")
    val filename: String?=null,
    @field:b_2("capture_time")
    val capturedTime: String?=null,
    @field:b_2("device_name")
    val deviceName: String?=null,
)
