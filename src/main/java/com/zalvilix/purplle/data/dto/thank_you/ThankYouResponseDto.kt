/*
 * Top-level thank-you response: status, the list of views, an id, metadata, an elite benefits
 * strip and a first-time flag, each null when the JSON omits it.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.zalvilix.purplle.data.dto.common.MetaDataDto
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.google.gson.annotations.SerializedName

data class ThankYouResponseDto(
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("views") val views: List<ViewDto>? = null,
    @field:SerializedName("x_id") val xId: String? = null,
    @field:SerializedName("meta") val metaDataDto: MetaDataDto? = null,
    @field:SerializedName("elite_benefits_strip") val eliteBenefits: EliteBenefitsStripDto? = null,
    @field:SerializedName("is_ft") val isFirstTimeUser: Int? = null
)
