/*
 * Describes a specification group that Gson parses from JSON, with its EntityValue objects nested
 * under entityValues.
 */
package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName

/**
 * The is_display, is_navigation and is_profile flags arrive as integers, unlike the string flags
 * in EntityValue; entityValues may be null rather than empty.
 */
data class ProductSpecificationDto(
    @SerializedName("aspect_id")
    val aspectId: Int?,
    @SerializedName("entityGroupID")
    val entityGroupID: Int?,
    @SerializedName("entityGroupName")
    val entityGroupName: String?,
    @SerializedName("entityValues")
    val entityValues: List<EntityValue>?,
    @SerializedName("is_display")
    val isDisplay: Int?,
    @SerializedName("is_navigation")
    val isNavigation: Int?,
    @SerializedName("is_profile")
    val isProfile: Int?,
    @SerializedName("temp_name")
    val tempName: String?
)
