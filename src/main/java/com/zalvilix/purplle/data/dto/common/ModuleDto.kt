/*
 * Describes one layout module that Gson parses from JSON: its items, margin, module type, aspect
 * ratios and style settings.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Kotlin callers must pass all eight, even as null. Both aspect ratios
 * stay unparsed strings here.
 */
data class ModuleDto(
    @SerializedName("items")
    val homeItemDtos: List<HomeItemDto>?,

    @SerializedName("margin")
    val marginDto: MarginDto?,

    @SerializedName("module_type")
    val moduleType: String?,

    @SerializedName("property_d_aspect_ratio")
    val propertyDAspectRatio: String?,

    @SerializedName("property_m_aspect_ratio")
    val propertyMAspectRatio: String?,

    @SerializedName("style")
    val style: String?,

    @SerializedName("style_type")
    val styleType: String?,

    @SerializedName("style_variant")
    val styleVariant: String?
)
