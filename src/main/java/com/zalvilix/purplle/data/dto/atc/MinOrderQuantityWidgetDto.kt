/*
 * Holds the minimum-order-quantity widget from the add-to-cart response and maps its three fields,
 * in declaration order, to MinOrderQuantityWidget.
 */
package com.zalvilix.purplle.data.dto.atc

import com.google.gson.annotations.SerializedName
import com.zalvilix.purplle.domain.models.atc.MinOrderQuantityWidget

data class MinOrderQuantityWidgetDto(
    @SerializedName("added_message") val addedMessage: String?,
    @SerializedName("min_order_quantity") val minOrderQuantity: Int?,
    @SerializedName("min_order_quantity_message") val minOrderQuantityMessage: String?,
) {
    /**
     * Null fields pass through unchanged, and no defaults are filled in.
     */
    fun toMinOrderQuantity(): MinOrderQuantityWidget {
        return MinOrderQuantityWidget(
            addedMessage, minOrderQuantity, minOrderQuantityMessage
        )
    }
}
