/*
 * Holds display data for one product item in a routine widget; every property has a default, so
 * any subset can be passed.
 */
package app.model

import com.zalvilix.purplle.model.video.Video

/**
 * Its var properties (cart state, impression flag) can change in place, and as constructor
 * properties they still count in equals, hashCode and copy.
 */
data class RoutineItemUi (
    val id: String? = null,
    val xId: String? = null,
    val name: Title? = null,
    val routineName: Title? = null,
    val stepName: String? = null,
    val imageUrl: String? = null,
    val tag: String? = null,
    val isSelected: Boolean = false,
    val deeplink: String? = null,
    val discount: String? = null,
    val avgRating: String? = null,
    val totalRating: String? = null,
    val ourPrice: String? = null,
    val price: String? = null,
    val stockStatus: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val brandId: String? = null,
    val brandName: String? = null,

    var isATCLoading: Boolean? = false,
    var cartBtnText: String? = null,
    var cartStatus: Int? = null,
    var isImpressionEventFired:Boolean = false,
    val preloadVideo: Video? = null

)
