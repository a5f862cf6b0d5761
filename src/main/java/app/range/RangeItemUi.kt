/*
 * Holds one range item's display data for the UI, with every field except the two flags nullable.
 */
package app.range

import com.zalvilix.purplle.model.video.Video

/**
 * isImpressionEventFired is the only var, so it can be changed on an existing instance without
 * copy().
 */
data class RangeItemUi(
    val id: String?,
    val xId: String?,
    val name: String?,
    val rangeName: String?,
    val imageUrl: String?,
    val tag: String?,
    val isSelected: Boolean,
    val deeplink: String?,
    val ourPrice: String?,
    val price: String?,
    val stockStatus: String?,
    val categoryId: String?,
    val categoryName: String?,
    val brandId: String?,
    val brandName: String?,
    var isImpressionEventFired: Boolean,
    val video: Video?,
)
