package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so absent values stay null; mrp, ourPrice and offerPrice are strings
 * and need parsing before any arithmetic.
 */
data class ItemMetaDataDto(
    @field:b_2("feature_type")
    val featureType: String?,
    @field:b_2("feature_value")
    val featureValue: String?,
    @field:b_2("item_position")
    val itemPosition: Int?,
    @field:b_2("target_entity_id")
    val targetEntityId: String?,
    @field:b_2("target_entity_type")
    val targetEntityType: String?,
    @field:b_2("x_id")
    val xId: String?,
    @field:b_2("target_type")
    val targetType: String?,
    @field:b_2("target_type_value")
    val targetTypeValue: String?,
    @field:b_2("stock_status")
    val stockStatus: String?,
    @field:b_2("mrp")
    val mrp: String?,
    @field:b_2("our_price")
    val ourPrice: String?,
    @field:b_2("offer_price")
    val offerPrice: String?,
    @field:b_2("widget_id")
    val widgetId: String?
)
