/*
 * Holds one entity value that Gson parses from JSON, with snake_case keys mapped by
 * SerializedName; each property is nullable, so a missing key gives null.
 */
package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName

/**
 * The active and primary-concern flags arrive as strings, not booleans.
 */
data class EntityValue(
    @SerializedName("engagement_score")
    val engagementScore: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("is_active")
    val isActive: String?,
    @SerializedName("is_primary_benefit_concern")
    val isPrimaryBenefitConcern: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("review_score")
    val reviewScore: Int?,
    @SerializedName("svg_image_url")
    val svgImageUrl: String?,
    @SerializedName("weight")
    val weight: Int?
)
