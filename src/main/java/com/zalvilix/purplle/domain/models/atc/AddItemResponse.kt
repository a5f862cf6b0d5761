/*
 * Immutable response to adding an item: counts, ids and status, one ProductWidget or a list, plus
 * an optional MinOrderQuantityWidget, all nullable.
 */
package com.zalvilix.purplle.domain.models.atc

data class AddItemResponse(
    val cartId: Long?,
    val cartTotal: Int?,
    val count: Int?,
    val isProductAdded: Int?,
    val minOrderQuantityWidget: MinOrderQuantityWidget?,
    val productWidget: ProductWidget?,
    val productWidgets: List<ProductWidget>?,
    val status: String?,
    val type: String?,
    val xId: String?
) {
}
