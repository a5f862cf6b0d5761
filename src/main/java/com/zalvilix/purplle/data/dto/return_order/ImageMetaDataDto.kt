/*
 * Gson-mapped metadata about a captured image; every field is nullable and defaults to null.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.google.gson.annotations.SerializedName

data class ImageMetaDataDto(
    @field:SerializedName("filename")
    val filename: String?=null,
    @field:SerializedName("capture_time")
    val capturedTime: String?=null,
    @field:SerializedName("device_name")
    val deviceName: String?=null,
)
