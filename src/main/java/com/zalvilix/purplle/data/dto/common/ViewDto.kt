/*
 * Describes one view or widget from a JSON response, mapped by Gson through each field's
 * SerializedName key. Plain strings carry text, links, styling and widget identifiers, while
 * nested objects and lists hold cache, margin, variant group, gift, module and item data, which
 * Gson parses into their own types in the same pass.
 */
package com.zalvilix.purplle.data.dto.common

import com.zalvilix.purplle.data.dto.thank_you.GiftDto
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key that is absent from the JSON leaves
 * its field null rather than failing the parse. Because all constructor parameters have defaults,
 * Kotlin also generates a no-argument constructor, which lets Gson apply these defaults. The three
 * var properties (homeItemDtos, linkDeeplink, loadType) can be reassigned after parsing, and since
 * this is a data class, equals and hashCode compare every field, including the nested lists.
 */
data class ViewDto(
        @SerializedName("additional_param") val additionalParam : String? = null,
        @SerializedName("api_url") val apiUrl : String? = null,
        @SerializedName("aspect_ratio_loader") val aspectRatioLoader : String? = null,
        @SerializedName("bg_hex") val bgHex : String? = null,
        @SerializedName("bg_theme") val bgTheme : String? = null,
        @SerializedName("button") val button : String? = null,
        @SerializedName("button_link_deeplink") val buttonLinkDeeplink : String? = null,
        @SerializedName("button_link_text") val buttonLinkText : String? = null,
        @SerializedName("button_link_url") val buttonLinkUrl : String? = null,
        @SerializedName("cache") val cacheDto : CacheDto? = null,
        @SerializedName("description") val description : String? = null,
        @SerializedName("image_url") val imageUrl : String? = null,
        @SerializedName("items") var homeItemDtos : List<HomeItemDto>? = null,
        @SerializedName("link_deeplink") var linkDeeplink : String? = null,
        @SerializedName("link_text") val linkText : String? = null,
        @SerializedName("link_url") val linkUrl : String? = null,
        @SerializedName("load_type") var loadType : String? = null,
        @SerializedName("margin") val marginDto : MarginDto? = null,
        @SerializedName("mobile_image_url") val mobileImageUrl : String? = null,
        @SerializedName("modules") val moduleDtos : List<ModuleDto>? = null,
        @SerializedName("property_d_aspect_ratio") val propertyDAspectRatio : String? = null,
        @SerializedName("property_m_aspect_ratio") val propertyMAspectRatio : String? = null,
        @SerializedName("style") val style : String? = null,
        @SerializedName("style_type") val styleType : String? = null,
        @SerializedName("style_variant") val styleVariant : String? = null,
        @SerializedName("theme") val theme : String? = null,
        @SerializedName("title") val title : String? = null,
        @SerializedName("user_group") val userGroup : String? = null,
        @SerializedName("variant_group") val variantGroupDto : VariantGroupDto? = null,
        @SerializedName("view_group") val viewGroup : String? = null,
        @SerializedName("view_type") val viewType : String? = null,
        @SerializedName("widget_id") val widgetId : String? = null,
        @SerializedName("widget_reload") val widgetReload : String? = null,
        @SerializedName("widget_type") val widgetType : String? = null,
        @SerializedName("birtday_gift") val birthdayGiftDto : GiftDto? = null,
        @SerializedName("primary_text")val primaryText : String? = null,
        @SerializedName("button_primary_text")val buttonPrimaryText : String? = null,
        @SerializedName("deeplink")val deeplink : String? = null,
        @SerializedName("url")val url : String? = null
)
