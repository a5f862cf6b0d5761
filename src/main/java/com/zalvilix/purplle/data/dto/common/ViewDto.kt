package com.zalvilix.purplle.data.dto.common

import com.zalvilix.purplle.data.dto.thank_you.GiftDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable with a null default, so ViewDto() can be built with no arguments and
 * each field must be null-checked before use. Only homeItemDtos, linkDeeplink and loadType are var
 * and can be reassigned after construction. Because the data class equals and hashCode include
 * them, reassigning one changes both, so an instance already held as a hash key or set element may
 * no longer be found.
 */
data class ViewDto(
        @b_2("additional_param") val additionalParam : String? = null,
        @b_2("api_url") val apiUrl : String? = null,
        @b_2("aspect_ratio_loader") val aspectRatioLoader : String? = null,
        @b_2("bg_hex") val bgHex : String? = null,
        @b_2("bg_theme") val bgTheme : String? = null,
        @b_2("button") val button : String? = null,
        @b_2("button_link_deeplink") val buttonLinkDeeplink : String? = null,
        @b_2("button_link_text") val buttonLinkText : String? = null,
        @b_2("button_link_url") val buttonLinkUrl : String? = null,
        @b_2("cache") val cacheDto : CacheDto? = null,
        @b_2("description") val description : String? = null,
        @b_2("image_url") val imageUrl : String? = null,
        @b_2("items") var homeItemDtos : List<HomeItemDto>? = null,
        @b_2("link_deeplink") var linkDeeplink : String? = null,
        @b_2("link_text") val linkText : String? = null,
        @b_2("link_url") val linkUrl : String? = null,
        @b_2("load_type") var loadType : String? = null,
        @b_2("margin") val marginDto : MarginDto? = null,
        @b_2("mobile_image_url") val mobileImageUrl : String? = null,
        @b_2("modules") val moduleDtos : List<ModuleDto>? = null,
        @b_2("property_d_aspect_ratio") val propertyDAspectRatio : String? = null,
        @b_2("property_m_aspect_ratio") val propertyMAspectRatio : String? = null,
        @b_2("style") val style : String? = null,
        @b_2("style_type") val styleType : String? = null,
        @b_2("style_variant") val styleVariant : String? = null,
        @b_2("theme") val theme : String? = null,
        @b_2("title") val title : String? = null,
        @b_2("user_group") val userGroup : String? = null,
        @b_2("variant_group") val variantGroupDto : VariantGroupDto? = null,
        @b_2("view_group") val viewGroup : String? = null,
        @b_2("view_type") val viewType : String? = null,
        @b_2("widget_id") val widgetId : String? = null,
        @b_2("widget_reload") val widgetReload : String? = null,
        @b_2("widget_type") val widgetType : String? = null,
        @b_2("birtday_gift") val birthdayGiftDto : GiftDto? = null,
        @b_2("primary_text")val primaryText : String? = null,
        @b_2("button_primary_text")val buttonPrimaryText : String? = null,
        @b_2("deeplink")val deeplink : String? = null,
        @b_2("url")val url : String? = null
)
