package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only items defaults to an empty list; other fields default to null. JSON keys are matched
 * literally, so editing an annotation changes which key is read.
 */
data class ThankYouViewDto(

    @field:JsonName("view_type") val viewType: String? = null,
    @field:JsonName("load_type") val loadType: String? = null,
    @field:JsonName("birtday_gift") val birthdayGiftDto: GiftDto? = null,
    @field:JsonName("primary_text") val primaryText: String? = null,
    @field:JsonName("button_primary_text") val buttonPrimaryText: String? = null,
    @field:JsonName("deeplink") val deeplink: String? = null,
    @field:JsonName("url") val url: String? = null,
    @field:JsonName("title") val title: String? = null,
    @field:JsonName("items") val items: List<ShoppingExperienceItemDto>? = emptyList(),
    @field:JsonName("track") val trackDto: TrackDto? = null,
    @field:JsonName("support") val supportDto: SupportDto? = null

)
