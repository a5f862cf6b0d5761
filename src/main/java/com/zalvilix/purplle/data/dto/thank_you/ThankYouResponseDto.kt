package com.zalvilix.purplle.data.dto.thank_you

import com.zalvilix.purplle.data.dto.common.MetaDataDto
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Absent keys become null. isFirstTimeUser keeps the wire Int type, so callers must convert it
 * themselves.
 */
data class ThankYouResponseDto(
    @field:JsonName("status") val status: String? = null,
    @field:JsonName("views") val views: List<ViewDto>? = null,
    @field:JsonName("x_id") val xId: String? = null,
    @field:JsonName("meta") val metaDataDto: MetaDataDto? = null,
    @field:JsonName("elite_benefits_strip") val eliteBenefits: EliteBenefitsStripDto? = null,
    @field:JsonName("is_ft") val isFirstTimeUser: Int? = null
)
