/*
 * Describes one thank-you screen view, chosen by its view type and load type, with texts, link
 * targets, gift, questions, tracking and support data.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class ThankYouViewDto(

    @field:SerializedName("view_type") val viewType: String? = null,
    @field:SerializedName("load_type") val loadType: String? = null,
    @field:SerializedName("birtday_gift") val birthdayGiftDto: GiftDto? = null,
    @field:SerializedName("primary_text") val primaryText: String? = null,
    @field:SerializedName("button_primary_text") val buttonPrimaryText: String? = null,
    @field:SerializedName("deeplink") val deeplink: String? = null,
    @field:SerializedName("url") val url: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("items") val items: List<ShoppingExperienceItemDto>? = emptyList(),
    @field:SerializedName("track") val trackDto: TrackDto? = null,
    @field:SerializedName("support") val supportDto: SupportDto? = null

)
