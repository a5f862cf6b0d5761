/*
 * Holds one item's metadata as parsed by Gson, with each field bound to its snake_case JSON key;
 * all fields are nullable, so a missing key reads as null.
 */
package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName

/**
 * The three prices stay strings and must be parsed before any arithmetic; only item_position is
 * read as a number.
 */
data class ItemMetaDataDto(
    @field:SerializedName("feature_type")
    val featureType: String?,
    @field:SerializedName("feature_value")
    val featureValue: String?,
    @field:SerializedName("item_position")
    val itemPosition: Int?,
    @field:SerializedName("target_entity_id")
    val targetEntityId: String?,
    @field:SerializedName("target_entity_type")
    val targetEntityType: String?,
    @field:SerializedName("x_id")
    val xId: String?,
    @field:SerializedName("target_type")
    val targetType: String?,
    @field:SerializedName("target_type_value")
    val targetTypeValue: String?,
    @field:SerializedName("stock_status")
    val stockStatus: String?,
    @field:SerializedName("mrp")
    val mrp: String?,
    @field:SerializedName("our_price")
    val ourPrice: String?,
    @field:SerializedName("offer_price")
    val offerPrice: String?,
    @field:SerializedName("widget_id")
    val widgetId: String?
)
