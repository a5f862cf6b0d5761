package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a missing key in the payload leaves that property null.
 */
data class EventDataDto(
    @b_2("page_type")
    val pageType: String?,
    @b_2("page_type_value")
    val pageTypeValue: String?,
    @b_2("target_entity_id")
    val targetEntityId: String?,
    @b_2("target_entity_type")
    val targetEntityType: String?
)
