/*
 * Holds page metadata that Gson reads from JSON. It carries deep links for each platform,
 * canonical and Open Graph URLs and text, SEO title, description and keywords, module identifiers,
 * footer links, event data, and optional order details and items.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

data class MetaDataDto(
    @SerializedName("androiddeeplink")
    val androiddeeplink: String?,

    @SerializedName("canonical_url")
    val canonicalUrl: String?,

    @SerializedName("deeplink")
    val deeplink: String?,

    @SerializedName("event_data")
    val eventDataDto: EventDataDto?,

    @SerializedName("footer_links_list")
    val footerLinksList: List<FooterLinks>?,

    @SerializedName("iosdeeplink")
    val iosdeeplink: String?,

    @SerializedName("is_new_seo")
    val isNewSeo: Boolean?,

    @SerializedName("list_title")
    val listTitle: String?,

    @SerializedName("meta_description")
    val metaDescription: String?,

    @SerializedName("meta_keywords")
    val metaKeywords: String?,

    @SerializedName("metatitle")
    val metatitle: String?,

    @SerializedName("module")
    val module: String?,

    @SerializedName("module_id")
    val moduleId: String?,

    @SerializedName("og_description")
    val ogDescription: String?,

    @SerializedName("og_image")
    val ogImage: String?,

    @SerializedName("og_title")
    val ogTitle: String?,

    @SerializedName("og_url")
    val ogUrl: String?,

    @SerializedName("order_detail")
    val orderDetailsMetaDto: OrderDetailsMetaDto? = null,

    @SerializedName("order_items")
    val orderItems: List<OrderItemMetaDto>? = null
)
