/*
 * Holds one item parsed from JSON by Gson. Each property takes the JSON key named in its
 * SerializedName annotation, and nested objects become ItemMetaDataDto, OffersPd,
 * ThirdPartyRecommendation and a list of Video. One shape carries image, aspect-ratio and link
 * fields, product fields such as price, rating and stock, and question-and-answer fields in two
 * forms, so any item may leave many of them null.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import com.zalvilix.purplle.model.video.Video

/**
 * Every property is nullable, which matters because Gson builds this class without running its
 * constructor, as it has no no-arg constructor. Absent keys therefore stay null, and the = null
 * defaults are not applied. brandId and categoryId are JsonElement, so a number, a string or any
 * other JSON value is accepted there without failing the parse.
 */
data class HomeItemDto(
    @SerializedName("d_aspect_ratio") val dAspectRatio: String?,
    @SerializedName("d_image") val dImage: String?,
    @SerializedName("is_app") val isApp: Int?,
    @SerializedName("is_desktop") val isDesktop: Int?,
    @SerializedName("is_mobile") val isMobile: Int?,
    @SerializedName("link_deeplink") val linkDeeplink: String?,
    @SerializedName("link_url") val linkUrl: String?,
    @SerializedName("m_aspect_ratio") val mAspectRatio: String?,
    @SerializedName("m_image") val mImage: String?,
    @SerializedName("meta") val meta: ItemMetaDataDto?,
    @SerializedName("sub_text") val subText: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("active") val active: String?,
    @SerializedName("brand_id") val brandId: JsonElement?,
    @SerializedName("brand_name") val brandName: String?,
    @SerializedName("category_id") val categoryId: JsonElement?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("discount") val discount: Int?,
    @SerializedName("group") val group: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("iselite") val isElite: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("offer_price") val offerPrice: String?,
    @SerializedName("offers_pd") val offersPd: OffersPd?,
    @SerializedName("price") val price: String?,
    @SerializedName("primary_image_url") val primaryImageUrl: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("rating_count") val ratingCount: String?,
    @SerializedName("review_count") val reviewCount: String?,
    @SerializedName("stock_status") val stockStatus: String?,
    @SerializedName("third_party_recommendation") val thirdPartyRecommendation: ThirdPartyRecommendation?,
    @SerializedName("thumb_image_url") val thumbImageUrl: String?,
    @SerializedName("variant_count") val variantCount: Int?,
    @SerializedName("img_tag") val imgTag: String?,
    @SerializedName("question") val question: String? = null,
    @SerializedName("answers") val answers: List<String?>? = null,
    @SerializedName("question_en") val questionEn: String? = null,
    @SerializedName("answers_en") val answersEn: List<String?>? = null,
    @SerializedName("pdp_preload_media") val pdpPreloadMedia: List<Video>? = null
)
