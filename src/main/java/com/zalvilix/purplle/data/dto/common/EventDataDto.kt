/*
 * Holds event details read by Gson from snake_case JSON keys: page type and value, plus a target
 * entity's id and type.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class EventDataDto(
    @SerializedName("page_type")
    val pageType: String?,
    @SerializedName("page_type_value")
    val pageTypeValue: String?,
    @SerializedName("target_entity_id")
    val targetEntityId: String?,
    @SerializedName("target_entity_type")
    val targetEntityType: String?
)
